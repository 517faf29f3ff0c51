/*
 * Builds a main-dispatcher coroutine scope with a supervisor job, so one child's failure does not
 * cancel its siblings, and with the exception handler from the owner's tertiaryLazy.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeProviderLambda(val owner: LazyDependencies) : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + (owner.tertiaryLazy.value as CoroutineExceptionHandler))
}
