// Stand-in for a compound tag, holding the boolean flags Isotopix stores.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Boolean> flags = new HashMap<>();

    public boolean getBoolean(String key) { return flags.getOrDefault(key, false); }
    public void putBoolean(String key, boolean value) { flags.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.flags.putAll(flags);
        return copy;
    }
}
