/*
 * Registers the radiation camera item under isotopix:radiation_camera.
 */
package by.evralio.isotopix.init;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.item.RadiationCameraItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, Isotopix.MODID);

    /**
     * The camera keeps its on/off flag in the stack's custom data. A stack of several cameras
     * would therefore switch them all together, so stacks hold one.
     */
    public static final DeferredHolder<Item, RadiationCameraItem> RADIATION_CAMERA = ITEMS.register("radiation_camera",
            () -> new RadiationCameraItem(new Item.Properties().stacksTo(1)));
}
