/*
 * Singleton factory returning a new ReentrantReadWriteLock on each invocation.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.locks.ReentrantReadWriteLock

object LockFactory : Function0<ReentrantReadWriteLock> {
    override fun invoke(): ReentrantReadWriteLock = ReentrantReadWriteLock()
}
