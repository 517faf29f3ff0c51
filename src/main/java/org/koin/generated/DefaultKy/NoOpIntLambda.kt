/*
 * Accepts any Number and converts it with toInt, discarding the result.
 */
package org.koin.generated.DefaultKy

object NoOpIntLambda : (Number) -> Unit {

    override fun invoke(p1: Number) {
        p1.toInt()
    }
}
