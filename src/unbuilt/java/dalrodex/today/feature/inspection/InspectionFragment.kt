/*
 * Hosts a Compose navigation graph for a car inspection, built from order details in the fragment
 * arguments, and reports actions inside it to the parent as fragment results. newInstance packs
 * the arguments and readInspectionOrder unpacks them into an InspectionRoute when the graph is
 * built. Moves to the camera and previous-photos screens stay inside the NavHost. Finishing first
 * pops the inner back stack, and only when nothing is left does it post the exit result and remove
 * the fragment. Cancel-rent, something-wrong and Bluetooth actions only post results and leave the
 * fragment open.
 */
package dalrodex.today.feature.inspection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import composeview.createFragmentComposeView
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.data.inspection.model.BookingStep
import dalrodex.today.feature.inspection.model.InspectionBluetoothCommands

@AndroidEntryPoint
class InspectionFragment : Hilt_InspectionFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createFragmentComposeView {
        AppTheme {
            // The controller is kept across recompositions, so the inner back stack is not reset
            // when the content recomposes.
            val navigationController = rememberNavController()

            NavHost(
                navController = navigationController,
                startDestination = InspectionDefaults,
            ) {
                // The callbacks are passed by position, so their order must follow
                // addInspectionGraph's parameter list.
                addInspectionGraph(
                    readInspectionOrder(),
                    navigationController,
                    { navigationController.navigate(InspectionCameraRoute) },
                    { cameraType, photoUrls, isMandatory ->
                        navigationController.navigate(
                            PreviousPhotosDetailRoute(
                                cameraType,
                                photoUrls,
                                isMandatory
                            )
                        )
                    },
                    { finishInspection ->
                        // Leave the fragment only when the inner navigation has nothing left to pop
                        if (!navigationController.popBackStack()) {
                            // popBackStack returns false at the start destination, so finishing
                            // from the first screen closes the whole inspection.
                            sendFinishResult(finishInspection)
                        }
                    },
                    ::onCancelRent,
                    ::onSomethingWrongWithCarClick,
                    ::onOpenBluetooth,
                )
            }
        }
    }

    /**
     * A missing string or BookingStep throws, but a missing number reads as 0 or 0.0 without
     * error; for example, a bundle without "INSPECTION_FUEL_KEY" gives fuel = 0.
     */
    private fun readInspectionOrder(): InspectionRoute = requireArguments().let {
        InspectionRoute(
            orderId = requireNotNull(it.getString("INSPECTION_ORDER_ID_KEY")),
            carId = requireNotNull(it.getString("INSPECTION_CAR_ID_KEY")),
            distance = it.getInt("INSPECTION_DISTANCE_KEY"),
            fuel = it.getInt("INSPECTION_FUEL_KEY"),
            latitude = it.getDouble("INSPECTION_LATITUDE_KEY"),
            longitude = it.getDouble("INSPECTION_LONGITUDE_KEY"),
            walktime = it.getInt("INSPECTION_WALKTIME_KEY"),
            carNumber = requireNotNull(it.getString("INSPECTION_CAR_NUMBER_KEY")),
            bookingStep = requireNotNull(
                BundleCompat.getSerializable(it, "INSPECTION_BOOKING_STEP_KEY", BookingStep::class.java)
            )
        )
    }

    private fun sendFinishResult(finishInspection: Boolean) {
        setFragmentResult(
            "INSPECTION_RESULT_EXIT_KEY",
            bundleOf("INSPECTION_RESULT_FINISH_KEY" to finishInspection)
        )
        // The result is posted before the pop, so the parent's listener receives it even though
        // this fragment is leaving.
        parentFragmentManager.popBackStack()
    }

    private fun onCancelRent() {
        // The bundle is empty because the result key alone carries the meaning.
        setFragmentResult("INSPECTION_RESULT_FINISH_RENT_KEY", bundleOf())
    }

    private fun onOpenBluetooth(bluetoothCommands: InspectionBluetoothCommands) {
        // bundleOf accepts the commands only if they are Parcelable or Serializable.
        setFragmentResult(
            "INSPECTION_OPEN_BLUETOOTH_KEY",
            bundleOf("INSPECTION_BLUETOOTH_ACTIONS_VALUE" to bluetoothCommands)
        )
    }

    private fun onSomethingWrongWithCarClick() {
        setFragmentResult("INSPECTION_RESULT_SOMETHING_WRONG_KEY", bundleOf())
    }

    companion object {
        @Suppress("LongParameterList")
        fun newInstance(
            orderId: String,
            carId: String,
            distance: Int,
            fuel: Int,
            latitude: Double,
            longitude: Double,
            walktime: Int,
            carNumber: String,
            bookingStep: BookingStep,
        ) = InspectionFragment().apply {
            // Each key must match the one readInspectionOrder reads, and bookingStep must be
            // stored as a Serializable because it is read back with getSerializable.
            arguments = bundleOf(
                "INSPECTION_ORDER_ID_KEY" to orderId,
                "INSPECTION_CAR_ID_KEY" to carId,
                "INSPECTION_DISTANCE_KEY" to distance,
                "INSPECTION_FUEL_KEY" to fuel,
                "INSPECTION_LATITUDE_KEY" to latitude,
                "INSPECTION_LONGITUDE_KEY" to longitude,
                "INSPECTION_WALKTIME_KEY" to walktime,
                "INSPECTION_CAR_NUMBER_KEY" to carNumber,
                "INSPECTION_BOOKING_STEP_KEY" to bookingStep,
            )
        }
    }
}
