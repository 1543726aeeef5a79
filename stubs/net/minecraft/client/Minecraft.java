// Stand-in for the game client: its window, player, level, font and sounds, nothing else.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    public final Font font = new Font();
    public Player player;
    public Level level;

    public static Minecraft getInstance() {
        // Made on first call; the game only returns the client built at startup.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window getWindow() { return window; }
    public SoundManager getSoundManager() { return soundManager; }
}
