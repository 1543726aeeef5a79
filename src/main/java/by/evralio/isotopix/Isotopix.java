package by.evralio.isotopix;

import by.evralio.isotopix.init.ModAttachments;
import by.evralio.isotopix.init.ModItems;
import by.evralio.isotopix.init.ModSounds;
import by.evralio.isotopix.network.ModNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Isotopix.MODID)
public class Isotopix {

    public static final String MODID = "isotopix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * The loader constructs this with the mod event bus, where the deferred registers and the
     * payload registration must be registered to run.
     */
    public Isotopix(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        modEventBus.register(ModNetworking.class);
    }
}
