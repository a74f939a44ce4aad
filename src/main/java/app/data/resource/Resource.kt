package app.data.resource

/**
 * Result of one request: either its data or the error that stopped it.
 */
open class Resource<T> {
    private val data: T?
    private val error: Throwable?

    constructor(data: T?) {
        this.data = data
        this.error = null
    }

    /**
     * A bare null literal matches both constructors and does not compile, so a null argument needs
     * a type. A null error leaves both fields null, so hasData and hasError both return false.
     */
    constructor(error: Throwable?) {
        this.data = null
        this.error = error
    }

    fun hasError(): Boolean = error != null

    fun hasData(): Boolean = data != null

    /**
     * Throws whenever data is null, even after a successful request that returned null. Any stored
     * error becomes the cause.
     */
    val requireData: T
        get() = data ?: throw IllegalStateException("Resource has no data", error)

    val requireError: Throwable
        get() = error ?: throw IllegalStateException("Resource has no error")
}
