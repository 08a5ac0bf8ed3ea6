// Stand-in for Minecraft's EntityHitResult (intermediary name).
package net.minecraft;

public class class_3966 {
}
