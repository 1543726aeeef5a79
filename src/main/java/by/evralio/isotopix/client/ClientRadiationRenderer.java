/*
 * Draws each ray in a radiation-rays packet as a row of END_ROD particles in the client level. The
 * particles sit every half block from the ray's start to its end, so a ray of length L gives
 * floor(L / 0.5) + 1 particles.
 */
package by.evralio.isotopix.client;

import by.evralio.isotopix.network.RadiationRaysPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientRadiationRenderer {

    /**
     * Blocks between two particles along a ray.
     */
    private static final double PARTICLE_SPACING = 0.5;

    /**
     * Рисует каждый луч рядом ванильных частиц от начала до конца.
     */
    public static void handleRaysPacket(RadiationRaysPayload payload) {
        Level level = Minecraft.getInstance().level;
        // With no client level, as before a world is joined, the packet is dropped and nothing is
        // drawn.
        if (level == null) return;

        for (RadiationRaysPayload.Ray ray : payload.rays()) {
            double length = ray.start().distanceTo(ray.end());
            for (double d = 0; d <= length; d += PARTICLE_SPACING) {
                // The fraction d / length places each particle. For a 5-block ray from (0,0,0) to
                // (3,0,4), d = 0.5 gives 0.1 and x = 0.3. A zero-length ray uses fraction 0, since
                // the loop still runs once with d = 0, and it gives one particle at the start.
                Vec3 p = ray.start().lerp(ray.end(), length == 0 ? 0 : d / length);
                level.addParticle(ParticleTypes.END_ROD, p.x, p.y, p.z, 0, 0, 0);
            }
        }
    }
}
