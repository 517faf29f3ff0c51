/*
 * Each invocation builds a new, separate reentrant read-write lock.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.locks.ReentrantReadWriteLock

val ReadWriteLockFactory: () -> ReentrantReadWriteLock = {
    ReentrantReadWriteLock()
}
