// Stand-in for the game's font: GuiGraphics only records the text drawn with it.
package net.minecraft.client.gui;

public class Font {
}
