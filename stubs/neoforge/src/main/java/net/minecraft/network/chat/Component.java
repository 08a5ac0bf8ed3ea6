// Stand-in for Minecraft 1.21.5's Component: a literal string and its formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private ChatFormatting formatting;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    /**
     * Gives the bare text, unlike the game, whose toString also shows style.
     */
    @Override
    public String toString() {
        return text;
    }
}
