// Stand-in for Minecraft's ActionResult (intermediary name): PASS lets the game go on.
package net.minecraft;

public enum class_1269 {
    field_5811
}
