/*
 * Implements the story repository on top of a StoriesApi, turning network responses into app story
 * models and keeping the current list in memory. fetchStories replaces the cached list, getStory
 * replaces it with the single fetched item, and getStories and hasStories read it. markStorySeen
 * records only items found in the current list, so it needs a prior fetch. postSeenStories sends
 * the banner ids of the recorded items and, on success, empties both the list and the seen set.
 * Private helpers convert banners, backgrounds, texts, buttons and banner types.
 */
package app.stories.repository

import banner.layout.BannerLayout.Background
import banner.layout.BannerLayout.BannerType
import banner.layout.BannerLayout.Button
import banner.layout.BannerLayout.Graphic
import banner.layout.BannerLayout.Texts
import banner.layout.StoriesResponse
import banner.layout.StoriesResponse.Story.Banner
import banner.layout.StoryCard
import banner.layout.StoryRequest
import banner.layout.StoryResponse
import app.stories.StoriesApi
import app.story.Banner as StoryBanner
import app.story.CurrentBannerIds as StoryIds
import app.story.Story as StoryDetail
import app.story.StoryItem

internal class StoriesRepositoryImpl(private val service: StoriesApi) : StoriesRepository {
    /**
     * Every successful fetchStories or getStory replaces this list, and a successful
     * postSeenStories empties it.
     */
    private var stories: List<StoryItem> = emptyList()
    private var ids: StoryIds? = null
    /**
     * Holds the item objects taken from the stories list, so postSeenStories can still read their
     * banners after the list changes.
     */
    private val seenStories = mutableSetOf<StoryItem>()

    /**
     * A failure from the service passes through unchanged; only a successful response is mapped to
     * StoryDetail.
     */
    override suspend fun getStoryByCode(code: String): Result<StoryDetail> {
        return service.getStoryByCode(code).map {
            mapStoryDetail(it)
        }
    }

    /**
     * On success the cache becomes a one-element list, so a later markStorySeen can match only
     * this story's id.
     */
    override suspend fun getStory(id: String): Result<StoryItem> {
        return service.getStory(id)
            .map { mapStory(it) }
            .onSuccess {
                stories = listOf(it)
            }
    }

    /**
     * Ids missing from the cached list are ignored, e.g. after clearStories or before any fetch
     * nothing is recorded.
     */
    override fun markStorySeen(storyId: String) {
        stories.find { it.id == storyId }?.let {
            seenStories.add(it)
        }
    }

    override fun setIds(ids: StoryIds) {
        this.ids = ids
    }

    /**
     * A null stories field maps to an empty list, so a success can still leave hasStories false;
     * on failure the previous cache is kept.
     */
    override suspend fun fetchStories(): Result<Unit> {
        val response: Result<Unit> = service.fetchStories()
            .map { mapStories(it) }
            .map {
                stories = it
            }

        return response
    }

    override fun clearStories() {
        stories = emptyList()
    }

    override suspend fun getStories(): List<StoryItem> {
        return stories
    }

    /**
     * Banner ids are flattened across all seen stories, e.g. two stories with 2 and 3 banners send
     * 5 ids; story ids themselves are not sent.
     */
    override suspend fun postSeenStories(): Result<Unit> {
        val storyIds = seenStories.flatMap { item ->
            item.banners.map { it.id }
        }

        return service.postSeenStories(StoryRequest(storyIds))
            .onSuccess {
                // Both are cleared only after a successful post, so a failed post keeps the seen
                // set for another attempt.
                clearStories()
                seenStories.clear()
            }
    }

    override suspend fun hasStories(): Boolean {
        return stories.isNotEmpty()
    }

    /**
     * Missing image URLs become empty strings rather than null.
     */
    private fun mapImageBackground(image: Background.Image) = StoryBanner.Background.ImageBackground(
        urlX1 = image.url1.orEmpty(),
        urlX2 = image.url2.orEmpty(),
        urlX3 = image.url3.orEmpty(),
        urlX4 = image.url4.orEmpty()
    )

