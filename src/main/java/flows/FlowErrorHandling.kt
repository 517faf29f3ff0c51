package flows

import androidx.lifecycle.LifecycleOwner
import extensions.collectWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

/**
 * Collects the flow while the owner is started (as collectWithLifecycle); an error of the flow is
 * logged and ends the collection instead of the screen.
 */
fun <T> Flow<T>.collectWithErrorHandler(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    catch { Timber.e(it) }.collectWithLifecycle(owner, action = action)
