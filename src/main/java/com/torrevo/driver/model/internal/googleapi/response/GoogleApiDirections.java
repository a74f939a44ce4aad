/*
 * Read-only model of a Google Directions API response: a status string plus a list of routes, each
 * with a bounding box and an overview polyline. The class has no constructors or setters, so every
 * value comes from whatever fills the private fields. Unset objects read back as null and unset
 * coordinates as 0.0.
 */
package com.torrevo.driver.model.internal.googleapi.response;

import java.util.List;

//
// route 0 object array
// overview polyline object
//      points string
// south west/north east object
//      lat/long double
// status string
//

public class GoogleApiDirections {
    public List<Route> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Holds the routes in response order; this is null, not empty, if the response carried no
     * routes.
     */
    private List<Route> routes;
    private String status;

    public static class Route {
        public Bounds getBounds() {
            return bounds;
        }

        public Polyline getOverview_polyline() {
            return overview_polyline;
        }

        private Bounds bounds;
        private Polyline overview_polyline;

        /**
         * The points string is the route's shape in Google's encoded-polyline format and must be
         * decoded before use as coordinates.
         */
        public static class Polyline {
            public String getPoints() {
                return points;
            }

            private String points;
        }

        /**
         * The northeast and southwest corners together give the box that encloses the route.
         */
        public static class Bounds {
            public Bound getNortheast() {
                return northeast;
            }

            public Bound getSouthwest() {
                return southwest;
            }

            private Bound northeast;
            private Bound southwest;

            public static class Bound {
                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                private double lat;
                private double lng;
            }
        }
    }
}
