/*
 * Mod entry point whose constructor loads the config before registering ToolTalesEvents' static
 * handlers on the Forge event bus.
 */
package com.jaltevia.tooltales.forge;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(ToolTalesForge.MOD_ID)
public final class ToolTalesForge {
    public static final String MOD_ID = "tooltales";

    public ToolTalesForge() {
        ToolTalesConfig.load();
        MinecraftForge.EVENT_BUS.register(ToolTalesEvents.class);
    }
}
