/*
 * Registers the mod's network messages with NeoForge when the payload-registration event fires.
 * There are four clientbound payloads and one serverbound payload, and each is tied to its type
 * id, its stream codec for encoding and decoding, and a handler. The ray and particle-burst
 * handlers wrap their work in enqueueWork, so the client renderer and the particle engine run on
 * the main game thread rather than the network thread.
 */
package by.evralio.isotopix.network;

import by.evralio.isotopix.client.ClientRadiationRenderer;
import by.evralio.isotopix.gpu.GpuParticleEngine;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // All five payloads share this protocol version string, which NeoForge checks between
        // client and server, so changing it affects every channel registered here.
        final PayloadRegistrar registrar = event.registrar("1.0.0");

        // ── CLIENTBOUND ───────────────────────────────────────────────────────
        registrar.playToClient(
                RadiationRaysPayload.TYPE,
                RadiationRaysPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(
                        () -> ClientRadiationRenderer.handleRaysPacket(payload)
                )
        );

        registrar.playToClient(
                RadiationParticleBurstPayload.TYPE,
                RadiationParticleBurstPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(
                        () -> GpuParticleEngine.handleBurstPacket(payload)
                )
        );

        // This payload and the ones after it pass their own handle method directly, so any switch
        // to the main thread is left to that method.
        registrar.playToClient(
                SyncRadiationPayload.TYPE,
                SyncRadiationPayload.STREAM_CODEC,
                SyncRadiationPayload::handle
        );

        registrar.playToClient(
                SyncRadiationSourcesPayload.TYPE,
                SyncRadiationSourcesPayload.STREAM_CODEC,
                SyncRadiationSourcesPayload::handle
        );

        // ── SERVERBOUND ───────────────────────────────────────────────────────
        registrar.playToServer(
                PlayerParticleHitPayload.TYPE,
                PlayerParticleHitPayload.STREAM_CODEC,
                PlayerParticleHitPayload::handle
        );
    }
}
