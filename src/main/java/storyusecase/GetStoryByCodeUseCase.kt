package storyusecase

import app.story.Story

/**
 * The story that a screen shows under its code (the registration timer's onboarding: "timer"): the
 * stories feed of that name, opened through the stories SDK.
 */
class GetStoryByCodeUseCase {
    suspend operator fun invoke(code: String): Result<Story> = runCatching {
        require(code.isNotBlank()) { "No story code" }
        Story(feedId = code, storyId = null, gameId = null, placeholders = null, tags = null)
    }
}
