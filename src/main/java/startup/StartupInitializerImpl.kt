package startup

import com.vanniktech.emoji.EmojiManager
import emoji.IosEmojiProvider
import timber.log.Timber

/**
 * Starts the app's logging: the Timber calls throughout the app (the RxJava error handler among
 * them) reach the system log once a tree is planted. A second start plants no second tree.
 * Installs the emoji set that every `EmojiTextView` (the top snack bar's text) needs, as the older
 * application's start did (`EmojiRegistry.install`).
 */
class StartupInitializerImpl : StartupInitializer {
    override fun start() {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        EmojiManager.install(IosEmojiProvider())
    }
}
