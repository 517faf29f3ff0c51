package ru.fendatia.cbr.internal.core.domain.base

import ru.fendatia.cbr.internal.core.domain.model.Result2

/**
 * Экзекьютим в зависимости от резульата.
 */
suspend fun <L, R> Result2<L, R>.fold(onError: suspend (L) -> Unit, onSuccess: suspend (R) -> Unit) =
    when (this) {
        is Result2.Failure -> onError(value)
        is Result2.Success -> onSuccess(value)
    }
