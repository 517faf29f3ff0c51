/*
 * Steers an inspection flow inside a FragmentActivity. Using the rent mode and order stage read
 * from the status accessor, it either shows the next overlay fragment or finishes the activity
 * with a car/order result. Work enters through handleCarCommand after a car command and through
 * handleFragmentResult when an overlay reports back via a bundle. onMinuteTariffResumed is the
 * third entry point. The only state is heatingStarted: startHeating sets it, and the resume check
 * reads it.
 */
package inspection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.car.booking.Car
import app.car.booking.OrderStage
import app.car.booking.RentMode
import app.rent.CarCommand
import inspection.usecase.InspectionStatusAccessor
import dalrodex.today.ResourceIds
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.camera.CameraWithTwoButtonsFragment
import dalrodex.today.inspection.presentation.fragment.DefectAddFragment
import dalrodex.today.inspection.presentation.fragment.DefectGalleryFragment
import dalrodex.today.inspection.presentation.fragment.DefectListFragment
import dalrodex.today.inspection.presentation.fragment.DefectSeeFragment
import dalrodex.today.inspection.presentation.fragment.DoorsAreOpenFragment
import dalrodex.today.inspection.presentation.fragment.EquipmentFragment
import dalrodex.today.inspection.presentation.fragment.HeatingFragment
import dalrodex.today.inspection.presentation.fragment.base.BaseInspectionFragment

