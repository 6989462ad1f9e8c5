// Stand-in for Minecraft 1.21.1 client rendering (not the real game): hands out a buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** Records, per drawer (the model or a layer), which render types got buffers and how many boxes went into each. */
    class BufferSource implements MultiBufferSource {
        public final Map<String, Map<RenderType, Integer>> drawn = new LinkedHashMap<>();
        private String drawer = "?";

        public void drawer(String name) {
            drawer = name;
            drawn.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            Map<RenderType, Integer> counts = drawn.computeIfAbsent(drawer, k -> new LinkedHashMap<>());
            counts.putIfAbsent(type, 0);
            return (pose, x0, y0, z0, x1, y1, z1, light, overlay, color) -> counts.merge(type, 1, Integer::sum);
        }
    }
}
