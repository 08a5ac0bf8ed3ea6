// Stand-in for Minecraft 1.20.1's BuiltInRegistries (SRG names): blocks and entity types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>();
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>();
}
