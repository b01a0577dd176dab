// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /**
         * One buffer serves every render type.
         */
        private final VertexConsumer buffer = new VertexConsumer() {
        };

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffer;
        }
    }
}
