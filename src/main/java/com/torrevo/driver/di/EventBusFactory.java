package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EventBus via DatabaseModule.provideEventDispatcher, despite that method's name.
 */
public final class EventBusFactory implements Factory<EventBus> {
  private final DatabaseModule module;

  public EventBusFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static EventBusFactory create(DatabaseModule module) {
    return new EventBusFactory(module);
  }

  public static EventBus provideEventBus(DatabaseModule instance) {
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNull(instance.provideEventDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
