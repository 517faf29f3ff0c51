/*
 * Holds an immutable snapshot of the inspection screen, with one nested value per section.
 * Sections that can be loading or failed are sealed classes with separate variants, so a `when`
 * over them must handle each case. Every type is a data class, so equality and `copy` depend only
 * on its fields.
 */
package dalrodex.today.feature.inspection

import bluetooth.BluetoothCommand
import app.car.booking.RentMode
import app.camera.PhotoLoadState
import kotlin.time.Duration
import money.Money
import dalrodex.today.data.inspection.model.BookingStep

/**
 * `phoneNumber` is held here and again inside the door-related variants; nothing in these types
 * keeps the copies equal.
 */
data class InspectionUiState(
  val statusBar: StatusBar,
  val openDoor: OpenDoor,
  val carPhotos: CarPhotos,
  val makePhoto: MakePhoto,
  val equipment: EquipmentState,
  val heatingCar: HeatingCar,
  val startBilling: StartBilling,
  val bookingStep: BookingStep?,
  val openDoorBottomSheet: OpenDoorBottomSheet,
  val phoneNumber: String,
  val activeOrderStarted: Boolean,
) {
  data class StatusBar(
    val time: Duration,
    val totalCost: Money,
    val parkingCostPerMinute: Money,
    val usageCostPerMinute: Money,
    val bookingStatus: RentMode,
    val flashLightEnable: Boolean,
  )

  sealed class OpenDoorBottomSheet {
    data object Initial : OpenDoorBottomSheet()
    data object Loading : OpenDoorBottomSheet()
    /**
     * `bluetoothCommand` defaults to null, so an error can be built from a phone number alone.
     */
    data class Error(
      val bluetoothCommand: BluetoothCommand? = null,
      val phoneNumber: String,
    ) : OpenDoorBottomSheet()

    data class Content(
      val phoneNumber: String,
    ) : OpenDoorBottomSheet()
  }

  data class HeatingCar(
    val startRentLoading: Boolean,
    val startRentError: Boolean,
  )

  /**
   * Unlike `StatusBar.bookingStatus`, this status may be null.
   */
  data class StartBilling(
    val bookingStatus: RentMode?,
  )

  data class OpenDoor(
    val reopenDoor: ReopenDoorState,
    val confirmationLoading: Boolean,
    val confirmationError: Boolean,
  ) {
    sealed class ReopenDoorState {
      data class Initial(
        val phoneNumber: String,
      ) : ReopenDoorState()

      data object Loading : ReopenDoorState()

      /**
       * Same shape as `OpenDoorBottomSheet.Error`, with `bluetoothCommand` again optional.
       */
      data class Error(
        val bluetoothCommand: BluetoothCommand? = null,
        val phoneNumber: String,
      ) : ReopenDoorState()
    }
  }

  /**
   * `loading` and `error` describe the whole photo section, independently of `currentDefectPhoto`,
   * so both may be set at once.
   */
  data class CarPhotos(
    val userDefectPhotoPaths: List<String>,
    val currentDefectPhoto: CurrentDefectPhoto,
    val loading: Boolean,
    val error: Boolean,
  ) {
    sealed class CurrentDefectPhoto {
      data object Loading : CurrentDefectPhoto()

      data object Error : CurrentDefectPhoto()

      data class Content(
        val currentDefectPhotoPaths: List<String>,
      ) : CurrentDefectPhoto()
    }
  }

  data class MakePhoto(
    val torchSelected: Boolean,
    val takingPhotoEnabled: Boolean,
    val checkOverflowing: Boolean,
    val doneEnabled: Boolean,
    val shouldSaveImage: Boolean,
    val previousPhotos: List<PhotoLoadState>,
  )

  sealed class EquipmentState {
    data object Loading : EquipmentState()

    data object Error : EquipmentState()

    /**
     * Besides the `Loading` and `Error` variants, `Content` has its own flags, so the item list
     * stays held while they are set.
     */
    data class Content(
      val equipmentItems: List<EquipmentItem>,
      val loading: Boolean,
      val error: Boolean,
    ) : EquipmentState() {
      /**
       * `carNumber` is nullable, so an item may lack it.
       */
      data class EquipmentItem(
        val text: String,
        val checked: Boolean,
        val carNumber: String?,
      )
    }
  }
}
