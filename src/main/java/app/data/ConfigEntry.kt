package app.data

import com.google.gson.annotations.SerializedName

/**
 * One entry of the network config: the url of a config file.
 */
data class ConfigEntry(
    @SerializedName("url")
    val url: String
)
