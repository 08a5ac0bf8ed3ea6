// Stand-in for Minecraft's TooltipType (intermediary name).
package net.minecraft;

public class class_1836 {
}
