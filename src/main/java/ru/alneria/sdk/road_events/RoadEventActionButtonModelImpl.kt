/*
 * Turns one RoadEventAction into the state its button shows. The icon or name is chosen once from
 * the action type, while the count and highlight follow the action's info channel. A click toggles
 * the action on the given coroutine scope and then reports the action with its result on the
 * shared completion channel.
 */
package ru.alneria.sdk.road_events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.await
import ru.alneria.sdk.map

internal class RoadEventActionButtonModelImpl(
    private val action: RoadEventAction,
    private val coroutineScope: CoroutineScope,
    private val actionCompletedChannel: MutableChannel<Pair<RoadEventAction, ActionResult>>
) : RoadEventActionButtonModel {
    private val type = action.type

    /**
     * LIKE and DISLIKE get an icon, while CONFIRMATION and DISPROOF get none and fall back to the
     * text name below.
     */
    override val icon: RoadEventActionButtonModel.Icon? = when (type) {
        RoadEventActionType.LIKE -> RoadEventActionButtonModel.Icon.Like
        RoadEventActionType.DISLIKE -> RoadEventActionButtonModel.Icon.Dislike
        RoadEventActionType.CONFIRMATION, RoadEventActionType.DISPROOF -> null
    }
    /**
     * The name is kept only when there is no icon, so a button never carries both.
     */
    override val name: String? = action.name.takeIf { icon == null }
    /**
     * Both null and zero map to null, so a count of 0 shows no number, while a count of 3 stays 3.
     */
    override val countChannel: StatefulChannel<Int?> =
        action.infoChannel
            .map { info -> info.count.takeIf { c -> c != null && c != 0 } }
    /**
     * A highlight appears only while the state is SET: positive for LIKE and CONFIRMATION,
     * negative for DISLIKE and DISPROOF. Any other state gives null.
     */
    override val highlightChannel: StatefulChannel<RoadEventActionButtonModel.Highlight?> =
        action.infoChannel
            .map { info ->
                if (info.state == RoadEventActionState.SET) when (type) {
                    RoadEventActionType.LIKE -> RoadEventActionButtonModel.Highlight.Positive
                    RoadEventActionType.DISLIKE -> RoadEventActionButtonModel.Highlight.Negative
                    RoadEventActionType.CONFIRMATION -> RoadEventActionButtonModel.Highlight.Positive
                    RoadEventActionType.DISPROOF -> RoadEventActionButtonModel.Highlight.Negative
                } else null
            }

    override fun onClicked() {
        // The state is read inside the coroutine when the click runs: SET leads to reset, any
        // other state to set.
        coroutineScope.launch {
            val jobFuture =
                if (action.info.state == RoadEventActionState.SET)
                    action.reset()
                else action.set()
            // The coroutine suspends until the operation finishes, so each click sends exactly one
            // pair, and only after its result is known.
            val result = jobFuture.await()
            actionCompletedChannel.send(Pair(action, result))
        }
    }
}
