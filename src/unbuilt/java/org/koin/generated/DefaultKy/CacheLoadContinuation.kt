/*
 * Reads the text from the owner's ResolutionResult and, only when it is non-empty, launches
 * configEmit on its secondary scope without waiting.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch

internal suspend fun cacheLoad(owner: ResolvedPair) {
    val holder = owner.dataSource as ResolutionResult
    val content = holder.state.value as String
    if (content != "") {
        holder.lazy.secondary.launch {
            configEmit(holder, content)
        }
    }
}
