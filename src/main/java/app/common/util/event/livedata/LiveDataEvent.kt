package app.common.util.event.livedata

/**
 * One value pushed to observers as an event.
 */
class LiveDataEvent<T>(val value: T)
