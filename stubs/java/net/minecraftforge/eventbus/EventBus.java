// Stand-in for Forge's EventBus: listeners by event type; a registered class's static @SubscribeEvent methods,
// a second registration of the same class ignored.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

/**
 * Keeps listeners in one list and calls each one whose event type matches, in the order they were
 * added, with no priorities or cancelling.
 */
public class EventBus implements IEventBus {
  private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new CopyOnWriteArrayList<>();
  private final Set<Object> registered = ConcurrentHashMap.newKeySet();

  @Override
  public void register(Object target) {
    // Object instances are ignored here, where Forge's bus registers their non-static listener
    // methods.
    if (!(target instanceof Class<?> type) || !registered.add(target)) {
      return;
    }
    for (Method method : type.getDeclaredMethods()) {
      if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
        method.setAccessible(true);
        listeners.add(Map.entry(method.getParameterTypes()[0], event -> invoke(method, event)));
      }
    }
  }

  private static void invoke(Method method, Object event) {
    try {
      method.invoke(null, event);
    } catch (InvocationTargetException failure) {
      if (failure.getCause() instanceof RuntimeException runtime) {
        throw runtime;
      }
      throw new IllegalStateException(failure.getCause());
    } catch (IllegalAccessException failure) {
      throw new IllegalStateException(failure);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Consumer<T> listener) {
    addListener((Class<T>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
  }

  @Override
  public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
    listeners.add(Map.entry(eventType, event -> listener.accept(eventType.cast(event))));
  }

  @Override
  public <T extends Event> T post(T event) {
    for (Map.Entry<Class<?>, Consumer<Object>> listener : listeners) {
      if (listener.getKey().isInstance(event)) {
        listener.getValue().accept(event);
      }
    }
    return event;
  }
}
