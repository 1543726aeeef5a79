/*
 * Simulates radiation particles on the GPU. A compute shader sends each particle from an origin in
 * a uniformly random direction and counts those whose straight path passes within half a block of
 * the local player's eyes. Server bursts and per-tick batches from synced sources both go through
 * emit. On first use, emit builds the program and the hit buffer. Each time it then zeroes the GPU
 * hit counter, dispatches, and reads the buffer back into HIT_BUFFER. It hands up to 600 hit
 * records to the camera overlay and reports the full count and total energy to the server. Every
 * call needs a current OpenGL context that can compile a #version 430 compute shader.
 */
package by.evralio.isotopix.gpu;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.client.RadiationCameraOverlay;
import by.evralio.isotopix.network.PlayerParticleHitPayload;
import by.evralio.isotopix.network.RadiationParticleBurstPayload;
import by.evralio.isotopix.network.SyncRadiationSourcesPayload;
import by.evralio.isotopix.radiation.IsotopeRadiationProfile;
import by.evralio.isotopix.radiation.IsotopeRadiationRegistry;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL20C.*;
import static org.lwjgl.opengl.GL30C.*;
import static org.lwjgl.opengl.GL42C.*;
import static org.lwjgl.opengl.GL43C.*;

/**
 * Subscribed only on the client dist, so onClientTick never runs on a dedicated server.
 */
@EventBusSubscriber(modid = "isotopix", value = Dist.CLIENT)
public class GpuParticleEngine {

    /**
     * Particles one source emits of one kind in one tick, at most.
     */
    private static final int MAX_PARTICLES_PER_BATCH = 4096;

    /**
     * Hit records the buffer holds: the overlay's star cap.
     */
    private static final int MAX_HITS = 600;

    /**
     * Sources synced by the server; each emits every client tick.
     */
    public static volatile List<SyncRadiationSourcesPayload.Source> sources = List.of();

    /**
     * Gives each dispatch a new seed, so successive batches from the same origin draw different
     * directions.
     */
    private static final Random RND = new Random();
    /**
     * Set by the first initShader call even when it fails. A failed attempt leaves program at 0,
     * and emit then returns early without retrying.
     */
    private static boolean initialized = false;
    private static int program = 0;
    /**
     * Shader storage buffer bound at binding 0. It is sized to match HIT_BUFFER so that one
     * readback fills it.
     */
    private static int hitSsbo = 0;

    // 16 байт заголовка (счётчик хитов), затем по 16 байт на хит: u, v, энергия, тип
    private static final ByteBuffer HIT_BUFFER = BufferUtils.createByteBuffer(16 + MAX_HITS * 16);

    // ─── PARTICLE TRANSPORT COMPUTE SHADER ──────────────────────────────────────
    // One invocation is one particle. vec4 aligns to 16 bytes in std430, so hits[] starts at 16.
    private static final String COMPUTE_SRC = """
    #version 430
    layout(local_size_x = 64) in;
    layout(std430, binding = 0) buffer Hits {
        uint hitCount;
        vec4 hits[];
    };

    uniform vec3 u_Origin;
    uniform vec3 u_Eye;
    uniform int u_Count;
    uniform float u_Type;
    uniform float u_Energy;
    uniform int u_Seed;

    float rand(inout uint s) {
        s = s * 747796405u + 2891336453u;
        uint w = ((s >> ((s >> 28u) + 4u)) ^ s) * 277803737u;
        return float((w >> 22u) ^ w) / 4294967296.0;
    }

    void main() {
        uint id = gl_GlobalInvocationID.x;
        if (id >= uint(u_Count)) return;
        uint s = id * 1664525u + uint(u_Seed);

        // Случайное направление вылета, равномерно по сфере
        float z = rand(s) * 2.0 - 1.0;
        float phi = rand(s) * 6.2831853;
        float r = sqrt(1.0 - z * z);
        vec3 dir = vec3(r * cos(phi), z, r * sin(phi));

        // Попадание: прямой путь проходит ближе полублока от глаз игрока
        vec3 toEye = u_Eye - u_Origin;
        float along = dot(toEye, dir);
        if (along < 0.0 || length(toEye - dir * along) > 0.5) return;

        uint slot = atomicAdd(hitCount, 1u);
        if (slot < 600u) hits[slot] = vec4(rand(s), rand(s), u_Energy, u_Type);
    }
""";

    /**
     * Выпускает всплеск частиц, присланный сервером.
     */
    public static void handleBurstPacket(RadiationParticleBurstPayload payload) {
        // The server sets the origin, count, type and energy. Count is not capped here, unlike in
        // emitBatch.
        emit(new Vec3(payload.x(), payload.y(), payload.z()), payload.count(), payload.particleType(), payload.energy());
    }

