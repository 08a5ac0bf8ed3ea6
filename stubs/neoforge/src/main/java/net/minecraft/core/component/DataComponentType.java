// Stand-in for Minecraft 1.21.5's DataComponentType: the key of a stack's data component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
