/*
 * Draws a camera-sensor effect over the screen while the player holds an active radiation camera
 * item, and narrows the field of view to mimic optical zoom. Particle hits arrive through
 * registerGpuHits as a packed byte buffer and become short-lived flash records in a shared list.
 * Each frame onRenderGui draws a fullscreen sensor-noise pass, then ages the flash records, packs
 * them into one vertex buffer and draws them with a starburst shader, then paints the viewfinder
 * HUD. OpenGL programs and buffers are built lazily on the first frame the camera is active and
 * reused afterwards. The flash list is shared by both entry points and guarded by locking on the
 * list itself.
 */
package by.evralio.isotopix.client;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.init.ModAttachments;
import by.evralio.isotopix.init.ModSounds;
import by.evralio.isotopix.item.RadiationCameraItem;
import by.evralio.isotopix.radiation.EntityRadiation;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

import org.joml.Matrix4f;
import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL11C.*;
import static org.lwjgl.opengl.GL15C.*;
import static org.lwjgl.opengl.GL20C.*;
import static org.lwjgl.opengl.GL30C.*;

/**
 * Registered on the client event bus only, so onComputeFov and onRenderGui run without explicit
 * registration.
 */
@EventBusSubscriber(modid = "isotopix", value = Dist.CLIENT)
public class RadiationCameraOverlay {

    /** 
     * Максимум одновременно отображаемых вспышек от GPU-хитов
     */
    private static final int MAX_ACTIVE_STARS = 600;

    /**
     * One on-screen flash: x and y are its centre in GUI-scaled pixels, size is half the side of
     * its square quad, life and maxLife are seconds, and angle is in radians; bleedLength and
     * streakLength are measured in the quad's -1..1 UV space that the star fragment shader works
     * in.
     */
    public static class CameraStar {
        public float x, y;
        public float maxLife, life;
        public float size;
        public float angle;
        public byte type;    // 0 = Alpha, 1 = Beta, 2 = Gamma, 3 = Neutron
        public float bleedLength; 
        public float streakLength; 
    }

    /**
     * Written by registerGpuHits and read and pruned by onRenderGui; both lock on this list, and
     * registerGpuHits caps it at MAX_ACTIVE_STARS, which is what keeps STAR_VERTEX_BUFFER from
     * overflowing.
     */
    private static final List<CameraStar> activeStars = new ArrayList<>();
    private static final Random RND = new Random();
    /**
     * Set true on the first init attempt even if it fails, so a broken shader is not recompiled
     * every frame; the zero program ids then make onRenderGui skip drawing.
     */
    private static boolean initialized = false;

    // OpenGL State
    private static int noiseProgram = 0;
    /**
     * Fullscreen quad geometry for the noise pass, filled once in initShaders.
     */
    private static int noiseVao = 0;
    private static int noiseVbo = 0;

    /**
     * A zero id means "not built", which onRenderGui checks before drawing.
     */
    private static int starProgram = 0;
    private static int starVao = 0;
    private static int starVbo = 0;

    // Динамический вершинный буфер для отрисовки локальной системы частиц за 1 draw call
    private static final FloatBuffer STAR_VERTEX_BUFFER = BufferUtils.createFloatBuffer(MAX_ACTIVE_STARS * 6 * 12);
    /**
     * Reused each frame to pass the orthographic matrix to GL in JOML's column-major order, which
     * is why the upload uses transpose = false.
     */
    private static final float[] STAR_PROJ_ARRAY = new float[16];

    /**
     * Zero means no frame has been timed yet; onRenderGui then treats the first frame as taking
     * the minimum step.
     */
    private static long lastRenderNano = 0;

    // ─── FULLSCREEN QUAD VERTEX SHADER ─────────────────────────────────────────
    private static final String NOISE_VERTEX_SRC = """
    #version 330 core
    layout(location = 0) in vec2 a_Pos;
    out vec2 v_UV;
    void main() {
        v_UV = (a_Pos + 1.0) * 0.5;
        gl_Position = vec4(a_Pos, 0.0, 1.0);
    }
""";

