/*
 * Registers the Geiger click sound event under the mod's namespace. Its sound files come from the
 * resource definitions.
 */
package by.evralio.isotopix.init;

import by.evralio.isotopix.Isotopix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {

    /**
     * createVariableRangeEvent makes how far the click is heard depend on the volume it is played
     * at, rather than a fixed range.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, Isotopix.MODID);

    // Щелчок счетчика Гейгера (assets/isotopix/sounds.json)
    public static final DeferredHolder<SoundEvent, SoundEvent> GEIGER_CLICK = SOUND_EVENTS.register("geiger_click",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(Isotopix.MODID, "geiger_click")));
}
