/*
 * Target page, a progress to snap to or null, and a swipe flag.
 */
package app.stories2

internal class PageChange(
    val progress: Float?,
    val page: Int,
    val isSwipe: Boolean,
)
