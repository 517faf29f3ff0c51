/*
 * Declares the story operations: lookups by id or code, a cached list that can be fetched, read,
 * checked and cleared, seen-story marking with posting, and setIds.
 */
package app.stories.repository

import app.story.CurrentBannerIds as StoryIds
import app.story.Story as StoryDetail
import app.story.StoryItem

interface StoriesRepository {
    suspend fun getStory(id: String): Result<StoryItem>
    suspend fun getStoryByCode(code: String): Result<StoryDetail>
    suspend fun getStories(): List<StoryItem>
    suspend fun hasStories(): Boolean
    suspend fun postSeenStories(): Result<Unit>
    fun markStorySeen(storyId: String)
    fun clearStories()
    suspend fun fetchStories(): Result<Unit>
    fun setIds(ids: StoryIds)
}
