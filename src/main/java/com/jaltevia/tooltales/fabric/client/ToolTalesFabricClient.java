/*
 * Client-side entry point that hooks item tooltips, so the lines ToolTalesMemory.tooltip returns
 * for a stack are added to what that tooltip already shows.
 */
package com.jaltevia.tooltales.fabric.client;

import com.jaltevia.tooltales.fabric.ToolTalesMemory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

@Environment(EnvType.CLIENT)
public final class ToolTalesFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// addAll appends at the end, so these lines come after whatever tooltip lines were already
		// collected when this callback runs.
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> lines.addAll(ToolTalesMemory.tooltip(stack)));
	}
}
