// Stand-in for NeoForge's BlockEvent: BreakEvent, a player breaks a block.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BlockEvent {
    /**
     * Unlike NeoForge's, not cancellable and carries no level or position.
     */
    public static class BreakEvent extends Event {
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
