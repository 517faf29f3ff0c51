// Stand-in for the document-check SDK's use-case result (not in the tree, served by no registry).
package ru.fendatia.cbr.internal.core.domain.model

sealed class Result2<out L, out R> {
    data class Failure<out L>(val value: L) : Result2<L, Nothing>()
    data class Success<out R>(val value: R) : Result2<Nothing, R>()
}
