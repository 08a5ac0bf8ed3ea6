// Stand-in for Minecraft 1.21.5's CommandSourceStack: a command's player and feedback.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final List<Component> feedback = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * Only records the message and ignores broadcastToOps, unlike the game, which also informs
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        feedback.add(message.get());
    }

    public List<Component> feedback() {
        return feedback;
    }
}
