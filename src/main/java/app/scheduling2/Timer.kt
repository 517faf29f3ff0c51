package app.scheduling2

/**
 * Runs a [Runnable] after a delay, keyed by a message id.
 */
interface Timer {

    /**
     * Scheduling again with the same message id replaces the pending run.
     */
    fun schedule(message: Int, delay: Long, runnable: Runnable)
}
