package app.stories2

import app.story.Story

/**
 * One pager page; index counts pages within its story, starting at zero.
 */
internal data class PagerItem(
    val id: String,
    val index: Int,
    val storyId: String,
    val last: Boolean,
    val type: Story.StoryType,
    val innerContent: TopTextsData,
    val background: Background,
)
