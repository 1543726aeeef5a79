// Stand-in for the game's GUI drawing: it keeps the rectangles and strings it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new int[]{x1, y1, x2, y2, color}); }
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) { strings.add(text); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { strings.add(text); }
}
