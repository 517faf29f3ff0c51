/*
 * Each public method sends one stories event through log. Every event uses the screen name
 * "stories_screen" and the group_id and id params. Action and error events add one more param.
 */
package app.stories

import app.analytics6.LogEventUseCase

/** The stories screen's events; each names the story (group_id) and its banner (id). */
class StoriesAnalytics(private val logEvent: LogEventUseCase) {
    fun trackStoryAction(groupId: String, id: String, name: String) = log("stories_action", groupId, id, "name" to name)

    fun trackStoryClosed(groupId: String, id: String) = log("stories_closed", groupId, id)

    fun trackError(groupId: String, id: String, message: String) = log("stories_error", groupId, id, "message" to message)

    fun trackImageShown(groupId: String, id: String) = log("stories_image_shown", groupId, id)

    fun trackNextStory(groupId: String, id: String) = log("stories_next_story", groupId, id)

    fun trackPreviousStory(groupId: String, id: String) = log("stories_previous_story", groupId, id)

    fun trackNextItem(groupId: String, id: String) = log("stories_next_item", groupId, id)

    fun trackPreviousItem(groupId: String, id: String) = log("stories_previous_item", groupId, id)

    /**
     * The extra pairs are added after the base map, so an extra keyed "group_id" or "id" would
     * replace the base value. For example, trackError("g", "s", "timeout") sends {group_id=g,
     * id=s, message=timeout}.
     */
    private fun log(event: String, groupId: String, id: String, vararg extra: Pair<String, String>) {
        logEvent.execute(
            eventName = event,
            screenName = "stories_screen",
            params = mapOf("group_id" to groupId, "id" to id) + extra,
        )
    }
}
