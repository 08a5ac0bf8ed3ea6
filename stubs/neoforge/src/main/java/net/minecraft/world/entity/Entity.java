// Stand-in for Minecraft 1.21.5's Entity.
package net.minecraft.world.entity;

public class Entity {
    private final EntityType<?> type;

    /**
     * Takes no level, unlike Minecraft's constructor.
     */
    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }
}
