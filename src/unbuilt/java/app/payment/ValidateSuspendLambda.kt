/*
 * Returns error text built from the value when the store's result is a failed load, an empty or
 * empty-list state, or a SessionIdResult; otherwise returns null.
 */
package app.payment

suspend fun validateValue(value: String, errorStore: ErrorStore): Any? {
    val result = errorStore.result

    // A Loading result with any other status falls through to null.
    return if (result is Loading
        && (result.loadingStatus is ServerErrorStatus || result.loadingStatus is NetworkErrorStatus)
    ) {
        ErrorTextFactory.create(value)
    } else if (result is EmptyStateF) {
        ErrorTextFactory.create(value)
    } else if (result is EmptyListStateF) {
        ErrorTextFactory.create(value)
    } else if (result is SessionIdResult) {
        ErrorTextFactory.create(value)
    } else {
        null
    }
}
