// Stand-in for the game's packet buffer, over a real netty ByteBuf: the reads and writes Isotopix uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeInt(int value) { source.writeInt(value); }
    public int readInt() { return source.readInt(); }
    public void writeFloat(float value) { source.writeFloat(value); }
    public float readFloat() { return source.readFloat(); }
    public void writeDouble(double value) { source.writeDouble(value); }
    public double readDouble() { return source.readDouble(); }

    /**
     * The game writes the byte count as a VarInt and rejects strings over a length limit; here a
     * plain int and no limit.
     */
    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() { return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString(); }

    /**
     * The game packs the position into one long; here three ints.
     */
    public void writeBlockPos(BlockPos pos) {
        source.writeInt(pos.getX());
        source.writeInt(pos.getY());
        source.writeInt(pos.getZ());
    }

    public BlockPos readBlockPos() { return new BlockPos(source.readInt(), source.readInt(), source.readInt()); }

    public void writeVec3(Vec3 v) {
        writeDouble(v.x);
        writeDouble(v.y);
        writeDouble(v.z);
    }

    public Vec3 readVec3() { return new Vec3(readDouble(), readDouble(), readDouble()); }

    public <T> void writeCollection(Collection<T> items, BiConsumer<FriendlyByteBuf, T> writer) {
        writeInt(items.size());
        for (T item : items) writer.accept(this, item);
    }

    public <T> List<T> readList(Function<FriendlyByteBuf, T> reader) {
        int size = readInt();
        List<T> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) items.add(reader.apply(this));
        return items;
    }
}
