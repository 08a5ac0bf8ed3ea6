// Stand-in for Fabric API's Event: its invoker calls the listeners; the first result not PASS wins.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Class<T> type) {
        // Fabric gives each event its own invoker from a factory; this one proxy serves every type
        // and rethrows listener exceptions unwrapped.
        invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                Object result;
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (result != null && result != class_1269.field_5811) {
                    return result;
                }
            }
            return method.getReturnType() == class_1269.class ? class_1269.field_5811 : null;
        }));
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
