// Stand-in for a particle type.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
