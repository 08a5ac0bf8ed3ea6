// Stand-in for Minecraft 1.21.5's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Takes only an entity type, unlike Minecraft's, which needs server, level and profile.
     */
    public ServerPlayer(EntityType<?> type) {
        super(type);
    }
}
