/*
 * Builds a suspend block that removes the entry for entityId and marks that id inactive in the
 * container.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

fun DependencyBundle.removeEntryCoroutine(entityId: String): suspend CoroutineScope.() -> Unit = {
    entries.remove(entityId)
    (container as ContainerImpl).setActive(entityId, false)
}
