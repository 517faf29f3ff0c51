package ru.fendatia.cbr.internal.ml.core

/** An on-device model that classifies one input, such as a document photo. */
interface PhotoClassifier<I, O> {

    sealed class Result<out T> {
        data class Failure(val error: Throwable) : Result<Nothing>()
    }

    suspend fun classify(input: I): Result<O>
}
