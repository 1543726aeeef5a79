// Stand-in for a data component type: a typed key into an ItemStack's components.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
