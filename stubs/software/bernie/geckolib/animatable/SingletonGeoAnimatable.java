// Stand-in for GeckoLib 4 (not the real library): keeps the animatables whose animations the server may trigger.
package software.bernie.geckolib.animatable;

import java.util.HashMap;
import java.util.Map;

public interface SingletonGeoAnimatable {
    Map<String, GeoItem> SYNCED = new HashMap<>();

    static void registerSyncedAnimatable(GeoItem animatable) { SYNCED.put(animatable.getClass().getName(), animatable); }
}
