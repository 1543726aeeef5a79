/*
 * Exercises the mod end to end against a started test host with a real GL window. The tests check
 * camera toggling and its narrower view, warning texts at the dose and count thresholds, and where
 * a GPU hit appears on screen. They also check isotope lookup, bursts and sources turning into
 * server-side counts that come back one second later, and rays becoming spaced particles. Tests
 * share one player and attachment, so several start by switching the camera on and clearing synced
 * sources.
 */
package by.evralio.isotopix;

import by.evralio.isotopix.client.RadiationCameraOverlay;
import by.evralio.isotopix.init.ModAttachments;
import by.evralio.isotopix.init.ModItems;
import by.evralio.isotopix.item.RadiationCameraItem;
import by.evralio.isotopix.network.RadiationParticleBurstPayload;
import by.evralio.isotopix.network.RadiationRaysPayload;
import by.evralio.isotopix.network.SyncRadiationSourcesPayload;
import by.evralio.isotopix.radiation.EntityRadiation;
import by.evralio.isotopix.radiation.IsotopeRadiationProfile;
import by.evralio.isotopix.radiation.IsotopeRadiationRegistry;
import host.ExampleHost;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL11C.*;

class IsotopixTest {
    private static Minecraft mc;
    private static Player player;

    @BeforeAll
    static void load() {
        ExampleHost.start();
        mc = Minecraft.getInstance();
        player = mc.player;
    }

    @Test
    void usingTheCameraTogglesItAndOnlyAnActiveCameraNarrowsTheView() {
        ItemStack camera = new ItemStack(ModItems.RADIATION_CAMERA.get());
        player.setItemInHand(MAIN_HAND, camera);
        // With the camera off, a 70° field of view is unchanged. Switched on, it becomes 28°, that
        // is 70 × 0.4.
        assertEquals(70, ExampleHost.fov(70));
        // An inactive camera draws no overlay text at all.
        assertEquals(List.of(), ExampleHost.frame().strings);

        camera.getItem().use(mc.level, player, MAIN_HAND);
        assertTrue(RadiationCameraItem.isActive(camera));
        assertEquals(28, ExampleHost.fov(70), 1e-9);

        camera.getItem().use(mc.level, player, MAIN_HAND);
        assertFalse(RadiationCameraItem.isActive(camera));
        assertEquals(70, ExampleHost.fov(70));

        player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        // A camera in the off hand narrows the view too, once it is switched on there.
        player.setItemInHand(OFF_HAND, camera);
        camera.getItem().use(mc.level, player, OFF_HAND);
        assertEquals(28, ExampleHost.fov(70), 1e-9);
        player.setItemInHand(OFF_HAND, ItemStack.EMPTY);
    }

    @Test
    void aFrameDrawsTheViewfinderAndItsWarningFollowsDoseRateAndCounts() {
        cameraOn();
        EntityRadiation rad = player.getData(ModAttachments.RADIATION);
        // The warning appears only above the thresholds: 10000 µR/h and 80 counts per second both
        // stay quiet, while 10001 or 81 trigger it.
        assertEquals(List.of(), warnings(rad, 10000f, 80));
        assertEquals(List.of("§c[HIGH SENSOR NOISE]"), warnings(rad, 10001f, 0));
        assertEquals(List.of("§c[HIGH SENSOR NOISE]"), warnings(rad, 0f, 81));
        assertEquals(List.of("§c[HIGH SENSOR NOISE]"), warnings(rad, 5.0e7f, 0));
        // Somewhere between 5e7 and 6e7 µR/h the text changes from noise to saturation.
        assertEquals(List.of("§4[CRITICAL SENSOR SATURATION]"), warnings(rad, 6.0e7f, 0));

        rad.setRadiation(0, 0);
        var gui = ExampleHost.frame();
        assertTrue(gui.strings.contains("ISO 6400  F/1.8  1/120s"));
        assertTrue(gui.fills.size() >= 10, "corners and crosshair");
        // Along the middle row (y 240 of 480), more than 100 of the 854 pixels are lit by grain
        // even at zero dose.
        assertTrue(IntStream.range(0, 854).filter(x -> brightness(x, 240) > 0).count() > 100, "sensor grain");
    }

    @Test
    void aGpuHitBecomesAStarAtItsPlaceOnScreen() throws InterruptedException {
        cameraOn();
        // Stars from earlier tests fade over time. About 0.8 s of frames lets the test point go
        // dark before a new star is placed.
        for (int i = 0; i < 8; i++) { // let earlier stars burn out
            Thread.sleep(100);
            ExampleHost.frame();
        }
        assertTrue(brightness(213, 360) < 30);

        // Mirrors the engine's readback layout: a 16-byte header, then one 16-byte record of u, v,
        // energy and type 2, which is gamma. Native order matches how the engine's buffer is
        // filled.
        ByteBuffer hits = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
        hits.putFloat(16, 0.25f).putFloat(20, 0.75f).putFloat(24, 2f).putFloat(28, 2f); // u, v, energy, gamma
        RadiationCameraOverlay.registerGpuHits(hits, 1);
        ExampleHost.frame();
        // u 0.25 of 854 pixels; v 0.75 is a quarter of 480 from the top, and GL counts rows from the bottom
        assertTrue(brightness(213, 360) > 200);
        // The point with u and v swapped, (640, 120), stays dark. This shows the star appears only
        // where its own u and v put it.
        assertTrue(brightness(640, 120) < 30);
    }

