// Stand-in for the game's registry keys Isotopix registers into.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Registries {
    public static final ResourceKey<Item> ITEM = new ResourceKey<>();
    public static final ResourceKey<SoundEvent> SOUND_EVENT = new ResourceKey<>();
}
