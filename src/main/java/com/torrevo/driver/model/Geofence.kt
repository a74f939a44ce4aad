/*
 * Describes an area as a list of polygons, each given as a list of LatLong points.
 */
package com.torrevo.driver.model

class Geofence(val polygons: List<List<LatLong>>)
