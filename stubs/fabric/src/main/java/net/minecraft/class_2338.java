// Stand-in for Minecraft's BlockPos (intermediary name).
package net.minecraft;

public class class_2338 {
}
