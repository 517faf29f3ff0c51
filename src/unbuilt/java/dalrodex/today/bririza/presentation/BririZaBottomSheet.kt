/*
 * Shows a bottom sheet whose content is drawn in Compose from the view model's state, for an order
 * number and a car passed in the fragment arguments. Once the view exists, the view model is asked
 * to load, and taps in the sheet reach it only when the needed ids are present. State changes
 * drive the side effects: an error becomes an error snackbar, a dismiss flag posts a renewed
 * result to the parent and closes the sheet, and a set tariff opens a separate fragment. Title and
 * message pairs from the view model are shown as alert dialogs tied to the view's lifecycle.
 */
package dalrodex.today.bririza.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.car.booking.Car
import app.ui.component.BottomSheetSurface
import app.bririza.composeui.BririZaComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.designsystem.DebtInfo
import designsystem.StringRes
import dialogs.DialogHelper.ButtonColorListener
import javax.inject.Inject
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import tariffs.AlteVel
import dalrodex.today.tariffs.altevel.AlteVelPerPackageAndTravelFragment

/**
 * Hilt injects the fields before the fragment is used, and viewModels scopes the view model to
 * this fragment.
 */
@AndroidEntryPoint
class BririZaBottomSheet: Hilt_BririZaBottomSheet() {
    /**
     * Read on first access, so it must not be used before arguments are attached; requireArguments
     * throws if there are none, and the value is null when the ORDER key is missing.
     */
    private val orderNumber by lazy {
        requireArguments().getString(ORDER)
    }

    /**
     * API 33 and up use the typed getParcelable, and older versions use the untyped one with a
     * safe cast, so a missing or non-Car value gives null either way.
     */
    private val car by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(CAR, Car::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(CAR) as? Car
        }
    }

    @Inject
    lateinit var viewModelFactory: DebtInfo
    private val viewModel : BririZaBottomSheetViewModel by viewModels(
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Collects the state flow only while the view lifecycle is at least STARTED, and
                // each new value recomposes the sheet.
                val screenState = viewModel.state
                    .collectAsStateWithLifecycle()
                BottomSheetSurface {
                    // Each callback first checks that the values it needs were read from the
                    // arguments, and the tap does nothing if one is missing; the pack, button and
                    // submit taps also need the car's info to hold a car id.
                    BririZaComposeView(
                        renewTransportState = screenState.value, rentBarrierDate = {
                            if (car != null && orderNumber!= null)
                            viewModel.onTariffSelected(it)
                        },
                        onPacksInfoTap = {
                            val carId = car?.info?.carId
                            val order = orderNumber
                            if (carId != null && order != null)
                                viewModel.onPackInfoTap(
                                carId,
                                order
                            )
                        },
                        onButtonClicked = {
                            val carId = car?.info?.carId
                            val order = orderNumber
                            if (carId != null && order != null)
                                viewModel.onButtonClicked(
                                    carId,
                                    order
                                )
                        },
                        onFormSubmit = {
                            val carId = car?.info?.carId
                            val order = orderNumber
                            if (carId != null && order != null)
                                viewModel.startProlongation(carId,
                                    order)
                        }
                    )
                }
                // The error and tariff info are acted on once per new value; the dismiss flag is
                // checked again each time the screen redraws. The error is keyed on the renew
                // loader too, so an equal error from a repeated failed renewal is shown again.
                LaunchedEffect(screenState.value.prolongTariffError, screenState.value.loadBririZa) {
                    // An error that arrives while loadBririZa is true is held back; when
                    // loadBririZa later turns false, the effect runs again and shows it then.
                    if (!screenState.value.loadBririZa) screenState.value.prolongTariffError?.text?.let {
                        showError(it)
                    }
                }
                // Called on every recomposition rather than in an effect, so the sheet closes on
                // the first redraw where the flag is true.
                dismissIfRenewed(screenState.value.dismissBottomSheet)
                // Reruns only when the tariff value changes, and a null value opens nothing.
                LaunchedEffect(screenState.value.alteVelPerPackage) {
                    openAlteVel(screenState.value.alteVelPerPackage)
                }

            }
            // Each emitted title and message pair opens its own dialog, which is dismissed when the
            // view goes away.
            viewModel.tariffSelectionEvents.observe(viewLifecycleOwner) { (title, message) ->
                AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(getString(StringRes.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().apply {
                        setOnShowListener(ButtonColorListener(this, requireContext(), ColorRes.dialogButton))
                        // Inside the observer object, this refers to the observer, so the dialog
                        // is captured here first.
                        val shownDialog = this
                        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) = shownDialog.dismiss()
                        })
                        show()
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ids are passed even when null, and the view model ignores the call unless both are
        // present; a recreated view calls this again and starts a new load.
        viewModel.onViewCreated(car?.info?.carId, orderNumber)
    }

    private fun dismissIfRenewed(isNeedDismiss: Boolean) {
        if (isNeedDismiss) {
            // The parent learns of the renewal through this fragment result, keyed by
            // RENEW_RESULT_LISTENER_TAG with IS_RENEWED set to true; dismissAllowingStateLoss lets
            // the close go ahead even after the state has been saved.
            setFragmentResult(RENEW_RESULT_LISTENER_TAG, bundleOf(IS_RENEWED to true))
            dismissAllowingStateLoss()
        }
    }

    private fun openAlteVel(tariff: AlteVel?) {
        if (tariff != null) {
            // Shown through the parent's fragment manager, so the new fragment is not one of this
            // sheet's child fragments.
            AlteVelPerPackageAndTravelFragment.show(parentFragmentManager, tariff)
        }
    }

    /**
     * The host activity must implement SnackbarDisplay, or the cast throws ClassCastException; a
     * null text shows nothing.
     */
    private fun showError(error: String?) {
        if (error != null) {
            (requireActivity() as SnackbarDisplay).show(
                SnackbarMessage(
                    message = error,
                    type = SnackbarMessage.SnackbarType.ERROR
                )
            )
        }
    }

    /**
     * Bundle keys for the arguments read above and for the fragment result sent back to the
     * parent.
     */
    companion object {
        private const val ORDER = "ORDER"
        private const val CAR = "CAR"
        private const val RENEW_RESULT_LISTENER_TAG = "RENEW_RESULT_LISTENER_TAG"
        private const val IS_RENEWED = "IS_RENEWED"
    }

}
