/*
 * A shared, stateless error callback that discards every throwable it receives.
 */
package app.util

internal object IgnoreThrowableLambda : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // ignore
    }
}