    // ─── CAMERA SENSOR NOISE & CRT SHADER ───────────────────────────────────────
    private static final String NOISE_FRAGMENT_SRC = """
    #version 330 core
    in vec2 v_UV;
    out vec4 fragColor;

    uniform float u_Time;
    uniform vec2 u_Resolution;
    uniform float u_DoseRateMicroR;
    uniform int u_CPS;

    float hash12(vec2 p) {
        vec3 p3  = fract(vec3(p.xyx) * 0.1031);
        p3 += dot(p3, p3.yzx + 33.33);
        return fract((p3.x + p3.y) * p3.z);
    }

    void main() {
        vec2 pixelCoord = floor(v_UV * u_Resolution);
        float t = u_Time * 60.0;
        float tFrame = floor(t);
        float normRateR = u_DoseRateMicroR * 1e-6;

        vec4 color = vec4(0.0);

        // Тепловой шум кремния матрицы
        float grain = (hash12(pixelCoord * 0.8 + vec2(tFrame * 11.3, -tFrame * 7.1)) - 0.5) * 0.055;
        color.rgb += vec3(grain);

        // Срыв строчной синхронизации при полях > 50 Рентген/ч
        if (normRateR > 50.0) {
            float lineRnd = hash12(vec2(floor(pixelCoord.y / 2.0), tFrame));
            float glitchThresh = clamp((normRateR - 50.0) * 0.0018, 0.0, 0.35);
            if (lineRnd < glitchThresh) {
                float streakB = hash12(vec2(pixelCoord.x, tFrame)) * 0.75;
                color.rgb += vec3(streakB);
                color.a = max(color.a, streakB * 0.8);
            }
        }

        // Виньетирование линзы
        vec2 uvC = v_UV - vec2(0.5);
        float vign = clamp(1.0 - dot(uvC, uvC) * 1.25, 0.0, 1.0);
        color.rgb *= (0.75 + 0.25 * vign);

        if (color.a <= 0.01 && abs(grain) < 0.01) {
            discard;
        }

        // Grain alone has no alpha; it is drawn at full weight, or additive blending would hide it
        fragColor = vec4(color.rgb, color.a > 0.0 ? color.a : 1.0);
    }
""";

    // ─── CAMERA STARBURST & CMOS STREAKING SHADER ───────────────────────────────
    private static final String STAR_VERTEX_SRC = """
    #version 330 core
    layout(location = 0) in vec2 a_Pos;
    layout(location = 1) in vec2 a_UV;
    layout(location = 2) in vec4 a_Color;
    layout(location = 3) in vec4 a_Params; // x: type, y: angle, z: bleed, w: streak

    uniform mat4 u_ProjMatrix;

    out vec2 v_UV;
    out vec4 v_Color;
    out vec4 v_Params;

    void main() {
        v_UV = a_UV;
        v_Color = a_Color;
        v_Params = a_Params;
        gl_Position = u_ProjMatrix * vec4(a_Pos, 0.0, 1.0);
    }
""";

