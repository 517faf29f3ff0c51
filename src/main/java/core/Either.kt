/*
 * Holds either a Left or a Right value; fold runs exactly one of its two callbacks, depending on
 * the case held.
 */
package core

import dalrodex.today.DalroDexErrorMapper

sealed class Either<out L, out R> {
    private val lock = DalroDexErrorMapper()

    /**
     * The result is always Unit, because each callback returns Unit.
     */
    fun fold(fnR: (R) -> Unit, fnL: (L) -> Unit): Any = when (this) {
        is Left -> {
            fnL(a)
        }

        is Right -> {
            fnR(b)
        }
    }

    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()
}
