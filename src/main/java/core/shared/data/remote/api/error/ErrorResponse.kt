package core.shared.data.remote.api.error

/**
 * Base of the API error bodies ({"code","message"}). Subclasses declare the JSON fields;
 * errorMessage is the message of the exception that the error stands for.
 */
open class ErrorResponse(code: String?, message: String) {
    /**
     * Transient, so field-based serializers leave it out of the error body. Subclasses' own fields
     * carry the JSON.
     */
    @Transient
    private val text: String? = message

    open fun getException(): Exception = Exception(text)

    /**
     * Empty, not null, when the exception has no message.
     */
    val errorMessage: String
        get() = getException().message.orEmpty()
}
