/*
 * Describes a burst of radiation particles from one point that the server sends to a client for
 * the GPU particle engine to simulate. The type codes and energy reach the shader unchanged. Each
 * burst can add hits that the client then reports back.
 */
package by.evralio.isotopix.network;

import by.evralio.isotopix.Isotopix;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server to client: a burst of count particles of one type (0 = Alpha, 1 = Beta, 2 = Gamma,
 * 3 = Neutron) and energy from one origin, run by the GPU particle engine.
 */
public record RadiationParticleBurstPayload(double x, double y, double z, int particleType, int count, float energy)
        implements CustomPacketPayload {

    public static final Type<RadiationParticleBurstPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(Isotopix.MODID, "radiation_particle_burst"));

    /**
     * The layout is three doubles, then type, count and energy, 36 bytes in all. The reader
     * rebuilds the record in the same field order as the constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, RadiationParticleBurstPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeDouble(payload.x);
                buf.writeDouble(payload.y);
                buf.writeDouble(payload.z);
                buf.writeInt(payload.particleType);
                buf.writeInt(payload.count);
                buf.writeFloat(payload.energy);
            },
            buf -> new RadiationParticleBurstPayload(buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readInt(), buf.readInt(), buf.readFloat()));

    /**
     * The client hands this payload to GpuParticleEngine.handleBurstPacket, which uses count as
     * given, with no 4096 cap.
     */
    @Override
    public Type<RadiationParticleBurstPayload> type() {
        return TYPE;
    }
}
