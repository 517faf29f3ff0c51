/*
 * One pager page: owning story, index within it, last-page flag, content and background.
 */
package app.stories2

import app.story.Banner

data class PagerItem(
    val id: String,
    val index: Int,
    val storyId: String,
    val last: Boolean,
    val type: Banner.Type,
    val innerContent: TopTextsData,
    val background: Background,
)
