/*
 * A shared, stateless result callback that discards every Resource passed to it.
 */
package app.util

import app.data.resource.Resource

internal object NoOpResultLambda : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        // ignore
    }
}
