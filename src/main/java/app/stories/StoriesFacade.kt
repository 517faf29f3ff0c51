/*
 * Wraps the stories SDK behind one object. initSdk calls initSDK and then the Builder with an API
 * key chosen by build type and test environment. The other methods act on
 * GalveVoManager.getInstance(): they log out, pass tags, placeholders and user settings, or open
 * content. showContent first registers the deeplink callback, then opens one feed, story or game.
 */
package app.stories

import android.content.Context

import com.galvevo.sdk.AppearanceManager
import com.galvevo.sdk.GalveVoManager
import com.galvevo.sdk.core.data.models.GalveVoUserSettings

import java.util.Locale

object StoriesFacade {
    /**
     * Detects Kaspresso by looking its class up on the classpath; any Exception from the lookup
     * counts as absent.
     */
    private fun isKaspressoPresent() =
        try {
            Class.forName("com.kaspersky.kaspresso.kaspresso.Kaspresso")
            true
        } catch (e: Exception) {
            false
        }

    fun initSdk(context: Context, release: Boolean) {
        // Under Kaspresso UI tests a non-release build is initialized without an API key
        val isPossibleToUseGalveVoSDK: Boolean = release || !isKaspressoPresent()
        // Key choice: a release build gets the release key. A non-release build under Kaspresso
        // gets null, and any other non-release build gets the debug key.
        val inAppApiKey: String? = if (release) {
            "YOUR_RELEASE_API_KEY"
        } else if (!isPossibleToUseGalveVoSDK) {
            null
        } else {
            "YOUR_DEBUG_API_KEY"
        }
        GalveVoManager.initSDK(context)
        GalveVoManager.Builder()
            .apiKey(inAppApiKey)
            .create()
    }

    fun logout() {
        GalveVoManager.getInstance().userLogout()
    }

    fun setDeeplinkCallback(onDeeplinkClick: (String?) -> Unit) {
        // Ignores all but the third callback argument. It passes closeStoryReader a lambda that
        // forwards the deeplink, which may be null, to onDeeplinkClick.
        GalveVoManager.getInstance()?.setCallToActionCallback { _, _, deeplink, _ ->
            GalveVoManager.closeStoryReader(true) { onDeeplinkClick(deeplink) }
        }
    }

    /**
     * Null lists or maps are handed to the SDK as they are.
     */
    fun setTagsAndPlaceholders(tags: List<String>?, placeholders: Map<String, String>?) {
        with(GalveVoManager.getInstance()) {
            setTags(tags)
            this.setPlaceholders(placeholders)
        }
    }

    /**
     * With device locale ru_RU, the language is ru_RU and the tag is "language_ru". With de_DE, it
     * falls back to Locale.US and "language_en". A null userId leaves the user id unset.
     */
    fun setUserSettings(userId: String?) {
        val locale = Locale.getDefault()
        val isLanguageRu = locale.language == "ru"
        GalveVoManager.getInstance()
            .userSettings(
                GalveVoUserSettings().also {
                    userId?.let { id -> it.userId(id) }
                    it.lang(if (isLanguageRu) locale else Locale.US)
                }
            )
        GalveVoManager.getInstance().addTags(listOf(if (isLanguageRu) "language_ru" else "language_en"))
    }

    /**
     * Each call replaces the deeplink callback. Ids are checked in the order feedId, storyId,
     * gameId, and only the first non-null one is opened. If all three are null, only the callback
     * is set.
     */
    fun showContent(context: Context, onDeeplinkClick: (String?) -> Unit, feedId: String? = null, storyId: String? = null, gameId: String? = null, appearanceManager: AppearanceManager = AppearanceManager()) {
        setDeeplinkCallback(onDeeplinkClick)
        when {
            feedId != null -> {
                GalveVoManager.getInstance()
                    ?.showOnboardingStories(feedId, context, appearanceManager)
            }
            storyId != null -> {
                GalveVoManager.getInstance()?.showStory(storyId, context, appearanceManager)
            }
            gameId != null -> GalveVoManager.getInstance()?.openGame(gameId, context)
        }
    }
}
