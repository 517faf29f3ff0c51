/*
 * Keeps one observable state per story key. Any setter or observer creates that state with
 * defaults on first use. Each setter rewrites only its own fields through update on that key's
 * flow. An observer obtained before any setter shares the same flow and sees every later change.
 */
package app.story.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StoryStateRegistry {
    /**
     * Entries are never removed, so a key keeps its flow for the registry's lifetime.
     */
    private val statesById = hashMapOf<String, MutableStateFlow<StoriesListItemState>>()

    fun updateTitle(uniqueId: String, title: String?, titleColor: Int?) {
        // A null title is stored as an empty string, while a null titleColor stays null.
        statesById.getOrCreateState(uniqueId).update {
            it.copy(
                title = title ?: "",
                titleColor = titleColor
            )
        }
    }

    /**
     * A null storyId is stored as -1, the same id a new state starts with.
     */
    fun setStoryId(uniqueId: String, storyId: Int?) {
        statesById.getOrCreateState(uniqueId).update {
            it.copy(
                id = storyId ?: -1
            )
        }
    }

    fun setOpened(uniqueId: String, opened: Boolean) {
        statesById.getOrCreateState(uniqueId).update {
            it.copy(
                opened = opened
            )
        }
    }

    fun updateImage(uniqueId: String, imageUrl: String?, backgroundColor: Int?) {
        statesById.getOrCreateState(uniqueId).update {
            it.copy(
                imageUrl = imageUrl,
                backgroundColor = backgroundColor
            )
        }
    }

    fun observeState(uniqueId: String): StateFlow<StoriesListItemState> {
        // Callers get a read-only view of the same flow that the setters update.
        return statesById.getOrCreateState(uniqueId).asStateFlow()
    }

    private fun HashMap<String, MutableStateFlow<StoriesListItemState>>.getOrCreateState(
        uniqueId: String
    ): MutableStateFlow<StoriesListItemState> {
        getOrPut(uniqueId) {
            MutableStateFlow(
                StoriesListItemState(
                    id = -1,
                    title = "",
                    titleColor = null,
                    backgroundColor = null,
                    imageUrl = "",
                    opened = false
                )
            )
        }

        // getOrPut has already stored the entry, so this lookup finds it.
        return get(uniqueId)!!
    }
}
