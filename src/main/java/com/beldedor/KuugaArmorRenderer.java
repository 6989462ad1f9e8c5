/*
 * A GeckoLib armour renderer for Kuuga armour, built from KuugaGeoModel with a
 * KuugaStableGlowLayer drawn on top.
 */
package com.beldedor;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public final class KuugaArmorRenderer extends GeoArmorRenderer<KuugaArmorItem> {
    public KuugaArmorRenderer() {
        super(new KuugaGeoModel());
        addRenderLayer(new KuugaStableGlowLayer(this));
    }
}
