/*
 * Shows a Compose bottom sheet with support actions for an order id and a car id, either of which
 * may be null. The companion's show stores both ids as arguments, and the fragment reads them
 * lazily. onCreateView asks the injected use case for the support phone and wires up each sheet
 * action. The problem, write and call taps are tracked only when a car id exists, and the order id
 * is passed along with each one. Reporting a problem opens the post-feedback sheet, writing
 * signals the activity, calling dials while the sheet stays open, and close only dismisses.
 */
package dalrodex.today.help.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.component.BottomSheetSurface
import app.ui.component.ThemeIds
import supportphone.GetSupportPhoneUseCase
import composeui.supportBottomSheet
import ui.theme.CitydriveTheme as AppTheme
import app.ui.views.dialPhone
import app.ui.views.withBottomSheetArguments
import dalrodex.today.analyticsV2.domain.tracker.sidebar.SupportTracker
import dalrodex.today.postfeedback.presentation.PostFeedbackBottomSheetFragment

/**
 * BottomSheet for support options, shown with [supportBottomSheet].
 *
 * Choosing to contact support sets an empty fragment result with the key
 * "SUPPORT_CONTACT_KEY" on the activity's fragment manager.
 */
@AndroidEntryPoint
class SupportBottomSheetFragment : Hilt_SupportBottomSheetFragment() {
    /**
     * Lazy, so the arguments are read on first use rather than at construction; requireArguments
     * throws if the fragment was created without going through show.
     */
    private val orderId: String? by lazy {
        requireArguments().getString(ARG_ORDER)
    }

    private val carId: String? by lazy {
        requireArguments().getString(ARG_CAR)
    }

    @Inject
    lateinit var viewModel: GetSupportPhoneUseCase

    @Inject
    lateinit var tracker: SupportTracker

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, so the UI does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The use case is called during composition, and orEmpty gives the sheet and
                    // the dialer a non-null string even when no phone comes back.
                    val supportPhone = viewModel().orEmpty()

                    BottomSheetSurface {
                        // The feedback sheet goes to parentFragmentManager, the manager that hosts
                        // this sheet, so it is not tied to this fragment, which is dismissed right
                        // after.
                        supportBottomSheet(
                            phone = supportPhone,
                            onSomethingWrong = {
                                carId?.let { tracker.trackProblemWithCarTapped(it, orderId) }
                                PostFeedbackBottomSheetFragment.show(
                                    parentFragmentManager,
                                    orderId,
                                    carId,
                                )
                                dismiss()
                            },
                            onWriteSupport = {
                                carId?.let { tracker.trackContactSupportTapped(it, orderId) }
                                requireActivity().supportFragmentManager
                                    .setFragmentResult("SUPPORT_CONTACT_KEY", bundleOf())
                                dismiss()
                            },
                            onCallPhone = {
                                carId?.let { tracker.trackCallSupportTapped(it, orderId) }
                                try {
                                    // This is the only action that does not dismiss, so the sheet
                                    // stays open after dialing and after a swallowed failure.
                                    requireActivity().dialPhone(supportPhone)
                                } catch (e: Exception) {
                                    // A failed call attempt is ignored.
                                }
                            },
                            onClose = {
                                dismiss()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so a recreated view reports the screen again.
        carId?.let { tracker.trackSupportScreenAppeared(it, orderId) }
    }

    companion object Companion {
        private const val ARG_ORDER = "ORDER"
        private const val ARG_CAR = "CAR"

        fun show(orderId: String?, carId: String?, childFragmentManager: FragmentManager) {
            // The same tag is used for lookup and for show, so a second call is skipped while a
            // sheet is already registered in this manager.
            if (childFragmentManager.findFragmentByTag("SupportBottomSheetFragment") != null) return
            SupportBottomSheetFragment()
                .withBottomSheetArguments(
                    ARG_ORDER to orderId,
                    ARG_CAR to carId
                )
                .show(childFragmentManager, "SupportBottomSheetFragment")
        }
    }
}
