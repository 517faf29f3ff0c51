package ru.alneria.sdk

/**
 * Holds either a success value of type S or an error of type E.
 */
public sealed class Result<out S, out E> {

    public val isSuccess: Boolean get() = this is Success<S>
    public val isFailure: Boolean get() = this is Failure<E>

    /**
     * Returns the encapsulated value if this instance represents [Success] or `null` if it is [Failure].
     */
    public fun getOrNull(): S? = when (this) {
        is Success -> this.value
        is Failure -> null
    }

    /**
     * Returns the encapsulated error if this instance represents [Failure] or `null` if it is [Success].
     */
    public fun errorOrNull(): E? = when (this) {
        is Success -> null
        is Failure -> this.error
    }

    /**
     * Invokes [onSuccess] with the encapsulated value if this instance represents [success][Result.Success]
     * or [onFailure] with the encapsulated error if this instance represents [failure][Result.Failure].
     */
    public fun fold(
        onSuccess: (value: S) -> Unit,
        onFailure: (value: E) -> Unit
    ) {
        when (this) {
            is Success -> onSuccess(this.value)
            is Failure -> onFailure(this.error)
        }
    }

    /**
     * A Failure is returned unchanged; it is a Result<Nothing, E>, so covariance lets it stand for
     * Result<R, E>, and transform is not called.
     */
    public inline fun <R> map(transform: (value: S) -> R): Result<R, E> =
        when (this) {
            is Success -> Success(transform(value))
            is Failure -> this
        }

    /**
     * Represents the failed state of [Result].
     * @param error the error describing the failure.
     */
    data class Failure<E>(val error: E) : Result<Nothing, E>()

    /**
     * Represents the successful state of [Result].
     * @param value the successful value.
     */
    data class Success<S>(val value: S) : Result<S, Nothing>()
}