    /**
     * Builds each flash from a disc-clipped quad: a bright core, four diffraction spikes (eight
     * for types 0 and 3), a vertical smear whose height is the bleed parameter, and for type 1 a
     * streak along a direction of 1.7 times the angle. Alpha follows total brightness, so faint
     * fringes fade out and pixels at or below 0.01 are discarded.
     */
    private static final String STAR_FRAGMENT_SRC = """
    #version 330 core
    in vec2 v_UV;
    in vec4 v_Color;
    in vec4 v_Params;
    out vec4 fragColor;

    void main() {
        vec2 p = v_UV;
        float dist = length(p);
        if (dist > 1.0) discard;

        uint pType = uint(v_Params.x + 0.5);
        float angle = v_Params.y;
        float bleed = v_Params.z;
        float streak = v_Params.w;

        float c = cos(angle);
        float s = sin(angle);
        vec2 rp = vec2(c * p.x - s * p.y, s * p.x + c * p.y);

        // 1. Ядро насыщения кремния
        float coreRadius = (pType == 0u) ? 0.32 : 0.16;
        float core = smoothstep(coreRadius, 0.0, dist);

        // 2. Четырёхконечные дифракционные лучи (+)
        float spikeX = exp(-abs(rp.x) * 22.0) * smoothstep(1.0, 0.0, abs(rp.y));
        float spikeY = exp(-abs(rp.y) * 22.0) * smoothstep(1.0, 0.0, abs(rp.x));
        float spikes = (spikeX + spikeY) * 0.85;

        // Восьмиконечные лучи для альфы и быстрых нейтронов
        if (pType == 0u || pType == 3u) {
            vec2 diagP = vec2(0.7071 * (rp.x + rp.y), 0.7071 * (rp.y - rp.x));
            float dSpikeX = exp(-abs(diagP.x) * 26.0) * smoothstep(0.8, 0.0, abs(diagP.y));
            float dSpikeY = exp(-abs(diagP.y) * 26.0) * smoothstep(0.8, 0.0, abs(diagP.x));
            spikes += (dSpikeX + dSpikeY) * 0.55;
        }

        // 3. Вертикальный срыв заряда вдоль строк считывания матрицы (CMOS Smear)
        float smear = exp(-abs(p.x) * 32.0) * smoothstep(bleed, 0.0, abs(p.y)) * 0.95;

        // 4. Трек рассеяния электрона (бета-частицы)
        float betaTrack = 0.0;
        if (pType == 1u && streak > 0.01) {
            vec2 trackDir = vec2(cos(angle * 1.7), sin(angle * 1.7));
            float proj = dot(p, trackDir);
            if (proj >= -streak && proj <= streak) {
                float perp = length(p - trackDir * proj);
                betaTrack = exp(-perp * 24.0) * smoothstep(streak, 0.0, abs(proj));
            }
        }

        float brightness = core * 1.8 + spikes + smear + betaTrack;
        vec3 col = v_Color.rgb * brightness;

        if (pType == 0u) {
            col += vec3(1.0, 0.35, 0.05) * smoothstep(0.7, 0.0, dist) * 0.45;
        } else if (pType == 3u) {
            col += vec3(0.3, 0.8, 1.0) * smoothstep(0.6, 0.0, dist) * 0.35;
        }

        float alpha = clamp(brightness * v_Color.a, 0.0, 1.0);
        if (alpha <= 0.01) discard;

        fragColor = vec4(col, alpha);
    }
""";

