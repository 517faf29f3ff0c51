package ru.alneria.sdk.road_events

import ru.alneria.sdk.StatefulChannel

/**
 * What a road event card's action button shows and does: an icon or a name, a count and a highlight that follow
 * their channels, and a click (a vote, or removing the event).
 */
internal interface RoadEventActionButtonModel {
    val icon: Icon?
    val name: String?
    val countChannel: StatefulChannel<Int?>
    val highlightChannel: StatefulChannel<out Highlight?>

    fun onClicked()

    enum class Icon { Like, Dislike }

    enum class Highlight { Positive, Negative }
}
