// Stand-in for Minecraft 1.20.1's CommandSourceStack (SRG names): a command's player and feedback.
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

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // Records the message, ignoring broadcastToOps; Minecraft sends it to the source and
        // possibly to operators.
        feedback.add(message.get());
    }

    public List<Component> feedback() {
        return feedback;
    }
}
