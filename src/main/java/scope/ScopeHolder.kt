package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Contains main coroutine scope
 */

object ScopeHolder {
    /**
     * Every read creates a new MainScope, so cancelling one obtained scope never cancels jobs
     * launched from another.
     */
    val scope: CoroutineScope
    get() = MainScope()
}
