/*
 * Hands out EventModule's EventBus through Dagger's Factory interface, asking the module on every
 * get() with no dependencies and no caching here.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EventBus via EventModule.provideEventBus.
 */
public final class EventBusFactory implements Factory<EventBus> {
  private final EventModule module;

  public EventBusFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static EventBusFactory create(EventModule module) {
    return new EventBusFactory(module);
  }

  /**
   * A null bus from the module becomes a NullPointerException at this point.
   */
  public static EventBus provideEventBus(EventModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
