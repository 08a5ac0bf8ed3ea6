// Stand-in for Minecraft 1.20.1's Component (SRG names): a literal string and its formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private ChatFormatting formatting;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public Component m_130940_(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
