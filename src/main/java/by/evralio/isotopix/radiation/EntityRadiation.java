package by.evralio.isotopix.radiation;

import by.evralio.isotopix.init.ModAttachments;
import by.evralio.isotopix.network.SyncRadiationPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * An entity's radiation as the camera shows it. The server counts the particle hits its client
 * reports, closes them into a dose rate and counts per second once a second, and syncs both to
 * the client.
 */
@EventBusSubscriber(modid = "isotopix")
public class EntityRadiation {

    /**
     * µR/h of dose rate for each unit of hit energy counted in one second.
     */
    public static final float MICRO_R_PER_HOUR_PER_ENERGY = 100.0f;

    private float currentDoseRateMicroRPerHour = 0;
    private int countsPerSecond = 0;

    // Hits counted in the second that is still open (server side)
    private int secondHits = 0;
    private float secondEnergy = 0;

    public float getCurrentDoseRateMicroRPerHour() {
        return currentDoseRateMicroRPerHour;
    }

    public int getCountsPerSecond() {
        return countsPerSecond;
    }

    public void setRadiation(float doseRateMicroRPerHour, int countsPerSecond) {
        this.currentDoseRateMicroRPerHour = doseRateMicroRPerHour;
        this.countsPerSecond = countsPerSecond;
    }

    public void addHits(int hits, float energy) {
        secondHits += hits;
        secondEnergy += energy;
    }

    /**
     * Every 20 ticks of a server player, the hits of that second become its dose rate and counts.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 20 != 0) return;

        EntityRadiation rad = player.getData(ModAttachments.RADIATION);
        rad.setRadiation(rad.secondEnergy * MICRO_R_PER_HOUR_PER_ENERGY, rad.secondHits);
        rad.secondHits = 0;
        rad.secondEnergy = 0;
        PacketDistributor.sendToPlayer(player, new SyncRadiationPayload(rad.currentDoseRateMicroRPerHour, rad.countsPerSecond));
    }
}
