// Stand-in for a player: its hands, position, tick count and (through AttachmentHolder) data.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class Player extends AttachmentHolder {
    public int tickCount;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final Vec3 position = new Vec3(0, 0, 0);

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /**
     * Always the origin plus 1.62; the game's eye height follows position and pose, such as
     * sneaking.
     */
    public Vec3 getEyePosition() { return new Vec3(position.x, position.y + 1.62, position.z); }
}
