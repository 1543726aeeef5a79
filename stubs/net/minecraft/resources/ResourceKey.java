// Stand-in for a registry's key: a typed token that DeferredRegister is created with.
package net.minecraft.resources;

public final class ResourceKey<T> {
}
