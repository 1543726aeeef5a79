// Stand-in for Minecraft's RenderSystem: the calls Isotopix makes, passed straight on to GL.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import static org.lwjgl.opengl.GL14C.*;

public class RenderSystem {
    public static void enableBlend() { glEnable(GL_BLEND); }
    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) { glBlendFunc(src.value, dst.value); }
    public static void defaultBlendFunc() { glBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO); }
    public static void disableDepthTest() { glDisable(GL_DEPTH_TEST); }
    public static void enableDepthTest() { glEnable(GL_DEPTH_TEST); }
}
