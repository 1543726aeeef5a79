// The example host, a stand-in for the game: it loads Isotopix as the loader would, then plays a
// few seconds with a radiation camera in hand while a stand-in server sends it radiation.
package host;

import by.evralio.isotopix.Isotopix;
import by.evralio.isotopix.client.RadiationCameraOverlay;
import by.evralio.isotopix.gpu.GpuParticleEngine;
import by.evralio.isotopix.init.ModAttachments;
import by.evralio.isotopix.init.ModItems;
import by.evralio.isotopix.network.RadiationParticleBurstPayload;
import by.evralio.isotopix.network.RadiationRaysPayload;
import by.evralio.isotopix.network.SyncRadiationSourcesPayload;
import by.evralio.isotopix.radiation.EntityRadiation;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11C.*;

public class ExampleHost {
    /** Loads the mod and makes the client and server players, both at the origin. */
    public static void start() {
        IEventBus modBus = BusBuilder.builder().build();
        new Isotopix(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        // The loader would register @EventBusSubscriber classes itself; here the host registers
        // these three by hand.
        for (Class<?> subscriber : List.of(RadiationCameraOverlay.class, GpuParticleEngine.class, EntityRadiation.class)) {
            NeoForge.EVENT_BUS.register(subscriber);
        }
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level();
        mc.player = new Player();
        PacketDistributor.serverPlayer = new ServerPlayer();
    }

    /** One game tick on both sides. */
    public static void tick() {
        Minecraft.getInstance().player.tickCount++;
        PacketDistributor.serverPlayer.tickCount++;
        // Both sides tick on this one thread, client first, while in the game the server runs on a
        // thread of its own.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(PacketDistributor.serverPlayer));
    }

    /** One frame on a black screen; the GUI it drew is returned. */
    public static GuiGraphics frame() {
        glClearColor(0, 0, 0, 1);
        glClear(GL_COLOR_BUFFER_BIT);
        return NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics())).getGuiGraphics();
    }

    public static double fov(double fov) {
        return NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(fov)).getFOV();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RADIATION_CAMERA.get()));
        player.getMainHandItem().getItem().use(mc.level, player, InteractionHand.MAIN_HAND);
        System.out.println("FOV 70 with the camera on: " + fov(70));

        // As the game's server would: a cobalt-60 source near the player, a burst and two rays
        ServerPlayer server = PacketDistributor.serverPlayer;
        PacketDistributor.sendToPlayer(server, new SyncRadiationSourcesPayload(
                List.of(new SyncRadiationSourcesPayload.Source(new BlockPos(2, 1, 0), "co60"))));
        PacketDistributor.sendToPlayer(server, new RadiationParticleBurstPayload(1, 1.6, 0, 0, 3000, 5f));
        PacketDistributor.sendToPlayer(server, new RadiationRaysPayload(List.of(
                new RadiationRaysPayload.Ray(new Vec3(4, 1, -2), new Vec3(-4, 1, 2)),
                new RadiationRaysPayload.Ray(new Vec3(0, 3, 0), new Vec3(0, 0, 0)))));

        GuiGraphics gui = null;
        for (int tick = 0; tick < 60; tick++) {
            tick();
            gui = frame();
            glfwSwapBuffers(mc.getWindow().getWindow());
            glfwPollEvents();
            // Each 50 ms step runs one tick and one frame, where the game draws frames apart from
            // its 20 ticks a second.
            Thread.sleep(50);
        }
        EntityRadiation rad = player.getData(ModAttachments.RADIATION);
        System.out.println("Geiger clicks: " + mc.getSoundManager().played.size());
        System.out.println("Ray particles: " + mc.level.particles.size());
        System.out.println("Client dose rate: " + rad.getCurrentDoseRateMicroRPerHour() + " µR/h, " + rad.getCountsPerSecond() + " cps");
        System.out.println("HUD: " + gui.fills.size() + " rectangles, strings " + gui.strings);
    }
}
