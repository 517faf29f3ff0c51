/*
 * Contract for starting and stopping asynchronous work, each call returning a ListenableFuture.
 */
package tasks

import com.google.common.util.concurrent.ListenableFuture

interface AsyncTasks {
    fun start(): ListenableFuture<Void>
    fun stop(): ListenableFuture<Void>
}
