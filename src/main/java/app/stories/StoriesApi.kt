package app.stories

import banner.layout.StoriesResponse
import banner.layout.StoryCard
import banner.layout.StoryRequest
import banner.layout.StoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The server's stories: the feed shown on the map, one story by its id (deep link "stories?id="),
 * the stories SDK's feed behind a code ("useful", "timer") and the banners the user has seen.
 */
internal interface StoriesApi {
    @GET("api/v3/stories")
    suspend fun fetchStories(): Result<StoriesResponse>

    @GET("api/v3/stories/{id}")
    suspend fun getStory(@Path("id") id: String): Result<StoryCard>

    @GET("api/v3/stories/codes/{code}")
    suspend fun getStoryByCode(@Path("code") code: String): Result<StoryResponse>

    @POST("api/v3/stories/seen")
    suspend fun postSeenStories(@Body request: StoryRequest): Result<Unit>
}
