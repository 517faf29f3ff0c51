package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeProviderLambda(val owner: LazyDependencies) : Function0<CoroutineScope> {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other children.
     */
    override fun invoke(): CoroutineScope = CoroutineScope(eo.e1_2.c() + SupervisorJob() + (owner.contextElement.value as eo.l0_2))
}
