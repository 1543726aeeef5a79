/*
 * Replaces the client's list of radiation sources near the player. Each entry is a block position
 * and an isotope id. On every client tick the GPU particle engine emits one batch per radiation
 * type from the centre of each listed block, so a sync with an empty list stops all per-tick
 * emission.
 */
package by.evralio.isotopix.network;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.gpu.GpuParticleEngine;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server to client: the radiation sources near the player, which the GPU particle engine emits
 * from. Each sync replaces the client's whole list.
 */
public record SyncRadiationSourcesPayload(List<Source> sources) implements CustomPacketPayload {

    /**
     * The isotope is looked up in IsotopeRadiationRegistry, which ignores case. An unknown id
     * makes the source emit nothing.
     */
    public record Source(BlockPos pos, String isotope) {
    }

    public static final Type<SyncRadiationSourcesPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(Isotopix.MODID, "sync_radiation_sources"));

    /**
     * Each source is written as a packed BlockPos followed by a UTF string, after the list size
     * from writeCollection.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncRadiationSourcesPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeCollection(payload.sources, (b, source) -> {
                b.writeBlockPos(source.pos);
                b.writeUtf(source.isotope);
            }),
            buf -> new SyncRadiationSourcesPayload(buf.readList(b -> new Source(b.readBlockPos(), b.readUtf()))));

    @Override
    public Type<SyncRadiationSourcesPayload> type() {
        return TYPE;
    }

    public static void handle(SyncRadiationSourcesPayload payload, IPayloadContext context) {
        // Swaps the whole list on the client's main thread. The volatile field makes the new
        // reference visible to the tick loop, which never changes a list in place.
        context.enqueueWork(() -> GpuParticleEngine.sources = payload.sources);
    }
}