class InspectionNavigator(
    private val inspectionGetDataUseCase: InspectionStatusAccessor,
    private val activity: FragmentActivity
) {
    /**
     * Nothing shown resets this flag, so once the heating overlay has appeared, any later
     * minute-tariff resume finishes the activity.
     */
    private var heatingStarted = false

    /**
     * Only these five commands re-run the dispatch, and null or any other command is ignored.
     */
    fun handleCarCommand(operation: CarCommand?) {
        when (operation) {
            CarCommand.OPEN,
            CarCommand.CONFIRM_DOOR_OPENED,
            CarCommand.START_USER_USAGE,
            CarCommand.CLOSE,
            CarCommand.TRANSFER -> dispatchByTariff()
            else -> Unit
        }
    }

    /**
     * The "INSPECTION_FRAGMENT_TYPE" string picks the next step, and a missing or unknown type
     * does nothing. Bundle.getBoolean yields false for absent flags.
     */
    fun handleFragmentResult(bundle: Bundle) {
        when (bundle.getString("INSPECTION_FRAGMENT_TYPE")) {
            "DOORS_OPEN_TAG" -> {
                // A tap on the open-doors screen launches the confirm-door command. Otherwise the
                // activity finishes returning OPEN.
                if (bundle.getBoolean("DOORS_OPEN_TAP")) {
                    openCarOperation(CarCommand.CONFIRM_DOOR_OPENED, null)
                } else {
                    finishWithOpen()
                }
            }
            "INSPECTION_SELFIE_TAG" -> {
                // When an error string is present, the operation starts in error mode; otherwise
                // it starts for the current order.
                openCarOperation(CarCommand.OPEN, bundle.getString("INSPECTION_SELFIE_ERROR_VAL"))
            }
            "EQUIPMENT_FINISHED_TAG" -> handleEquipmentFinished()
            "DEFECT_SEE_ADD_TAG" -> showDefectAdd(bundle.getBoolean("HAS_DEFECTS"))
            "DEFECT_SEE_LIST_TAG" -> showDefectList(bundle.getStringArrayList("PATHS"))
            "DEFECT_ADD_TAG" -> showDefectGallery()
            "DEFECT_CAMERA_TAG" -> showCameraOverlay()
            "DEFECT_GALLERY_TAG",
            "DEFECT_ADD_UPDATE_TAG" -> showEquipment()
            "DEFECT_LIST_TAG" -> showDefectAdd(bundle.getBoolean("HAS_DEFECTS"))
            "PERMISSIONS_DENIED_TYPE" -> finishWithOpen()
            "HEATING_TAG" -> openCarOperation(CarCommand.START_USER_USAGE)
            else -> Unit
        }
    }

    fun onMinuteTariffResumed() {
        // Both conditions are required, so returning during minute tariff before heating was shown
        // leaves the screen as is.
        if (inspectionGetDataUseCase.getStatus() == RentMode.MINUTE_TARIFF && heatingStarted) {
            finishWithClose()
        }
    }

    fun showCameraWithTwoButtons() {
        replaceOverlay(CameraWithTwoButtonsFragment.newSelfieWithPassportInstance())
    }

    /**
     * Modes that are not listed here leave the screen unchanged.
     */
    fun dispatchByTariff() {
        when (inspectionGetDataUseCase.getStatus()) {
            RentMode.PACKAGE_TARIFF, RentMode.FIX_TARIFF -> handlePackageOrMelleVio()
            RentMode.BOOKING, RentMode.PARKING -> handleBookingOrParking()
            RentMode.WAITING, RentMode.MINUTE_TARIFF -> handleWaitingOrMinute()
            // These modes finish at once with OPEN, whatever the order stage.
            RentMode.CHARGING, RentMode.TRANSFER -> finishWithOpen()
            else -> Unit
        }
    }

    private fun handlePackageOrMelleVio() {
        when (inspectionGetDataUseCase.getOrderEvent()) {
            OrderStage.NEW -> finishWithOpen()
            OrderStage.DOOR_OPENING_CONFIRMATION -> showDoorsAreOpen()
            OrderStage.EQUIPMENT -> showEquipment()
            OrderStage.INSPECTION -> showDefectSee()
            // At START, doors reported open finish with CLOSE. Closed doors, or a missing car or
            // info, finish with OPEN.
            OrderStage.START -> {
                if (inspectionGetDataUseCase.getCar()?.info?.doorsState == Car.CarInfo.DoorsState.OPEN) {
                    finishWithClose()
                } else {
                    finishWithOpen()
                }
            }
            else -> Unit
        }
    }

    private fun handleBookingOrParking() {
        when (inspectionGetDataUseCase.getOrderEvent()) {
            OrderStage.NEW -> finishWithOpen()
            OrderStage.DOOR_OPENING_CONFIRMATION -> showDoorsAreOpen()
            OrderStage.START -> finishWithOpen()
            else -> Unit
        }
    }

    private fun handleWaitingOrMinute() {
        val status = inspectionGetDataUseCase.getStatus()
        val orderEvent = inspectionGetDataUseCase.getOrderEvent()
        // The checks run in order. Minute tariff with door confirmation or START, and waiting with
        // START, are handled first. Only then do EQUIPMENT and INSPECTION apply to either mode.
        // For example, WAITING with DOOR_OPENING_CONFIRMATION falls through and does nothing.
        if (status == RentMode.MINUTE_TARIFF && orderEvent == OrderStage.DOOR_OPENING_CONFIRMATION) {
            showDoorsAreOpen()
        } else if (status == RentMode.MINUTE_TARIFF && orderEvent == OrderStage.START) {
            finishWithClose()
        } else if (status == RentMode.WAITING && orderEvent == OrderStage.START) {
            startHeating()
        } else {
            when (orderEvent) {
                OrderStage.EQUIPMENT -> showEquipment()
                OrderStage.INSPECTION -> showDefectSee()
                else -> Unit
            }
        }
    }

    private fun handleEquipmentFinished() {
        // In waiting mode, finishing the equipment step leads to heating. In any other mode it
        // finishes with CLOSE.
        if (inspectionGetDataUseCase.getStatus() == RentMode.WAITING) {
            startHeating()
        } else {
            finishWithClose()
        }
    }

    private fun startHeating() {
        // The flag is set before the overlay commits, so a resume that follows already sees
        // heating as started.
        heatingStarted = true
        replaceOverlay(HeatingFragment())
    }

    private fun showCameraOverlay() {
        replaceOverlay(CameraWithTwoButtonsFragment.newInstance())
    }

    private fun showDefectGallery() {
        replaceOverlay(DefectGalleryFragment())
    }

    private fun showDefectSee() {
        replaceOverlay(DefectSeeFragment())
    }

    private fun showEquipment() {
        showOverlayFragment(EquipmentFragment())
    }

    private fun showDefectList(paths: ArrayList<String>?) {
        showOverlayFragment(DefectListFragment.newInstance(paths))
    }

    private fun showDefectAdd(hasDefect: Boolean) {
        showOverlayFragment(DefectAddFragment.newInstance(hasDefect))
    }

    private fun showDoorsAreOpen() {
        showOverlayFragment(DoorsAreOpenFragment())
    }

    /**
     * replace removes whatever is already in the overlay container. The back stack entry lets Back
     * restore it. Nothing is committed once the activity is finishing.
     */
    private fun showOverlayFragment(overlayFragment: BaseInspectionFragment<*>) {
        if (!activity.isFinishing) {
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(ResourceIds.overlayContainer, overlayFragment, "OVERLAY_TAG")
                .commit()
        }
    }

    /**
     * Uses add, so the new overlay stacks on top of the existing one under the same tag instead of
     * removing it. Back pops it off.
     */
    private fun replaceOverlay(overlayFragment: BaseInspectionFragment<*>) {
        if (!activity.isFinishing) {
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(ResourceIds.overlayContainer, overlayFragment, "OVERLAY_TAG")
                .commit()
        }
    }

    /**
     * The caller receives car, order and the CLOSE command. This differs from finishWithOpen only
     * in the command.
     */
    private fun finishWithClose() {
        val resultIntent = Intent().apply {
            putExtra("CAR", inspectionGetDataUseCase.getCar())
            putExtra("ORDER", inspectionGetDataUseCase.getOrder())
            putExtra("OPERATION", CarCommand.CLOSE)
        }
        finishWithResult(resultIntent)
    }

    private fun finishWithOpen() {
        val resultIntent = Intent().apply {
            putExtra("CAR", inspectionGetDataUseCase.getCar())
            putExtra("ORDER", inspectionGetDataUseCase.getOrder())
            putExtra("OPERATION", CarCommand.OPEN)
        }
        finishWithResult(resultIntent)
    }

    private fun finishWithResult(resultIntent: Intent) {
        // The result is always RESULT_OK, and the outcome is carried in the "OPERATION" extra.
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    private fun openCarOperation(command: CarCommand, error: String? = null) {
        // Without a car id nothing is launched and no error is reported.
        val carId = inspectionGetDataUseCase.getCar()?.info?.carId ?: return
        if (error == null) {
            CarOperationActivity.startForOrder(
                activity,
                carId,
                command,
                requireNotNull(inspectionGetDataUseCase.getOrder()?.orderId)
            )
        } else {
            CarOperationActivity.startForError(activity, carId, command, error)
        }
    }
}
