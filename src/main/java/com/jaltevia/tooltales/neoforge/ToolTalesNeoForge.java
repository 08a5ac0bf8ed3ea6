/*
 * Mod entry point: loads the config, then registers the event handlers.
 */
package com.jaltevia.tooltales.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(ToolTalesNeoForge.MOD_ID)
public final class ToolTalesNeoForge {
    public static final String MOD_ID = "tooltales";

    public ToolTalesNeoForge(IEventBus modEventBus) {
        // Loading first sets the config before any handler can read it.
        ToolTalesConfig.load();
        NeoForge.EVENT_BUS.register(ToolTalesEvents.class);
    }
}
