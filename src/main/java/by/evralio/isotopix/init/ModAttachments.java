/*
 * Declares the per-entity radiation data attachment through a deferred register, which the mod
 * constructor adds to the mod event bus.
 */
package by.evralio.isotopix.init;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.radiation.EntityRadiation;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {

    /**
     * The register is namespaced by MODID, so the attachment's id is isotopix:radiation.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Isotopix.MODID);

    // Each entity gets its own EntityRadiation on its first getData
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<EntityRadiation>> RADIATION =
            ATTACHMENT_TYPES.register("radiation", () -> AttachmentType.builder(EntityRadiation::new).build());
}
