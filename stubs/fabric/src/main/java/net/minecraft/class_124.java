// Stand-in for Minecraft's Formatting (intermediary names): dark gray and gray.
package net.minecraft;

public enum class_124 {
    field_1063, field_1080
}
