// Stand-in for Minecraft's LivingEntity (intermediary name): an entity with a stack in each hand.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    public class_1309(class_1299<?> type) {
        super(type);
    }

    public class_1799 method_6047() {
        return hands[class_1268.field_5808.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }
}
