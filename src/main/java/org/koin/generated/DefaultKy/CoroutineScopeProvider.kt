/*
 * Builds a new CoroutineScope on each call, running on Dispatchers.Default limited to one task at
 * a time. Its SupervisorJob keeps one failed child from cancelling the others, and its error
 * handler comes from lazyTertiaryDependency.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeProvider(
    val lazyTertiaryDependency: LazyTertiaryDependency
) : Function0<CoroutineScope> {
    /**
     * Reading tertiaryLazy.value initializes the lazy on first use, and the cast throws if that
     * value is not a CoroutineExceptionHandler.
     */
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default
            .limitedParallelism(1)
            + SupervisorJob()
            + lazyTertiaryDependency.tertiaryLazy.value as CoroutineExceptionHandler)
}
