// Stand-in for the game's particle types Isotopix draws.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
}
