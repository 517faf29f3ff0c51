/*
 * Factory function that builds a new LazyDependencies on each call.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

object InstanceFactoryLambda : Function0<Any> {
    override fun invoke(): LazyDependencies {
        return LazyDependencies()
    }
}