    /**
     * Превращает попадания частиц из буфера (16 байт заголовка, затем по 16 байт на хит:
     * u, v, энергия, тип) во вспышки на экране и иногда проигрывает щелчок счетчика Гейгера.
     */
    public static void registerGpuHits(ByteBuffer hitBuffer, int count) {
        // Flash positions are stored in GUI-scaled pixels because the star pass uses an
        // orthographic projection of the same GUI size.
        Minecraft mc = Minecraft.getInstance();
        int screenW = mc.getWindow().getGuiScaledWidth();
        int screenH = mc.getWindow().getGuiScaledHeight();

        // count is trusted as is; the buffer must hold 16 + count * 16 bytes or getFloat throws.
        synchronized (activeStars) {
            for (int i = 0; i < count; i++) {
                // Drops the oldest flash first, since new ones are appended at the end; with 600
                // flashes live, a hit evicts index 0 before adding.
                if (activeStars.size() >= MAX_ACTIVE_STARS) {
                    activeStars.remove(0);
                }

                // Each hit record is four floats after a 16-byte header, so hit i = 2 starts at
                // byte 48.
                int offset = 16 + i * 16;
                float u = hitBuffer.getFloat(offset);
                float v = hitBuffer.getFloat(offset + 4);
                float energy = hitBuffer.getFloat(offset + 8);
                // The type is stored as a float and truncated by the cast, so 2.0 gives Gamma and
                // an out-of-range value falls through to the default case.
                byte pType = (byte) hitBuffer.getFloat(offset + 12);

                // Keeps flash centres at least 1% in from each edge.
                u = Math.max(0.01f, Math.min(0.99f, u));
                v = Math.max(0.01f, Math.min(0.99f, v));

                CameraStar star = new CameraStar();
                star.x = u * screenW;
                // v is flipped because GUI y grows downward; with screenH = 270 and v = 0.25, y =
                // 0.75 * 270 = 202.5.
                star.y = (1.0f - v) * screenH;
                star.type = pType;
                // A random rotation per flash makes the spikes and beta streak of neighbouring
                // hits point different ways.
                star.angle = RND.nextFloat() * (float) (2.0 * Math.PI);

                // Size grows with energy up to a cap per type; an alpha hit with energy 5 gets 24
                // + min(22, 15) = 39, and from energy 22/3 on it stays at 46.
                switch (pType) {
                    case 0: // Alpha
                        star.maxLife = 0.35f + RND.nextFloat() * 0.15f;
                        star.size = 24.0f + Math.min(22.0f, energy * 3.0f);
                        star.bleedLength = 0.85f;
                        star.streakLength = 0.0f;
                        break;
                    case 1: // Beta
                        star.maxLife = 0.18f + RND.nextFloat() * 0.10f;
                        star.size = 14.0f + Math.min(12.0f, energy * 5.0f);
                        star.bleedLength = 0.40f;
                        star.streakLength = 0.45f + RND.nextFloat() * 0.45f;
                        break;
                    case 2: // Gamma
                        star.maxLife = 0.22f + RND.nextFloat() * 0.12f;
                        star.size = 12.0f + Math.min(10.0f, energy * 4.0f);
                        star.bleedLength = 0.55f;
                        star.streakLength = 0.0f;
                        break;
                    case 3: // Neutron
                        star.maxLife = 0.30f + RND.nextFloat() * 0.12f;
                        star.size = 18.0f + Math.min(14.0f, energy * 3.5f);
                        star.bleedLength = 0.65f;
                        star.streakLength = 0.0f;
                        break;
                    default:
                        star.maxLife = 0.20f;
                        star.size = 10.0f;
                        star.bleedLength = 0.30f;
                        star.streakLength = 0.0f;
                        break;
                }

                // Flashes start at full life; onRenderGui counts life down to zero and derives
                // opacity from life / maxLife.
                star.life = star.maxLife;
                activeStars.add(star);
            }
        }

        // At most one click per batch, with a 45% chance, at a pitch between 1.1 and 1.45, so
        // dense batches do not flood the sound system.
        if (mc.player != null && count > 0) {
            if (RND.nextFloat() < 0.45f) {
                float pitch = 1.1f + RND.nextFloat() * 0.35f;
                mc.getSoundManager().play(SimpleSoundInstance.forUI(ModSounds.GEIGER_CLICK.get(), pitch, 0.40f));
            }
        }
    }

