package org.koin.generated.DefaultKy

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * The settings that `EventSender2` builds its clickstream client for (an environment such as `PsiState`
 * extends it); [flags] as its subclasses pass them.
 */
open class UiEvent(val primary: String, val secondary: String, val flags: Int = 0)

/** The sign-in state as flows of the two ids that `EventSender2` builds its client for. */
interface AppStateRepository : AppStateHolder {
    fun primaryFlow(): Flow<String>
    fun secondaryFlow(): Flow<String>
}

/** Rebuilds `EventSender2`'s client each time the two ids change (the block it combines them with). */
class ClientConfigUpdate(private val sender: EventSender2, completion: Continuation<*>?) : suspend (String, String) -> Unit {
    override suspend fun invoke(primary: String, secondary: String) {
        val config = UiEvent(primary, secondary)
        sender.clientConfig = config
        sender.client = sender.buildNetworkClient(config)
    }
}
