/*
 * Sends a player's dose rate in µR/h and counts per second from the server to that player's client
 * once a second. There the handler overwrites the client's copy of the radiation attachment, so
 * the camera overlay shows the server's closed values rather than anything counted locally.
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
 * Server to client: the dose rate and counts per second that the camera overlay shows.
 */
public record SyncRadiationPayload(float doseRateMicroRPerHour, int countsPerSecond) implements CustomPacketPayload {

    public static final Type<SyncRadiationPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(Isotopix.MODID, "sync_radiation"));

    /**
     * The layout is a float then an int. The reader reads them in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncRadiationPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeFloat(payload.doseRateMicroRPerHour);
                buf.writeInt(payload.countsPerSecond);
            },
            buf -> new SyncRadiationPayload(buf.readFloat(), buf.readInt()));

    @Override
    public Type<SyncRadiationPayload> type() {
        return TYPE;
    }

    /**
     * On the client, context.player() is the local player, so this sets the attachment the overlay
     * reads.
     */
    public static void handle(SyncRadiationPayload payload, IPayloadContext context) {
        // The handler replaces both values rather than adding to them, so a second with no hits
        // brings the display back to zero.
        context.enqueueWork(() -> context.player().getData(ModAttachments.RADIATION)
                .setRadiation(payload.doseRateMicroRPerHour, payload.countsPerSecond));
    }
}
