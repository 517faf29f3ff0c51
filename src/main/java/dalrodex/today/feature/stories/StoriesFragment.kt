/*
 * Shows a campaign's stories as a bottom-sheet dialog whose Compose content follows the view
 * model's UI state. After the view is created, loadStories is called. The composition then shows a
 * loader, renders the story pager while the state is MainContent, or dismisses the sheet on Empty.
 * Pager callbacks, lifecycle pause and resume, and dialog dismissal all go to the view model,
 * which holds the pause flag and does the tracking. Links tapped on a page are routed by openPage
 * to a deeplink handler, a browser launcher or an ACTION_VIEW intent.
 */
package dalrodex.today.feature.stories

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.links.LinkOpener as BrowserLauncher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.deeplinks.AnalyticsTracker
import app.ui.component.ThemeIds
import javax.inject.Inject
import stories.compose.Loader
import storiesui.stories
import ui.theme.CitydriveTheme as AppTheme
public class StoriesFragment : Hilt_StoriesFragment() {

    public companion object {

        /**
         * The id is kept under "campaign_id" in the arguments bundle, which the framework restores
         * when it recreates the fragment.
         */
        public fun newInstance(campaignId: String): StoriesFragment {
            return StoriesFragment().apply {
                arguments = bundleOf("campaign_id" to campaignId)
            }
        }
    }

    /**
     * This is filled by injection before use, and here it only checks and handles deeplinks.
     * Reading it before injection throws.
     */
    @Inject
    lateinit var linkRouter: AnalyticsTracker

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    private val viewModel: StoriesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view even if the fragment instance lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects only while the view lifecycle is at least STARTED, so no updates arrive
                // while the sheet is in the background.
                val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

                when (uiState) {
                    is StoriesUiState.MainContent -> {
                        AppTheme {

                            // The pause flag is collected only in this branch, so loading and
                            // empty states never subscribe to it.
                            val pauseFlow = viewModel.pauseFlow.collectAsStateWithLifecycle().value

                            stories(
                                pagerItems = uiState.pagerItems,
                                groupsList = uiState.storiesList,
                                isPaused = pauseFlow,
                                onPageClicked = { title, link ->
                                    openPage(title, link)
                                },
                                onPageChanged = {
                                    viewModel.onPageChanged(it)
                                },
                                onStoriesLongPressed = {
                                    viewModel.setPaused(it)
                                },
                                onPageLoaded = {
                                    viewModel.trackImageShown()
                                },
                                onGroupSwiped = {
                                    viewModel.markStoryViewed(it)
                                },
                                onLastPageReached = {
                                    viewModel.onStoriesClosed()
                                },
                                onError = {
                                    viewModel.trackImageError()
                                },
                                onDismiss = {
                                    viewModel.closeStory()
                                },
                            )
                        }
                    }

                    else -> Loader()
                }

                // Empty closes the sheet. Any state other than MainContent or Empty just keeps the
                // loader visible.
                if (uiState is StoriesUiState.Empty) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Runs once the dialog is shown, when the Material bottom-sheet container exists. The
            // !! throws if that view is not found.
            setOnShowListener { dialog ->
                BottomSheetBehavior.from(
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )!!
                ).apply {
                    isDraggable = true
                    // Opens fully expanded instead of at the peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The pager's onDismiss callback also calls closeStory, so both closing paths reach it.
        viewModel.closeStory()
    }

    override fun onPause() {
        super.onPause()

        // Pauses playback whenever the fragment leaves the foreground, for example while a
        // launched browser is on top.
        viewModel.setPaused(true)
    }

    override fun onResume() {
        super.onResume()

        // Clears the pause on return, including a pause set earlier by openPage.
        viewModel.setPaused(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts loading only after the view exists, so the collector set up in onCreateView
        // receives the result.
        viewModel.loadStories()
    }

    private fun openPage(title: String, link: String) {
        // The action is tracked before routing, so it is recorded even when the link is invalid or
        // fails to open.
        viewModel.trackStoryAction(title)

        // Deeplinks are handled inside the app and the sheet closes. Every other branch keeps it
        // open.
        if (linkRouter.isDeeplink(link)) {
            linkRouter.handleDeeplink(requireActivity(), link)
            dismiss()

        } else if (URLUtil.isValidUrl(link)) {
            // This is a substring test on the whole link, so ".pdf" anywhere in the URL selects
            // this branch.
            if (link.contains(".pdf")) {
                viewModel.setPaused(true)

                try {
                    BrowserLauncher.open(link.toUri(), requireContext())

                } catch (e: Exception) {
                    viewModel.trackError(e)
                }

            } else if (!link.contains("t.me") && !link.contains("vk.com")) {
                viewModel.setPaused(true)

                try {
                    BrowserLauncher.open(link.toUri(), requireContext())

                } catch (e: Exception) {
                    viewModel.trackError(e)
                }

            } else {
                try {
                    // Links containing these host strings go out as a plain ACTION_VIEW intent so
                    // an installed app can take them. Stories are not paused here.
                    startActivity(Intent(Intent.ACTION_VIEW).setData(link.toUri()))

                } catch (e: Exception) {
                    viewModel.trackError(e)
                }
            }

        } else {
            // An invalid link opens nothing. Playback is paused and the link is reported as an
            // error.
            viewModel.setPaused(true)
            viewModel.trackError(
                e = IllegalStateException("Invalid url: $link")
            )
        }
    }
}
