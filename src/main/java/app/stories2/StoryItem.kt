package app.stories2

/**
 * One story of the pager: its place among the stories, how many pages it has and whether it is the
 * last one.
 */
class StoryItem(
    val storyId: String,
    val storyIndex: Int,
    val pagesCount: Int,
    val previousStoryId: String?,
    val isLastStory: Boolean,
)
