/*
 * Pairs the flat list of pager pages with the list of stories.
 */
package app.stories2

class BannerFeed(
    val banners: List<PagerItem>,
    val stories: List<StoryItem>
)
