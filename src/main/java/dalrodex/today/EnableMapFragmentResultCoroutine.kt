/*
 * A suspending callback that calls enableAllFeatures on the activity's feature store and ignores
 * the scope it is given.
 */
package dalrodex.today

import kotlinx.coroutines.CoroutineScope

internal class EnableMapFragmentResultCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.featureStore.enableAllFeatures()
    }
}
