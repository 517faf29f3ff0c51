/*
 * Shows a Compose-hosted Android WebView that loads a URL with extra headers and cookies, and
 * reports its load progress through a shared WebViewState. Reload and back requests arrive as
 * counters in that state, and the view's update pass runs them one at a time. File inputs on the
 * page open either the photo picker or the document picker, and the chosen Uri goes back to the
 * page. Phone and t.me links open outside the WebView. PDF downloads are either queued with the
 * system download manager or opened through LinkOpener. A device location, when given, is pushed
 * into the page's JavaScript on every update pass.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import app.links.LinkOpener
import java.util.Locale

/**
 * MIME filter for the OpenDocument picker, used whenever the page's file input does not ask for
 * images.
 */
private val documentMimeTypes = arrayOf(
    "application/pdf",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "text/plain",
    "application/rtf",
    "text/rtf"
)

/**
 * One image-only request, reused for every photo-picker launch.
 */
private val pickVisualMediaRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)

private fun acceptsImages(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean =
    fileChooserParams?.acceptTypes?.any { type ->
        type.contains("image")
    } ?: false

/**
 * No-op default for onPageStarted.
 */
private fun ignoreUrl(url: String) = Unit

/**
 * No-op default for onDeviceLocationSend.
 */
private fun ignoreClick() = Unit

/**
 * Returns true if an activity took the intent, and false if none could handle it.
 */
private fun Context.startViewIntent(uri: Uri): Boolean =
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

/**
 * Any exception from LinkOpener.open is captured in the Result instead of being thrown.
 */
private fun Context.openDocument(uri: Uri): Result<Unit> =
    runCatching {
        LinkOpener.open(uri, this)
    }

private fun Context.enqueuePdfDownload(
    uri: Uri,
    cookies: List<String>?
): Result<Long> =
    runCatching {
        // The !! runs inside runCatching, so a missing service becomes a failed Result.
        val downloadManager = getSystemService(DownloadManager::class.java)!!
        val request = DownloadManager.Request(uri).apply {
            // A cookie string is read from CookieManager for this URL only when a cookies list was
            // passed; with null the header value is null.
            addRequestHeader("Cookie", cookies?.let { CookieManager.getInstance().getCookie(uri.toString()) })
            setMimeType("application/pdf")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        // On success the Result carries the download id returned by enqueue.
        downloadManager.enqueue(request)
    }

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun WebView(
    url: String,
    modifier: Modifier = Modifier,
    state: WebViewState = rememberWebViewState(),
    headers: Map<String, String> = emptyMap(),
    cookies: List<String>? = null,
    deviceLocation: Location? = null,
    javascriptInterface: Pair<Any, String>? = null,
    onPageStarted: (String) -> Unit = ::ignoreUrl,
    onDeviceLocationSend: () -> Unit = ::ignoreClick
) {
    Box(modifier = modifier) {
        var loadState by state.mutableLoadState

        // The state's counters hold the requested reloads and back navigations;
        // the local counters hold how many of them were already carried out.
        val refreshEvents by state.refreshTrigger
        // Counts reloads already done, compared against refreshEvents in the update pass.
        var reloadCount by remember { mutableIntStateOf(0) }
        // Back-navigation requests are read from state.reloadTrigger and compared against
        // backNavigationCount.
        val backEvents by state.reloadTrigger
        var backNavigationCount by remember {
            mutableIntStateOf(0)
        }

        // Holds the WebView's pending file callback from onShowFileChooser until a picker returns.
        var fileChooserCallback by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
        // Hands the page a one-element array, or null when nothing was picked, which cancels the
        // input. The callback is then cleared so a later chooser starts fresh.
        val onFileChosen = remember {
            { uri: Uri? ->
                fileChooserCallback?.onReceiveValue(uri?.let { arrayOf(it) })
                fileChooserCallback = null
            }
        }

        // Both launchers are registered during composition, so they exist before the WebView can
        // ask for a chooser.
        val openDocumentPicker = rememberOpenDocumentLauncherForActivityResult(onFileChosen)
        val pickVisualMediaPicker = rememberPickVisualMediaLauncherForActivityResult(onFileChosen)

        // Runs on every composition, so the cookies are set again each time before the view loads
        // or reloads.
        syncCookies(url, cookies)

        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Same string as the Compose testTag below, so the View and the composable
                    // share one tag name.
                    tag = "WebViewTestTag.Web"
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Added before loadUrl, so the first loaded page already sees the object under
                    // the given name.
                    javascriptInterface?.let { (any, tag) ->
                        addJavascriptInterface(any, tag)
                    }

                    webChromeClient = object : WebChromeClient() {
                        override fun onShowFileChooser(
                            webView: WebView,
                            webViewFilePathCallback: ValueCallback<Array<Uri>>,
                            fileChooserParams: FileChooserParams?
                        ): Boolean {
                            // Stored before launching, so onFileChosen can answer this request
                            // when the picker result arrives.
                            fileChooserCallback = webViewFilePathCallback

                            try {
                                if (acceptsImages(fileChooserParams)) {
                                    pickVisualMediaPicker.launch(pickVisualMediaRequest)
                                } else {
                                    openDocumentPicker.launch(documentMimeTypes)
                                }
                            } catch (e: ActivityNotFoundException) {
                                // Without a picker activity the callback receives null and is
                                // cleared, so the file input is released.
                                onFileChosen(null)
                            }

                            // Returning true tells WebView the app will call the callback itself.
                            return true
                        }
                    }

                    webViewClient = object : WebViewClientCompat() {
                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceErrorCompat
                        ) {
                            // Only main-frame failures mark the page as ERROR; failed images or
                            // scripts are ignored.
                            if (request.isForMainFrame) {
                                loadState = WebViewState.LoadState.ERROR
                            }
                        }

                        override fun onPageFinished(view: WebView, url: String) {
                            // onPageFinished also fires after an error, so only LOADING becomes
                            // SUCCESS and an ERROR stays.
                            if (loadState == WebViewState.LoadState.LOADING) {
                                loadState = WebViewState.LoadState.SUCCESS
                            }
                        }

                        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                            onPageStarted(url)
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest
                        ): Boolean = with(request.url) {
                            // Returns true when an external app took the link, so WebView does not
                            // load it. Returns false when no app handled it, and WebView then
                            // loads the link itself.
                            if (scheme == "tel" || host == "t.me") {
                                context.startViewIntent(this)
                            } else {
                                false
                            }
                        }
                    }

                    // Set up before the first load, so downloads started by that page are already
                    // handled.
                    setDownloadHandler(context, cookies)
                    loadUrl(url, headers)
                    // Set after loadUrl, once the first page load has been requested.
                    loadState = WebViewState.LoadState.LOADING
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .testTag("WebViewTestTag.Web"),
            update = { webView ->
                if (reloadCount < refreshEvents) {
                    // Each pass does at most one reload. With refreshEvents at 3 and reloadCount
                    // at 1, this pass raises reloadCount to 2 and reloads once.
                    reloadCount += 1
                    webView.loadUrl(url, headers)
                    loadState = WebViewState.LoadState.LOADING
                }

                if (backNavigationCount < backEvents) {
                    // Also one back step per pass, matched against backEvents.
                    backNavigationCount += 1
                    // Emits whether history exists before goBack runs, so collectors learn if this
                    // step actually had a page to return to.
                    state.refreshEvents.tryEmit(webView.canGoBack())
                    webView.goBack()
                }

                deviceLocation?.let { location ->
                    sendDeviceLocation(location, webView, onDeviceLocationSend)
                }
            }
        )
    }
}