    /**
     * A gradient needs both colours; a null one makes requireNotNull throw
     * IllegalArgumentException, which escapes the Result because map does not catch exceptions.
     */
    private fun mapBackground(background: Background) = when (background.type) {
        Background.BackgroundType.IMAGE -> mapImageBackground(background.image)
        Background.BackgroundType.COLOR -> StoryBanner.Background.SolidBackground(background.color)
        Background.BackgroundType.GRADIENT -> StoryBanner.Background.GradientBackground(
            startColor = requireNotNull(background.gradient.startColor),
            endColor = requireNotNull(background.gradient.endColor)
        )
    }

    private fun mapOverlay(image: Graphic) = StoryBanner.StoryGraphic(
        urlX1 = image.url1.orEmpty(),
        urlX2 = image.url2.orEmpty(),
        urlX3 = image.url3.orEmpty(),
        urlX4 = image.url4.orEmpty()
    )

    /**
     * Despite its name, this converts the banner texts, not buttons.
     */
    private fun mapButton(texts: Texts): StoryBanner.Texts {
        return StoryBanner.Texts(
            title = texts.title,
            titleTextColor = texts.titleTextColor,
            description = texts.description,
            descriptionTextColor = texts.descriptionTextColor,
            // Without a license link only the legal info text is shown
            license = texts.license?.let { StoryBanner.Texts.License(it.text, it.link) }
                ?: StoryBanner.Texts.License(texts.legalInfoText, null)
        )
    }

    /**
     * Banners without a layout are dropped, so the result can be shorter than the input; the null
     * check below repeats the filter so layout is non-null.
     */
    private fun mapBanners(banners: List<Banner>): List<StoryBanner> = banners
        .filter { it.layout != null }
        .map { banner ->
            val layout = banner.layout ?: throw NullPointerException("banner.layout is empty")
            StoryBanner(
                id = banner.id,
                type = mapGroup(layout.bannerType),
                texts = mapButton(layout.texts),
                buttons = layout.buttons?.mapElements() ?: emptyList(),
                background = mapBackground(layout.background),
                graphic = mapOverlay(layout.graphic)
            )
        }

    /**
     * Keeps button order; a null button list is turned into an empty one at the call site.
     */
    private fun List<Button>.mapElements(): List<StoryBanner.StoryButton> {
        return this.map { button ->
            StoryBanner.StoryButton(
                title = button.title,
                textColor = button.textColor,
                backgroundColor = button.backgroundColor,
                deeplink = button.deeplink
            )
        }
    }

    /**
     * Folds the HUSTLER and NEBULA variants into one group each while BANDITO stays separate; the
     * when has no else, so each new BannerType needs a branch here.
     */
    private fun mapGroup(type: BannerType) = when (type) {
        BannerType.HUSTLER,
        BannerType.HUSTLER_1B,
        BannerType.HUSTLER_2B -> StoryBanner.Type.HUSTLER_GROUP

        BannerType.BANDITO -> StoryBanner.Type.BANDITO

        BannerType.NEBULA,
        BannerType.NEBULA_1B,
        BannerType.NEBULA_2B -> StoryBanner.Type.NEBULA_GROUP
    }

    /**
     * Used by getStory; builds the item from the card's nested story.
     */
    private fun mapStory(card: StoryCard) = StoryItem(
        id = card.story.id,
        banners = mapBanners(card.story.banners)
    )

    private fun mapStories(response: StoriesResponse) = response
        .stories
        ?.map { story ->
            StoryItem(
                id = story.id,
                banners = mapBanners(story.banners)
            )
        }
        ?: emptyList()

    /**
     * Copies the response fields one to one without further conversion.
     */
    private fun mapStoryDetail(response: StoryResponse) = StoryDetail(
        feedId = response.feedId,
        storyId = response.storyId,
        gameId = response.gameId,
        placeholders = response.placeholders,
        tags = response.tags
    )
}
