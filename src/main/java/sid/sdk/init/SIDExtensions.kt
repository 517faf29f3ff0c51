package sid.sdk.init

/**
 * Runs block of code if SID class is initialized.
 *
 * @throws IllegalStateException If SID is not initialized.
 * @return Result of block execution
 */
inline fun <T> SID.runIfInitialized(body: () -> T): T {
    // The check runs before body, so body never runs when the library is uninitialized.
    if (isInitialized.not()) {
        error("В начале инициализируйте библиотеку - SID.Initializer.initialize(application)")
    }
    return body()
}

/**
 * Runs block of code if SID class is initialized.
 *
 * @throws IllegalStateException If SID is not initialized.
 * @return Result of block execution
 */
suspend inline fun <T> SID.runIfInitializedSuspend(body: suspend () -> T): T {
    // Being inline, body may suspend in the caller's coroutine; the check itself does not suspend.
    if (isInitialized.not()) {
        error("В начале инициализируйте библиотеку - SID.Initializer.initialize(application)")
    }
    return body()
}
