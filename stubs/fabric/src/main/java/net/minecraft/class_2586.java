// Stand-in for Minecraft's BlockEntity (intermediary name).
package net.minecraft;

public class class_2586 {
}
