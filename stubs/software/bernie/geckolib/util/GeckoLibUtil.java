// Stand-in for GeckoLib 4 (not the real library): helpers.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoItem animatable) { return new AnimatableInstanceCache(animatable); }
}
