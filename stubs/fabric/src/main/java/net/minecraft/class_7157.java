// Stand-in for Minecraft's CommandRegistryAccess (intermediary name).
package net.minecraft;

public class class_7157 {
}
