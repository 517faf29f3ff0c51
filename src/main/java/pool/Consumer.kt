package pool

/**
 * Represents an operation that accepts a single input argument and returns no result.
 * Unlike most other functional interfaces, Consumer is expected to operate via side-effects.
 *
 * @param <T> type parameter
 */
interface Consumer<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    fun accept(value: T)
}
