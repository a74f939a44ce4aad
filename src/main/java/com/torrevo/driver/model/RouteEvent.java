/*
 * Immutable event that tells whether a route was started, updated, cleared or failed, or whether
 * the destination changed. Each public constructor fills only the field that matches its type, and
 * the private constructor stores the values.
 */
package com.torrevo.driver.model;

public final class RouteEvent {

    public enum Type {
        DESTINATION_UPDATE, ROUTE_CLEAR, ROUTE_START, ROUTE_UPDATE, ROUTE_ERROR
    }

    private final Type type;
    private final Route route;
    private final LatLong destination;

    /**
     * Used for the types that carry no data, so both getRoute() and getDestination() return null.
     */
    public RouteEvent(Type type) {
        this(type, null, null);
    }

    public LatLong getDestination() {
        return destination;
    }

    public Route getRoute() {
        return route;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.name();
    }

    /**
     * Always tagged ROUTE_UPDATE; the destination is left null.
     */
    public RouteEvent(Route route) {
        this(Type.ROUTE_UPDATE, route, null);
    }

    /**
     * Always tagged DESTINATION_UPDATE; the route is left null.
     */
    public RouteEvent(LatLong destination) {
        this(Type.DESTINATION_UPDATE, null, destination);
    }

    private RouteEvent(Type type, Route route, LatLong destination) {
        this.type = type;
        this.route = route;
        this.destination = destination;
    }
}
