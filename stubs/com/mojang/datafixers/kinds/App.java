// Stand-in for Mojang DataFixerUpper (not the real library): a value of a type constructor F applied to A.
package com.mojang.datafixers.kinds;

public interface App<F, A> {}
