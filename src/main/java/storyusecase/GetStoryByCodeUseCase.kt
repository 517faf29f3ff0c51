package storyusecase

import app.stories.repository.StoriesRepository
import app.story.Story

/**
 * The story that a screen shows under its code (the registration timer's onboarding: "timer", the
 * useful articles: "useful"): the server names the stories SDK's feed, story or game behind it.
 */
class GetStoryByCodeUseCase(private val repository: StoriesRepository) {
    suspend operator fun invoke(code: String): Result<Story> = repository.getStoryByCode(code)
}
