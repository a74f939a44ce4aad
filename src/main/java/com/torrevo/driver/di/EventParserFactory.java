/*
 * Exposes EventModule's EventParser through Dagger's Factory, calling the module on every get()
 * without dependencies and failing fast on a null parser.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EventParser via EventModule.provideEventParser.
 */
public final class EventParserFactory implements Factory<EventParser> {
  private final EventModule module;

  public EventParserFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public EventParser get() {
    return provideEventParser(module);
  }

  /**
   * Plain construction with no validation; a null module only fails once get() calls through it.
   */
  public static EventParserFactory create(EventModule module) {
    return new EventParserFactory(module);
  }

  public static EventParser provideEventParser(EventModule instance) {
    return Preconditions.checkNotNull(instance.provideEventParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
