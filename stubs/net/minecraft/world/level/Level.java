// Stand-in for a level: it keeps the particles added to it, so a run can print them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final List<Vec3> particles = new ArrayList<>();

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Vec3(x, y, z));
    }
}
