/*
 * Shows a full-screen notice with a title, a message and one button, and the button opens the page
 * whose URL is held in the fragment's arguments. `newInstance` writes the URL and an optional
 * session id into the arguments bundle. `openUpdatePage` reads them back on every press and adds
 * the session id as a query parameter when there is one. The fragment must be created through
 * `newInstance`, because `requireArguments` throws when no arguments are set.
 */
package dalrodex.today.feature.forceupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import app.compose.Button
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

/**
 * The start's forced-update screen (SplashState.ForceUpdate): the installed version may no longer
 * be used, so the only way on is the update page the server named. The session, when there is
 * one, goes with the page as its session_id.
 */
@AndroidEntryPoint
class ForceUpdateFragment : Hilt_ForceUpdateFragment() {

    /**
     * The view is a `ComposeView` built by `content`, so the inflater and container play no part
     * in it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background.primary)
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = stringResource(R.string.forceUpdateTitle),
                    style = AppTheme.typography.title1,
                    color = AppTheme.colors.text.primary,
                )
                Text(
                    text = stringResource(R.string.forceUpdateMessage),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.secondary,
                )
                // The function reference makes each press run `openUpdatePage` again, which reads
                // the arguments afresh.
                Button(
                    onClick = ::openUpdatePage,
                    text = stringResource(R.string.forceUpdateAction),
                )
            }
        }
    }

    private fun openUpdatePage() {
        val arguments = requireArguments()
        // `buildUpon` keeps the parsed URL and encodes the id as a query parameter; for example, a
        // page `p` with id `abc` becomes `p?session_id=abc`.
        var uri = Uri.parse(arguments.getString(ARG_URL))
        arguments.getString(ARG_SESSION_ID)?.let {
            uri = uri.buildUpon().appendQueryParameter("session_id", it).build()
        }
        // The page opens in another app through `ACTION_VIEW`, and this fragment stays underneath
        // it.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_SESSION_ID = "session_id"

        /**
         * A null `sessionId` is stored as null, so `getString` returns null and no parameter is
         * added.
         */
        fun newInstance(url: String, sessionId: String?) = ForceUpdateFragment().apply {
            arguments = bundleOf(ARG_URL to url, ARG_SESSION_ID to sessionId)
        }
    }
}
