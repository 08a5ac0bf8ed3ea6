// Stand-in for Minecraft's ServerCommandSource (intermediary name): a command's player and feedback.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final class_3222 player;
    private final List<class_2561> feedback = new ArrayList<>();

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // Records the message, ignoring broadcastToOps; Minecraft sends it to the source and
        // possibly to operators.
        feedback.add(message.get());
    }

    public List<class_2561> feedback() {
        return feedback;
    }
}
