package org.koin.generated.DefaultKy

/*
 * Small types of the ID SDK that first-commit files name and no file holds.
 */

/**
 * The parent fields of a root widget model (`ElkDataModel.kt`): where the model was opened from.
 * The first commit names it `ElkParentContext`, which its other files use for the enum of screen
 * contexts; this interface keeps its own name.
 */
interface ElkParentFields {
    fun getParentId(): String?
    fun setParentId(value: String?)
    fun getParentName(): String?
    fun setParentName(value: String?)
    fun getParentType(): String?
    fun setParentType(value: String?)
    fun getParentPath(): String?
    fun setParentPath(value: String?)
}

/** The side of a two-sided offer card that is shown (`ReverseToggleAction` turns it to [REVERSE]). */
enum class ToggleMode { FRONT, REVERSE }

/** A handler of an activity's result, as `ActivityResultListenerAdapter` registers it. */
typealias ActivityResultHandler = (Any?) -> Unit

/**
 * The holder whose lazy error handler `CoroutineScopeProvider` (`CoroutineScopeProvider.2.kt`) adds to its scope: the
 * SDK's `LazyDependencies` (its `tertiaryLazy`, the `LoggingExceptionHandler`).
 */
typealias LazyTertiaryDependency = LazyDependencies

/** The block `ResolvedDependency2.postEvent` launches: emits [eventData] on its owner's event flow (as `ClickEventEmitter` does a click). */
class CollectEventsCoroutine(
    private val owner: ResolvedDependency2,
    private val eventData: sid.sdk.elk.utils.events.ELKEvents,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        owner.mutableEvents.emit(eventData)
    }
}

/** The show task `ElkViewModel.handleShowEvent` launches for a widget outside the main screen: emits its show on the event bus. */
suspend fun ShowWidgetTask(client: DependencyFive, widgetName: String) {
    (client as ResolvedDependency2).mutableEvents.emit(sid.sdk.elk.utils.events.ELKEvents.ShowWidgetELK(widgetName))
}

/** Screen event: the ELK screen's session started; `handleScreenEvent` sends its open event once. */
data object SessionStartEvent : ScreenEvent

/** How an SSO link is opened (`ConsentResult.openSsoOption`): as usual, or after a failed login. */
enum class ConsentCallback { DEFAULT, LOGIN_FAILURE }

/** Where `handleScreenEvent` sends a widget's browser link: only a web (http or https) link goes to the browser. */
object UrlPolicy {
    fun check(url: String): Boolean = android.webkit.URLUtil.isHttpsUrl(url) || android.webkit.URLUtil.isHttpUrl(url)
}

/**
 * Opens a widget's SSO link (`handleScreenEvent`) in a new task: the link's view intent, which the
 * browser takes (the SDK's own web view screen is not built, so a "webview" link goes there too).
 * A link that no app opens is logged with the [ConsentCallback] it was opened under.
 */
object LinkOpener {
    internal fun open(activity: android.app.Activity, link: sid.sdk.global.models.LinkInformation, option: ConsentCallback) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link.webLink))
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { activity.startActivity(intent) }
            .onFailure { android.util.Log.e("LinkOpener", "$option: ${it.message}") }
    }
}
