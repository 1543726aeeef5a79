// Stand-in for Minecraft's GL state manager: only the blend factors Isotopix names, with their GL values.
package com.mojang.blaze3d.platform;

import static org.lwjgl.opengl.GL11C.*;

public class GlStateManager {
    public enum SourceFactor {
        SRC_ALPHA(GL_SRC_ALPHA);

        public final int value;

        SourceFactor(int value) { this.value = value; }
    }

    public enum DestFactor {
        ONE(GL_ONE);

        public final int value;

        DestFactor(int value) { this.value = value; }
    }
}
