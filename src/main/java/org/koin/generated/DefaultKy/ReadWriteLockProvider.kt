/*
 * Factory returning a new non-fair ReentrantReadWriteLock on each call, so no two calls share one.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.locks.ReentrantReadWriteLock

object ReadWriteLockProvider : () -> ReentrantReadWriteLock {
    override fun invoke(): ReentrantReadWriteLock = ReentrantReadWriteLock()
}
