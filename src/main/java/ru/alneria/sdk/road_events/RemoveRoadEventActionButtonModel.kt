/*
 * Backs the remove button on a road event card. Its name and negative highlight are fixed, and it
 * has no icon or count. A click launches a coroutine that awaits the remover and forwards the
 * result to a completion channel supplied by the caller.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.await

internal class RemoveRoadEventActionButtonModel(
    context: Context,
    private val remover: Remover,
    private val coroutineScope: CoroutineScope,
    private val removeCompletedChannel: MutableChannel<ActionResult>
) : RoadEventActionButtonModel {
    override val icon: RoadEventActionButtonModel.Icon? = null
    override val name = context.getString(R.string.dgis_remove_road_event)
    override val countChannel: StatefulChannel<Int?> = MutableStatefulChannel(null)
    override val highlightChannel: StatefulChannel<RoadEventActionButtonModel.Highlight> =
        MutableStatefulChannel(RoadEventActionButtonModel.Highlight.Negative)

    /**
     * Every click starts a separate removal and sends its own result.
     */
    override fun onClicked() {
        coroutineScope.launch {
            val result = remover.remove().await()
            removeCompletedChannel.send(result)
        }
    }
}