    /**
     * Must run on the render thread with a current GL context, which is why it is only called from
     * onRenderGui.
     */
    private static void initShaders() {
        if (initialized) return;
        initialized = true;

        // Any compile or link failure thrown by the helpers lands in the catch below and leaves
        // the remaining ids at zero.
        try {
            // 1. Шейдер шума и сенсора
            int vsNoise = compileShader(GL_VERTEX_SHADER, NOISE_VERTEX_SRC);
            int fsNoise = compileShader(GL_FRAGMENT_SHADER, NOISE_FRAGMENT_SRC);
            noiseProgram = glCreateProgram();
            glAttachShader(noiseProgram, vsNoise);
            glAttachShader(noiseProgram, fsNoise);
            glLinkProgram(noiseProgram);
            checkProgramLink(noiseProgram);
            // Once linked, the program no longer needs the separate shader objects.
            glDeleteShader(vsNoise);
            glDeleteShader(fsNoise);

            noiseVao = glGenVertexArrays();
            glBindVertexArray(noiseVao);
            noiseVbo = glGenBuffers();
            FloatBuffer quad = BufferUtils.createFloatBuffer(12);
            // Two triangles covering clip space from -1 to 1; the noise vertex shader maps these
            // to UV 0..1.
            quad.put(new float[]{-1, -1, 1, -1, -1, 1, -1, 1, 1, -1, 1, 1}).flip();
            glBindBuffer(GL_ARRAY_BUFFER, noiseVbo);
            glBufferData(GL_ARRAY_BUFFER, quad, GL_STATIC_DRAW);
            glEnableVertexAttribArray(0);
            // This attribute setup is recorded in noiseVao, so drawing later only needs the VAO
            // bound.
            glVertexAttribPointer(0, 2, GL_FLOAT, false, 0, 0L);

            // 2. Шейдер звездообразного свечения
            int vsStar = compileShader(GL_VERTEX_SHADER, STAR_VERTEX_SRC);
            int fsStar = compileShader(GL_FRAGMENT_SHADER, STAR_FRAGMENT_SRC);
            starProgram = glCreateProgram();
            glAttachShader(starProgram, vsStar);
            glAttachShader(starProgram, fsStar);
            glLinkProgram(starProgram);
            checkProgramLink(starProgram);
            glDeleteShader(vsStar);
            glDeleteShader(fsStar);

            starVao = glGenVertexArrays();
            glBindVertexArray(starVao);
            starVbo = glGenBuffers();
            glBindBuffer(GL_ARRAY_BUFFER, starVbo);
            // Storage is sized for the largest possible batch (600 flashes, 6 vertices, 12 floats)
            // and only rewritten with glBufferSubData afterwards.
            glBufferData(GL_ARRAY_BUFFER, MAX_ACTIVE_STARS * 6 * 12 * Float.BYTES, GL_DYNAMIC_DRAW);

            // 48-byte vertices: position at float 0, UV at 2, RGBA at 4 and params at 8;
            // putStarVertex must write in exactly this order.
            int stride = 12 * Float.BYTES;
            glEnableVertexAttribArray(0);
            glVertexAttribPointer(0, 2, GL_FLOAT, false, stride, 0L);
            glEnableVertexAttribArray(1);
            glVertexAttribPointer(1, 2, GL_FLOAT, false, stride, 2L * Float.BYTES);
            glEnableVertexAttribArray(2);
            glVertexAttribPointer(2, 4, GL_FLOAT, false, stride, 4L * Float.BYTES);
            glEnableVertexAttribArray(3);
            glVertexAttribPointer(3, 4, GL_FLOAT, false, stride, 8L * Float.BYTES);

            // Unbinding keeps later GL code from changing these VAOs by accident.
            glBindVertexArray(0);
            glBindBuffer(GL_ARRAY_BUFFER, 0);

            Isotopix.LOGGER.info("Radiation Camera Starburst & Noise System Initialized.");
        } catch (Exception e) {
            Isotopix.LOGGER.error("Failed to initialize Radiation Camera Starburst Shader: ", e);
        }
    }

    /**
     * Ищет камеру в руках игрока, если она включена (Active = true).
     */
    public static ItemStack getActiveCamera(Player player) {
        // The main hand is checked first, so if both hands hold an active camera the main-hand one
        // is returned.
        if (player == null) return ItemStack.EMPTY;
        
        ItemStack main = player.getMainHandItem();
        if (main.getItem() instanceof RadiationCameraItem && RadiationCameraItem.isActive(main)) {
            return main;
        }
        ItemStack off = player.getOffhandItem();
        if (off.getItem() instanceof RadiationCameraItem && RadiationCameraItem.isActive(off)) {
            return off;
        }
        return ItemStack.EMPTY;
    }

