/*
 * Holds the latest KuugaStatePacket received on the client, starting from a fixed default, and
 * answers form queries from it.
 */
package com.beldedor;

public final class KuugaClientState {
    private static KuugaStatePacket current = new KuugaStatePacket(0, 20, 0, 0, 20, 100);
    public static void accept(KuugaStatePacket packet) { current = packet; }
    public static KuugaStatePacket get() { return current; }
    public static boolean unlocked(KuugaForm f) { return current.unlocked(f); }
    /**
     * GROWING is available before MIGHTY is unlocked or while exhausted. Every other form needs to
     * be unlocked, not exhausted, and to have energy above zero.
     */
    public static boolean available(KuugaForm f) {
        return current.owned() && unlocked(f) &&
            (f == KuugaForm.GROWING ? !current.unlocked(KuugaForm.MIGHTY) || current.exhausted()
                                    : !current.exhausted() && current.energy() > 0);
    }
}
