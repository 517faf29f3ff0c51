/*
 * Watches an activity's window layout and passes each change of its first folding feature to one
 * listener. Registering starts a collecting job on the given executor and replaces any earlier
 * job, while unregistering cancels it.
 */
package app.folding

import android.app.Activity
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FoldingFeatureObserver(
    private val windowInfoTracker: WindowInfoTracker,
    private val executor: Executor
) {

    private var registrationJob: Job? = null
    /**
     * Read at each emission, so it can be set after registering; features emitted while it is null
     * are dropped.
     */
    private var listener: FoldingFeatureListener? = null

    private fun findFoldingFeature(windowLayoutInfo: WindowLayoutInfo): FoldingFeature? =
        windowLayoutInfo.displayFeatures
            .firstOrNull { it is FoldingFeature } as? FoldingFeature

    fun registerLayoutStateChangeCallback(activity: Activity) {
        this.registrationJob?.cancel()
        this.registrationJob = CoroutineScope(executor.asCoroutineDispatcher()).launch {
            // Layouts without a folding feature are skipped, and a feature equal to the last one
            // is not passed on again.
            windowInfoTracker.windowLayoutInfo(activity)
                .mapNotNull { windowLayoutInfo -> findFoldingFeature(windowLayoutInfo) }
                .distinctUntilChanged()
                .collect { listener?.onFoldingFeatureChanged(it) }
        }
    }

    fun setOnFoldingFeatureChangeListener(onFoldingFeatureChangeListener: FoldingFeatureListener) {
        this.listener = onFoldingFeatureChangeListener
    }

    fun unregisterLayoutStateChangeCallback() {
        registrationJob?.cancel()
    }

    fun interface FoldingFeatureListener {

        fun onFoldingFeatureChanged(foldingFeature: FoldingFeature)

    }

}