    /**
     * Влияет на масштаб Field of View при взятии камеры в руки (эффект оптического зума).
     */
    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        ItemStack camera = getActiveCamera(mc.player);
        // With a 70-degree field of view this gives 28 degrees.
        if (!camera.isEmpty()) {
            // Сужаем FOV до 1/2.5 от текущего значения
            event.setFOV(event.getFOV() / 2.5);
        }
    }

    /**
     * Наложение шейдеров шума+искр, а также рисование HUD видоискателя.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null) return;

        ItemStack cameraStack = getActiveCamera(player);
        if (cameraStack.isEmpty()) return;

        // Shader setup is deferred to the first frame the camera is active, when a GL context is
        // certainly current.
        if (!initialized) {
            initShaders();
        }
        // Also stops here for good after a failed init, since both ids stay zero.
        if (noiseProgram == 0 || starProgram == 0) return;

        // Время кадра для физики
        long now = System.nanoTime();
        // Flashes age only while this method runs, so they freeze while no active camera is held.
        if (lastRenderNano == 0) lastRenderNano = now;
        float dt = (now - lastRenderNano) / 1.0e9f;
        lastRenderNano = now;
        // Step limited to 0.001–0.1 s, so after a long pause each flash loses at most 0.1 s of
        // life in one frame.
        dt = Math.min(0.1f, Math.max(0.001f, dt));

        // Читаем радиационные характеристики игрока из аттачментов
        EntityRadiation rad = player.getData(ModAttachments.RADIATION);
        // Both values feed the noise shader and the HUD warnings.
        float doseRate = rad.getCurrentDoseRateMicroRPerHour();
        int cps = rad.getCountsPerSecond();

        GuiGraphics graphics = event.getGuiGraphics();
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();
        // The noise pass uses real framebuffer pixels so grain is per physical pixel, while
        // flashes and HUD use GUI-scaled units.
        int fbWidth = mc.getWindow().getWidth();
        int fbHeight = mc.getWindow().getHeight();

        RenderSystem.enableBlend();
        // Additive blending: each effect brightens the scene and never darkens it.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableDepthTest();

        // ─── 1. Заливка шум кремния и искаженного CRT кадра ──────────────────
        glUseProgram(noiseProgram);
        // Wrapping at 1,000,000 ms keeps the seconds value below 1000 so float precision holds;
        // the shader switches grain patterns 60 times per second.
        glUniform1f(glGetUniformLocation(noiseProgram, "u_Time"), (System.currentTimeMillis() % 1000000) / 1000.0f);
        glUniform2f(glGetUniformLocation(noiseProgram, "u_Resolution"), fbWidth, fbHeight);
        // Above 50 R/h (50,000,000 µR/h) the shader adds line-sync glitches on two-pixel bands,
        // with the share of glitched bands rising 0.0018 per R/h up to 0.35.
        glUniform1f(glGetUniformLocation(noiseProgram, "u_DoseRateMicroR"), doseRate);
        glUniform1i(glGetUniformLocation(noiseProgram, "u_CPS"), cps);

        // The fullscreen noise quad is drawn every frame, even with no flashes.
        glBindVertexArray(noiseVao);
        glDrawArrays(GL_TRIANGLES, 0, 6);
        glBindVertexArray(0);

        // ─── 2. Обновление времени жизни и отрисовка искр ─────────────────────
        int renderedVertices = 0;
        // Resets the position so this frame's vertices are written from the start.
        STAR_VERTEX_BUFFER.clear();

        synchronized (activeStars) {
            Iterator<CameraStar> it = activeStars.iterator();
            while (it.hasNext()) {
                CameraStar star = it.next();
                // Each flash is aged by the same frame step; one that reaches zero is removed
                // before it is drawn.
                star.life -= dt;
                if (star.life <= 0.0f) {
                    it.remove();
                    continue;
                }

                float lifeFrac = clamp(star.life / star.maxLife, 0.0f, 1.0f);
                // The exponent makes fading faster than linear; at half life alpha is 0.5^1.4 ≈
                // 0.38.
                float alpha = (float) Math.pow(lifeFrac, 1.4);

                // Оптическая палитра кремния
                float r = 1.0f, g = 1.0f, b = 1.0f;
                // Type 2 (Gamma) and unknown types keep the default white.
                if (star.type == 0) { r = 1.0f; g = 0.40f; b = 0.15f; }     // Alpha (обжигающий янтарь)
                else if (star.type == 1) { r = 0.45f; g = 0.90f; b = 1.0f; } // Beta (голубой)
                else if (star.type == 3) { r = 1.0f; g = 0.95f; b = 0.50f; }  // Neutron (светло-жёлтый)

                float x = star.x, y = star.y;
                float sz = star.size;

                // A square of side 2 * size centred on the flash; its -1..1 UV corners let the
                // fragment shader clip a disc of radius size.
                float x0 = x - sz;
                float y0 = y - sz;
                float x1 = x + sz;
                float y1 = y + sz;

                // Two triangles per quad: (x0,y0),(x1,y0),(x0,y1) and (x0,y1),(x1,y0),(x1,y1).
                putStarVertex(x0, y0, -1.0f, -1.0f, r, g, b, alpha, star);
                putStarVertex(x1, y0, 1.0f, -1.0f, r, g, b, alpha, star);
                putStarVertex(x0, y1, -1.0f, 1.0f, r, g, b, alpha, star);

                putStarVertex(x0, y1, -1.0f, 1.0f, r, g, b, alpha, star);
                putStarVertex(x1, y0, 1.0f, -1.0f, r, g, b, alpha, star);
                putStarVertex(x1, y1, 1.0f, 1.0f, r, g, b, alpha, star);

                renderedVertices += 6;
            }
        }

        // Sets the limit to the written data so glBufferSubData uploads only this frame's
        // vertices.
        STAR_VERTEX_BUFFER.flip();
        if (renderedVertices > 0) {
            // Top-left origin with y downward, matching GUI coordinates and star.y.
            Matrix4f ortho = new Matrix4f().ortho(0.0f, width, height, 0.0f, -1000.0f, 3000.0f);
            ortho.get(STAR_PROJ_ARRAY);

            glUseProgram(starProgram);
            glUniformMatrix4fv(glGetUniformLocation(starProgram, "u_ProjMatrix"), false, STAR_PROJ_ARRAY);

            glBindVertexArray(starVao);
            glBindBuffer(GL_ARRAY_BUFFER, starVbo);
            // Overwrites the start of the preallocated buffer; anything beyond renderedVertices is
            // left over from earlier frames and not drawn.
            glBufferSubData(GL_ARRAY_BUFFER, 0L, STAR_VERTEX_BUFFER);
            glDrawArrays(GL_TRIANGLES, 0, renderedVertices);

            glBindVertexArray(0);
            glBindBuffer(GL_ARRAY_BUFFER, 0);
        }
        // Unbinding the program and restoring the default blend and depth state lets later GUI
        // drawing and the HUD below render normally.
        glUseProgram(0);

        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();

        // ─── 3. Оптический видоискатель (UI Markers) ─────────────────────────
        renderViewfinderHud(graphics, width, height, doseRate, cps, player.tickCount);
    }

    /**
     * Writes one 12-float vertex: position, quad UV, colour and the flash's type, angle, bleed and
     * streak.
     */
    private static void putStarVertex(float px, float py, float u, float v,
                                      float r, float g, float b, float a,
                                      CameraStar s) {
        STAR_VERTEX_BUFFER.put(px).put(py);
        STAR_VERTEX_BUFFER.put(u).put(v);
        STAR_VERTEX_BUFFER.put(r).put(g).put(b).put(a);
        // The byte type widens to float, and the shader rounds it back with +0.5.
        STAR_VERTEX_BUFFER.put(s.type).put(s.angle).put(s.bleedLength).put(s.streakLength);
    }

    /**
     * Рисует UI видоискателя поверх экрана.
     */
    private static void renderViewfinderHud(GuiGraphics graphics, int w, int h, float doseRateMicroR, int cps, int ticks) {
        // Corner brackets are 24 pixels long, set 16 pixels in from each screen edge.
        int cornerLen = 24;
        int margin = 16;
        // ARGB colour: alpha 0x88 gives about half opacity.
        int colBorder = 0x88FFFFFF; // Полупрозрачный белый видоискатель
        
        // Левый верхний угол
        graphics.fill(margin, margin, margin + cornerLen, margin + 1, colBorder);
        graphics.fill(margin, margin, margin + 1, margin + cornerLen, colBorder);
        // Правый верхний угол
        graphics.fill(w - margin - cornerLen, margin, w - margin, margin + 1, colBorder);
        graphics.fill(w - margin, margin, w - margin + 1, margin + cornerLen, colBorder);
        // Левый нижний угол
        graphics.fill(margin, h - margin, margin + cornerLen, h - margin + 1, colBorder);
        graphics.fill(margin, h - margin - cornerLen, margin + 1, h - margin, colBorder);
        // Правый нижний угол
        graphics.fill(w - margin - cornerLen, h - margin, w - margin, h - margin + 1, colBorder);
        graphics.fill(w - margin, h - margin - cornerLen, w - margin + 1, h - margin, colBorder);

        // Центральный прицел
        int cx = w / 2;
        int cy = h / 2;
        graphics.fill(cx - 8, cy, cx + 8, cy + 1, 0x55FFFFFF);
        graphics.fill(cx, cy - 8, cx + 1, cy + 8, 0x55FFFFFF);

        // Мигающий индикатор REC
        if ((ticks / 15) % 2 == 0) {
            // Visible for 15 ticks, hidden for the next 15, so it blinks every 0.75 seconds at 20
            // ticks per second.
            graphics.fill(margin + 4, margin + 5, margin + 10, margin + 11, 0xFFFF2222);
            graphics.drawString(Minecraft.getInstance().font, "REC", margin + 14, margin + 4, 0xFFFF2222, true);
        }

        // Телеметрия ISO на нижней панели
        graphics.drawString(Minecraft.getInstance().font, "ISO 6400  F/1.8  1/120s", 
                margin + 4, h - margin - 12, 0xFFAAAAAA, true);

        // Сенсорные оповещения при опасных полях
        if (doseRateMicroR > 10000.0f || cps > 80) {
            // The critical threshold of 50,000,000 µR/h is the same 50 R/h at which the noise
            // shader starts line glitches; §4 and §c are Minecraft dark-red and red colour codes.
            String warn = (doseRateMicroR > 50000000.0f) ? "§4[CRITICAL SENSOR SATURATION]" : "§c[HIGH SENSOR NOISE]";
            graphics.drawCenteredString(Minecraft.getInstance().font, warn, cx, margin + 6, 0xFFFFFFFF);
        }
    }

    /**
     * Order matters: a value below min returns min, above max returns max.
     */
    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Returns the shader id on success; a failed compile throws with the GL info log instead of
     * returning.
     */
    public static int compileShader(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        // On failure the shader object is not deleted before throwing.
        if (glGetShaderi(shader, GL_COMPILE_STATUS) == GL_FALSE) {
            String log = glGetShaderInfoLog(shader);
            throw new RuntimeException("Camera shader compilation error: " + log);
        }
        return shader;
    }

    /**
     * Throws with the link log; a program that failed to link keeps its nonzero id.
     */
    public static void checkProgramLink(int program) {
        if (glGetProgrami(program, GL_LINK_STATUS) == GL_FALSE) {
            String log = glGetProgramInfoLog(program);
            throw new RuntimeException("Camera program linking error: " + log);
        }
    }
}
