package app.data.resource

/**
 * The request block that launchRequest runs; its value becomes the Resource's data.
 */
typealias ResourceSource = suspend () -> Any?
