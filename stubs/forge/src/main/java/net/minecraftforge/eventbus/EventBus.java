// Stand-in for Forge's event bus: posts each event to the static @SubscribeEvent methods taking it.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Method> handlers = new ArrayList<>();

    public void register(Class<?> handlerClass) {
        for (Method method : handlerClass.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                handlers.add(method);
            }
        }
    }

    /**
     * Unlike Forge's bus, handlers run in registration order, with no priorities or cancellation
     * checks.
     */
    public void post(Object event) {
        for (Method handler : handlers) {
            if (handler.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
