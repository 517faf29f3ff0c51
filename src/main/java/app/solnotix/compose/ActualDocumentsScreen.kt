/*
 * Renders the actual-documents screen as a scaffold with a titled top bar whose navigation action
 * calls back, and a body that switches on the state. Loading shows a full-size loader, and an
 * error shows an error view whose reload calls onRetry. Content lists the documents, and tapping
 * one opens its link through LinkOpener with the context captured at the top.
 */
package app.solnotix.compose

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.ErrorScreen
import app.compose.TopAppBar
import domain.ActualDocument
import app.links.LinkOpener
import dalrodex.today.R
import dalrodex.today.actualdocuments.ActualDocumentsState

@Composable
fun ActualDocumentsScreen(
    state: ActualDocumentsState,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
) {
    // The context is read here in composable scope because openLink runs from a click lambda,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            ScreenTopBar(onBackClick)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        ScreenBody(state, onRetry, context, paddingValues)
    }
}

@Composable
private fun ScreenTopBar(onBackClick: () -> Unit) {
    TopAppBar(
        title = stringResource(R.string.actual_documents_title),
        onNavigationClick = onBackClick,
    )
}

@Composable
private fun ScreenBody(
    state: ActualDocumentsState,
    onRetry: () -> Unit,
    context: Context,
    paddingValues: PaddingValues
) {
    Box(modifier = Modifier
        .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        when (state) {
            is ActualDocumentsState.Loading -> ActualDocumentsLoading(modifier = Modifier.fillMaxSize())
            is ActualDocumentsState.Error -> ErrorScreen(
                throwable = state.exception,
                onReload = onRetry,
                modifier = Modifier.fillMaxSize()
            )
            is ActualDocumentsState.Content -> {
                with(state) {
                    // Inside with(state), actualDocuments resolves to the Content state's list,
                    // and each click passes the tapped document to openLink.
                    ActualDocumentsContent(actualDocuments, { link -> openLink(context, link) }, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

/**
 * Opens the document's link, ignoring any failure.
 *
 * @param context The context.
 * @param link The document whose link is opened.
 */
private fun openLink(context: Context, link: ActualDocument) {
    runCatching {
        LinkOpener.open(Uri.parse(link.link), context)
    }
}