/**
 * Adds the device language, e.g. "language=en" for an en_US locale, and an os marker next to the
 * caller's cookies. flush then writes them to storage.
 */
private fun syncCookies(url: String, cookies: List<String>?) {
    CookieManager.getInstance().apply {
        cookies?.forEach { setCookie(url, it) }
        setCookie(url, "language=${Locale.getDefault().language}")
        setCookie(url, "os=android;")
        flush()
    }
}

@Composable
private fun rememberPickVisualMediaLauncherForActivityResult(
    onResult: (Uri?) -> Unit
): ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?> =
    rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onResult)

@Composable
private fun rememberOpenDocumentLauncherForActivityResult(
    onResult: (Uri?) -> Unit
): ManagedActivityResultLauncher<Array<String>, Uri?> =
    rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), onResult)

/**
 * evaluateJavascript only queues the script, so onDone runs right after the call, not after the
 * page's FromNative has finished.
 */
private fun sendDeviceLocation(location: Location, webView: WebView, onDone: () -> Unit) {
    webView.evaluateJavascript(
        "WebViewInterface.FromNative({ event: 'deviceLocation', params: { lat: ${location.latitude}, lon: ${location.longitude} }});",
        null
    )
    // Runs on every update pass while deviceLocation is non-null, so the page may receive the same
    // location many times.
    onDone()
}

private fun WebView.setDownloadHandler(context: Context, cookies: List<String>?) {
    // Only URLs whose path ends in ".pdf" are handled. For example, "/a.pdf?download=true" is
    // queued, "/a.pdf" is opened, and "/a.zip" is ignored.
    setDownloadListener { url, _, _, _, _ ->
        val uri = Uri.parse(url)
        if (uri.path?.endsWith(".pdf") == true) {
            // A download=true query parameter sends the PDF to the system download manager;
            // otherwise it is opened through LinkOpener.
            if (uri.getBooleanQueryParameter("download", false)) {
                // The return keeps a queued PDF from also being opened below.
                context.enqueuePdfDownload(uri, cookies)
                return@setDownloadListener
            }
            context.openDocument(uri)
        }
    }
}
