/*
 * Each call builds a fresh CoroutineScope from Dispatchers.Default, a new SupervisorJob and the
 * context in owner.tertiaryLazy.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class ScopeFactoryLambda(
    private val owner: LazyDependencies,
) : () -> Any? {
    public override operator fun invoke(): Any? =
        CoroutineScope(Dispatchers.Default + SupervisorJob() + owner.tertiaryLazy.value)
}