    /**
     * Each synced source emits one batch per kind of radiation its isotope has, each tick.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The tick reads sources once per iteration start. If a sync replaces the list, the next
        // tick uses the new one.
        for (SyncRadiationSourcesPayload.Source source : sources) {
            // An id the registry doesn't know gives an all-zero profile (see the tests), so every
            // batch below is skipped.
            IsotopeRadiationProfile profile = IsotopeRadiationRegistry.get(source.isotope());
            Vec3 origin = Vec3.atCenterOf(source.pos());
            // Types 0 to 3 are alpha, beta, gamma and neutron, as in the burst payload. Three
            // rates scale activity by a coefficient. The neutron rate is the yield itself.
            emitBatch(origin, profile.activityBq() * profile.alphaEnergy(), 0);
            emitBatch(origin, profile.activityBq() * profile.betaCoeff(), 1);
            emitBatch(origin, profile.activityBq() * profile.gammaCoeff(), 2);
            emitBatch(origin, profile.neutronYield(), 3);
        }
    }

    /**
     * Turns a per-second rate into one tick's count, truncated and capped at 4096. For example,
     * 30/s gives 1 particle per tick, and any rate under 20/s gives 0, which emit skips. Source
     * batches always use energy 1.0.
     */
    private static void emitBatch(Vec3 origin, double perSecond, int type) {
        // 20 ticks a second
        if (perSecond > 0) emit(origin, (int) Math.min(MAX_PARTICLES_PER_BATCH, perSecond / 20.0), type, 1.0f);
    }

    /**
     * One dispatch: the hits become stars on the camera screen, and their count and energy go to
     * the server.
     */
    private static void emit(Vec3 origin, int count, int type, float energy) {
        Minecraft mc = Minecraft.getInstance();
        // Without a player there are no eyes to aim at. A count of zero or less would dispatch
        // nothing useful.
        if (mc.player == null || count <= 0) return;
        if (!initialized) initShader();
        if (program == 0) return;

        Vec3 eye = mc.player.getEyePosition();
        glBindBufferBase(GL_SHADER_STORAGE_BUFFER, 0, hitSsbo);
        // Resets the 4-byte hitCount header. Without this reset, the atomic counter would carry
        // over the previous batch's hits.
        glBufferSubData(GL_SHADER_STORAGE_BUFFER, 0L, new int[]{0});

        glUseProgram(program);
        // Uniform locations are looked up by name on every call rather than cached.
        glUniform3f(glGetUniformLocation(program, "u_Origin"), (float) origin.x, (float) origin.y, (float) origin.z);
        glUniform3f(glGetUniformLocation(program, "u_Eye"), (float) eye.x, (float) eye.y, (float) eye.z);
        glUniform1i(glGetUniformLocation(program, "u_Count"), count);
        // The type goes in as a float because the shader stores it as the fourth component of each
        // vec4 hit.
        glUniform1f(glGetUniformLocation(program, "u_Type"), type);
        glUniform1f(glGetUniformLocation(program, "u_Energy"), energy);
        glUniform1i(glGetUniformLocation(program, "u_Seed"), RND.nextInt());
        // Rounds up to whole work groups of 64. For example, 100 particles give 2 groups, or 128
        // invocations, and the shader drops ids of 100 and above.
        glDispatchCompute((count + 63) / 64, 1, 1);
        glUseProgram(0);

        // Makes the shader's buffer writes visible to the glGetBufferSubData readback that
        // follows.
        glMemoryBarrier(GL_BUFFER_UPDATE_BARRIER_BIT);
        // HIT_BUFFER's position stays 0, so the whole buffer is read: the header plus all 600
        // slots.
        glGetBufferSubData(GL_SHADER_STORAGE_BUFFER, 0L, HIT_BUFFER);
        glBindBuffer(GL_SHADER_STORAGE_BUFFER, 0);

        // hitCount is incremented before the shader's slot check, so it counts every hit, even
        // those past the 600 written records.
        int hits = HIT_BUFFER.getInt(0);
        if (hits == 0) return;
        // The overlay gets at most MAX_HITS records, because only those slots hold data. The
        // server below gets the uncapped count.
        RadiationCameraOverlay.registerGpuHits(HIT_BUFFER, Math.min(hits, MAX_HITS));
        // Total energy is count times the batch energy. For example, 3 hits at energy 2.0 report
        // 6.0.
        PacketDistributor.sendToServer(new PlayerParticleHitPayload(hits, hits * energy));
    }

    private static void initShader() {
        // Set before the try, as in the overlay, so a failure is logged once
        initialized = true;
        try {
            int cs = RadiationCameraOverlay.compileShader(GL_COMPUTE_SHADER, COMPUTE_SRC);
            program = glCreateProgram();
            glAttachShader(program, cs);
            glLinkProgram(program);
            RadiationCameraOverlay.checkProgramLink(program);
            // Once linked, the program keeps the compiled stage, so the shader object can be
            // deleted.
            glDeleteShader(cs);

            hitSsbo = glGenBuffers();
            glBindBuffer(GL_SHADER_STORAGE_BUFFER, hitSsbo);
            // Allocates 16 + 600 × 16 = 9616 bytes with no initial data. Each emit writes the
            // counter itself.
            glBufferData(GL_SHADER_STORAGE_BUFFER, HIT_BUFFER.capacity(), GL_DYNAMIC_READ);
            glBindBuffer(GL_SHADER_STORAGE_BUFFER, 0);
        } catch (Exception e) {
            // Marks the engine unavailable so every later emit returns at its program check.
            program = 0;
            Isotopix.LOGGER.error("Failed to initialize GPU particle engine: ", e);
        }
    }
}
