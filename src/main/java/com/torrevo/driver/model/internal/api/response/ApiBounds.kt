/*
 * Holds a GeoJSON-style geometry: a type tag plus nested coordinate lists whose innermost lists
 * are positions.
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

class ApiBounds(
    @SerializedName("type") val type: String,
    @SerializedName("coordinates") val polygons: List<List<List<Double>>>
)
