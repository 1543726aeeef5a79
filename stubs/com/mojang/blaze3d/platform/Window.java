// Stand-in for Minecraft's game window: a real GLFW window with an OpenGL 3.2+ core context at the
// game's default size, 854x480, and GUI scale 2.
package com.mojang.blaze3d.platform;

import org.lwjgl.opengl.GL;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.system.MemoryUtil.NULL;

public class Window {
    /**
     * The size here is fixed and the window is not resizable, unlike Minecraft's window, whose
     * size follows the framebuffer.
     */
    private static final int WIDTH = 854, HEIGHT = 480, GUI_SCALE = 2;
    private final long window;

    public Window() {
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start: no display (try xvfb-run -a)");
        glfwWindowHint(GLFW_CONTEXT_VERSION_MAJOR, 3);
        glfwWindowHint(GLFW_CONTEXT_VERSION_MINOR, 2);
        glfwWindowHint(GLFW_OPENGL_PROFILE, GLFW_OPENGL_CORE_PROFILE);
        glfwWindowHint(GLFW_OPENGL_FORWARD_COMPAT, GLFW_TRUE);
        glfwWindowHint(GLFW_RESIZABLE, GLFW_FALSE);
        window = glfwCreateWindow(WIDTH, HEIGHT, "Isotopix", NULL, NULL);
        if (window == NULL) throw new IllegalStateException("GLFW could not open an OpenGL 3.2 core window");
        glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    public long getWindow() { return window; }
    public int getWidth() { return WIDTH; }
    public int getHeight() { return HEIGHT; }
    public int getGuiScaledWidth() { return WIDTH / GUI_SCALE; }
    public int getGuiScaledHeight() { return HEIGHT / GUI_SCALE; }
}
