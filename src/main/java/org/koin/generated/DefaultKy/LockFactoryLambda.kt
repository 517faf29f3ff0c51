/*
 * Supplies a new ReentrantReadWriteLock on each call, typed as Any.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.locks.ReentrantReadWriteLock

public object LockFactoryLambda : Function0<Any> {
    override fun invoke(): Any = ReentrantReadWriteLock()
}
