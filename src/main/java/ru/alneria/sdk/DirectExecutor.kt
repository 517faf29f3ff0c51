/*
 * Executor that runs each command immediately on the calling thread.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
