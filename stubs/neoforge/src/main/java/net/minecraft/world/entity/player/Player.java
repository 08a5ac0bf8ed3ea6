// Stand-in for Minecraft 1.21.5's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    /**
     * Takes no level or profile, unlike Minecraft's.
     */
    public Player(EntityType<?> type) {
        super(type);
    }
}
