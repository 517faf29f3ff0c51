package org.koin.generated.DefaultKy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import sid.sdk.auth.R

/**
 * WebView con botón de cierre SIN lista blanca de redirecciones.
 *
 * Las URL que terminan en ".pdf" se abren en el navegador externo y el WebView se cierra.
 */
@Composable
fun WebViewWithCloseWithoutWhitelist(
    url: () -> String,
    modifier: Modifier = Modifier,
    onError: () -> Unit = {},
    onClose: () -> Unit = {},
    onPageStarted: () -> Unit = {},
    onNavigate: (String?) -> Unit = {},
    onUrlChanged: (String) -> Unit = {},
    onReceivedError: () -> Unit = {},
    onDispose: () -> Unit = {},
) {
    // The URL is read once here and used as the ViewModel key, so each distinct starting URL gets
    // its own saved WebView state.
    val initialUrl = url()
    val webViewStateSaved: WebViewSavedState = viewModel(key = initialUrl)
    // Remembered without a key, so later changes in what url() returns never reach currentUrl or
    // the PDF check.
    val currentUrl by remember { mutableStateOf(url()) }
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    val canGoBack = remember { mutableStateOf(false) }

    // ✅ Estado inicial: true si el ViewModel no tiene estado guardado del WebView
    val isClosed = remember {
        // Starts true only when the ViewModel holds no saved WebView state, so a restored page
        // skips the loading indicator.
        mutableStateOf(webViewStateSaved.webViewState == null)
    }

    // ✅ Detectar si es archivo PDF
    val isPDF = remember(currentUrl) {
        // The check is case-sensitive and ignores query strings, so "a.PDF" or "a.pdf?x=1" stays
        // in the WebView.
        val result = currentUrl.endsWith(".pdf")
        result
    }

    // ✅ URL cargada en el WebView, inicializada con la URL actual
    val loadedUrl = remember { mutableStateOf(currentUrl) }

    val context = LocalContext.current

    // ✅ Si es PDF, abrir navegador y cerrar WebView
    if (isPDF) LaunchedEffect(currentUrl) {
        // Runs once for the starting URL, after composition, so a recomposition launches no
        // second intent and calls onClose no second time.
        val uri = Uri.parse(currentUrl)
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
            }
            // Throwable is caught so a missing browser (ActivityNotFoundException) shows a toast
            // instead of crashing; onClose still runs.
            context.startActivity(intent)
        } catch (e: Throwable) {
            // Si no hay navegador, mostrar error
            Toast.makeText(
                context,
                context.getString(R.string.browser_not_found),
                Toast.LENGTH_LONG
            ).show()
        }

        // Cerrar WebView
        onClose()
    }
    // No WebView is built for a PDF.
    if (isPDF) return

    // ✅ Función de manejo de botón "atrás"
    val handleBackPress = remember {
        // Remembered once, so this lambda keeps the onClose captured in the first composition.
        mutableStateOf({
            val webView = webViewRef.value
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
            } else {
                onClose()
            }
        })
    }

    // 🔥 Función de cierre manual
    val handleManualClose = remember {
        mutableStateOf({
            onClose()
        })
    }

    // ✅ Contenedor principal
    Box(modifier = modifier.fillMaxWidth()) {

        // Altura de la barra de estado más la cabecera
        val loaderTop = LocalDensity.current
        // Example: a 24dp status bar plus the header height gives the top padding for the WebView
        // and loader.
        val statusBarHeight = with(loaderTop) { WindowInsets.statusBars.getTop(loaderTop).toDp() }
        val heightStatusBar = remember {
            // Remembered without a key, so later inset changes do not move the content.
            mutableStateOf((statusBarHeight.value + DimensionConstants.HeaderHeight).dp)
        }

        // ========== WEBVIEW ==========
        val webViewResult = runCatching {
            // runCatching only catches exceptions thrown while this call runs; failures inside the
            // factory later on are not caught here.
            AndroidView(
                factory = WebViewFactory(
                    this,
                    onPageStarted,
                    onUrlChanged,
                    onReceivedError,
                    onDispose,
                    webViewStateSaved,
                    webViewRef,
                    isClosed,
                    canGoBack,
                    loadedUrl,
                    onClose,
                    onError
                ),
                modifier = Modifier.padding(top = heightStatusBar.value),
                update = PageStateUpdater(webViewStateSaved, loadedUrl, canGoBack)
            )
        }
        if (webViewResult.isFailure) {
            onError()
        }

        // ========== LOADING INDICATOR ==========
        LoadingWebViewScreen(
            isClosed = isClosed.value,
            modifier = Modifier.padding(top = heightStatusBar.value)
        )

        // ========== HEADER CON BACK Y CLOSE ==========
        WebViewHeaderWithBackAndClose(
            remember(canGoBack) { CanGoBackLambda(canGoBack) },
            Modifier,
            handleBackPress.value,
            handleManualClose.value,
            remember(heightStatusBar) { HeightStatusBarLambda(heightStatusBar) }
        )
    }

    // 🔥 BACK HANDLER
    BackHandler {
        // Same rule as the header back button: go back in WebView history, otherwise close.
        val webView = webViewRef.value
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            onClose()
        }
    }

    // The Unit key keeps this effect alive for the whole composition; its disposal lambda runs
    // once on leave.
    DisposableEffect(
        Unit,
        ViewModelFactoryLambda(
            webViewStateSaved,
            onDispose,
            webViewRef
        )
    )
}
