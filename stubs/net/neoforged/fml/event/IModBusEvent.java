// Stand-in for NeoForge 21.1 (not the real one): marks events posted on the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {}
