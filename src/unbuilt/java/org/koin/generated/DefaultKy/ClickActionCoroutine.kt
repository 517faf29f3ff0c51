/*
 * Casts the shared config to ResolutionResult and its dependencies to LazyDependencies. It then
 * launches ConfigEmitCoroutine with caseEvent on their secondary scope, ignoring the scope passed
 * in.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickActionCoroutine(
    val context: ConfigAndScope,
    val caseEvent: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val configs = context.config as ResolutionResult
        val coroutineScope = (configs.dependencies as LazyDependencies).secondary
        coroutineScope.launch(block = ConfigEmitCoroutine(configs, caseEvent))
    }
}