    @Test
    void theIsotopeTableIgnoresCaseAndGivesUnknownIdsTheSafeProfile() {
        // Both calls return the same profile instance, so lookup lowercases or otherwise folds
        // case before searching.
        assertSame(IsotopeRadiationRegistry.get("co60"), IsotopeRadiationRegistry.get("Co60"));
        assertEquals(4.18e13, IsotopeRadiationRegistry.get("CO60").activityBq());
        double stable = Double.POSITIVE_INFINITY;
        // An unregistered id gets a profile with all rates zero and an infinite half-life.
        assertEquals(new IsotopeRadiationProfile(0, 0, 0, 0, 0, stable), IsotopeRadiationRegistry.get("unobtainium"));

        // register takes activity, gamma, beta, alpha and neutron, in the record's order. With no
        // half-life given, the half-life comes out infinite.
        IsotopeRadiationRegistry.register("Test99", 1, 2, 3, 4, 5);
        assertEquals(new IsotopeRadiationProfile(1, 2, 3, 4, 5, stable), IsotopeRadiationRegistry.get("test99"));
    }

    @Test
    void aBurstGivesAClickAndServerCountsThatComeBackNextSecondThenFallToZero() {
        cameraOn();
        // Clears synced sources so that only the bursts below produce hits.
        sendToClient(new SyncRadiationSourcesPayload(List.of()));
        toNextSecond();
        int clicks = mc.getSoundManager().played.size();
        // Directions are random, so a single burst of 1000 gamma particles may miss the eyes. The
        // loop sends up to 50 bursts and stops at the first click.
        for (int i = 0; i < 50 && mc.getSoundManager().played.size() == clicks; i++) {
            sendToClient(new RadiationParticleBurstPayload(1, 1.62, 0, 2, 1000, 2f));
        }
        // The first burst to hit plays exactly one click.
        assertEquals(clicks + 1, mc.getSoundManager().played.size());

        EntityRadiation rad = player.getData(ModAttachments.RADIATION);
        toNextSecond();
        assertTrue(rad.getCountsPerSecond() > 0);
        // Each hit carries energy 2, so the server's dose is counts × 2 × 100. For example, 5
        // counts give 1000 µR/h.
        assertEquals(rad.getCountsPerSecond() * 2f * EntityRadiation.MICRO_R_PER_HOUR_PER_ENERGY, rad.getCurrentDoseRateMicroRPerHour());
        toNextSecond();
        // A second with no new hits closes to zero, because the server clears its running sums
        // each time it closes a second.
        assertEquals(0, rad.getCountsPerSecond());
        assertEquals(0f, rad.getCurrentDoseRateMicroRPerHour());
    }

    @Test
    void aCobaltSourceNearThePlayerGivesHitsAndStableIronNone() {
        // A source that yields no hits leaves a full second at zero counts.
        assertEquals(0, countsPerSecondFrom("fe56"));
        assertTrue(countsPerSecondFrom("co60") > 0);
    }

    @Test
    void raysBecomeParticlesEveryHalfBlockAlongTheirLength() {
        mc.level.particles.clear();
        sendToClient(new RadiationRaysPayload(List.of(new RadiationRaysPayload.Ray(new Vec3(0, 0, 0), new Vec3(3, 0, 4)))));
        // The 3-4-5 ray is 5 blocks long, so steps of 0.5 from 0 to 5 give 11 particles. The
        // second sits at fraction 0.1 (x = 0.3) and the last at the end (z = 4).
        assertEquals(11, mc.level.particles.size());
        Vec3 second = mc.level.particles.get(1), last = mc.level.particles.get(10);
        assertEquals(0.3, second.x, 1e-9);
        assertEquals(4.0, last.z, 1e-9);
    }

    /**
     * The test uses a fresh stack, so a single use always leaves the camera on, whatever state an
     * earlier test left behind.
     */
    private static void cameraOn() {
        player.setItemInHand(MAIN_HAND, new ItemStack(ModItems.RADIATION_CAMERA.get()));
        player.getMainHandItem().getItem().use(mc.level, player, MAIN_HAND);
    }

    private static List<String> warnings(EntityRadiation rad, float doseRate, int cps) {
        rad.setRadiation(doseRate, cps);
        return ExampleHost.frame().strings.stream().filter(s -> s.contains("SENSOR")).toList();
    }

    /**
     * Returns the brightest RGB channel of one pixel. glReadPixels counts y from the bottom of the
     * window.
     */
    private static int brightness(int x, int y) {
        ByteBuffer pixel = ByteBuffer.allocateDirect(4);
        glReadPixels(x, y, 1, 1, GL_RGBA, GL_UNSIGNED_BYTE, pixel);
        return Math.max(pixel.get(0) & 255, Math.max(pixel.get(1) & 255, pixel.get(2) & 255));
    }

    private static void sendToClient(CustomPacketPayload payload) {
        // Delivers the payload to the test host's server player, whose client-side handler then
        // runs.
        PacketDistributor.sendToPlayer(PacketDistributor.serverPlayer, payload);
    }

    /** Ticks until the server has closed a second and synced it. */
    private static void toNextSecond() {
        // The do-while always ticks at least once. It then stops on the tick where the server
        // player's tickCount is a multiple of 20, which is when EntityRadiation closes and syncs a
        // second.
        do ExampleHost.tick(); while (PacketDistributor.serverPlayer.tickCount % 20 != 0);
    }

    /** The client's counts for a full second with only this source near the player. */
    private static int countsPerSecondFrom(String isotope) {
        sendToClient(new SyncRadiationSourcesPayload(List.of(new SyncRadiationSourcesPayload.Source(new BlockPos(2, 1, 0), isotope))));
        // The first closed second may have started before the source was synced. The second call
        // therefore measures a full second with the source alone.
        toNextSecond();
        toNextSecond();
        // Clears the source again so that later tests don't keep receiving its hits.
        sendToClient(new SyncRadiationSourcesPayload(List.of()));
        return player.getData(ModAttachments.RADIATION).getCountsPerSecond();
    }
}
