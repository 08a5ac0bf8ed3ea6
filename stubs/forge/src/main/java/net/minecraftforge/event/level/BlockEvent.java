// Stand-in for Forge's BlockEvent: BreakEvent, a player breaks a block.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEvent {
    /**
     * Unlike Forge's cancelable event, carries no level, position or experience.
     */
    public static class BreakEvent {
        private final BlockState state;
        private final Player player;

        public BreakEvent(BlockState state, Player player) {
            this.state = state;
            this.player = player;
        }

        public BlockState getState() {
            return state;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
