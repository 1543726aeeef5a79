/*
 * Carries the hit count and total energy that the client's GPU particle engine measured for its
 * own player to the server. There the handler adds them to that player's radiation attachment, and
 * the once-a-second player tick turns the sum into counts and dose rate.
 */
package by.evralio.isotopix.network;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.init.ModAttachments;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client to server: particle hits on the player's sensor counted by the GPU particle engine, and
 * their total energy.
 */
public record PlayerParticleHitPayload(int hits, float energy) implements CustomPacketPayload {

    public static final Type<PlayerParticleHitPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(Isotopix.MODID, "player_particle_hit"));

    /**
     * Writes an int then a float (8 bytes). The reader must read them in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, PlayerParticleHitPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeInt(payload.hits);
                buf.writeFloat(payload.energy);
            },
            buf -> new PlayerParticleHitPayload(buf.readInt(), buf.readFloat()));

    @Override
    public Type<PlayerParticleHitPayload> type() {
        return TYPE;
    }

    public static void handle(PlayerParticleHitPayload payload, IPayloadContext context) {
        // enqueueWork runs the addition on the server's main thread, which is the same thread that
        // closes the second in the player tick.
        context.enqueueWork(() -> context.player().getData(ModAttachments.RADIATION)
                .addHits(payload.hits, payload.energy));
    }
}
