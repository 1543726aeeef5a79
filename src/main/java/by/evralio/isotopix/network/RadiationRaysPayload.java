/*
 * Carries a list of radiation rays, each a start and end point, from the server to a client. There
 * each ray becomes a row of particles. Only geometry travels; the rows are spaced and placed on
 * the client.
 */
package by.evralio.isotopix.network;

import by.evralio.isotopix.Isotopix;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Server to client: rays of radiation, each from a start to an end point, that
 * ClientRadiationRenderer draws as rows of particles.
 */
public record RadiationRaysPayload(List<Ray> rays) implements CustomPacketPayload {

    /**
     * A ray's start and end may be equal, which draws a single particle.
     */
    public record Ray(Vec3 start, Vec3 end) {
    }

    public static final Type<RadiationRaysPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(Isotopix.MODID, "radiation_rays"));

    /**
     * writeCollection writes the list size, then each ray's start and end as three doubles each
     * (48 bytes). readList reads them back in that order.
     */
    public static final StreamCodec<FriendlyByteBuf, RadiationRaysPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeCollection(payload.rays, (b, ray) -> {
                b.writeVec3(ray.start);
                b.writeVec3(ray.end);
            }),
            buf -> new RadiationRaysPayload(buf.readList(b -> new Ray(b.readVec3(), b.readVec3()))));

    @Override
    public Type<RadiationRaysPayload> type() {
        return TYPE;
    }
}
