/*
 * Shows a bottom sheet that asks for location access, adapting its texts and main action to a
 * LocationPermissionStep read from the arguments. On show, the sheet is forced expanded and made
 * non-cancelable, so only its buttons can close it. The first button records a decline and
 * finishes the host activity. The second button does one of three things: it requests the
 * permission through LocationPermissionHelper, opens this app's details settings, or opens the
 * system location settings, and then dismisses the sheet.
 */
package dalrodex.today.location

import app.analytics3.LoginAnalytics
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetUserLocationPermissionBinding
import extensions.setGone
import extensions.setOnClickAction
import extensions.viewBinding
import javax.inject.Inject
import locationhelper.LocationPermissionHelper
import location.permission.LocationPermissionStep
import app.res.ViewIds
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds

class AskUserLocationPermissionBottomSheet : Hilt_AskUserLocationPermissionBottomSheet() {

  @Inject
  lateinit var viewModel: LoginAnalytics

  private val binding by viewBinding(PermissionBinder)

  private val packageScheme = "package"

  /**
   * A missing argument, or a value of another type, falls back to REQUEST_LOCATION_PERMISSION. API
   * 33+ uses the typed getSerializable; older versions use a safe cast.
   */
  private val permissionType by lazy {
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
      requireArguments().getSerializable(
        "LOCATION_PERMISSION_TYPE",
        LocationPermissionStep::class.java
      )
    else @Suppress("DEPRECATION")
      requireArguments().getSerializable("LOCATION_PERMISSION_TYPE") as? LocationPermissionStep)
      ?: LocationPermissionStep.REQUEST_LOCATION_PERMISSION
  }

  /**
   * Created lazily, so requireActivity runs only on the first click, when the fragment is
   * attached.
   */
  private val permissionHelper by lazy {
    LocationPermissionHelper(requireActivity())
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The show listener casts this dialog to BottomSheetDialog, and the !! throws if the layout
    // has no ViewIds.bottom_sheet view.
    val dialog = super.onCreateDialog(savedInstanceState)
    // Once shown, the sheet stays fully expanded and cannot be dismissed by the user.
    dialog.setOnShowListener {
      (it as BottomSheetDialog).findViewById<FrameLayout>(ViewIds.bottom_sheet)!!
        .let { bottomSheet ->
          BottomSheetBehavior.from(bottomSheet).apply {
            a1(BottomSheetBehavior.STATE_EXPANDED)
            Z0(false)
          }
        }
      setCancelable(false)
    }

    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(
    LayoutIds.bottom_sheet_user_location_permission,
    container
  )

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )

    // For REQUEST_LOCATION_PERMISSION, updateTexts changes nothing and the layout's own texts
    // stay.
    updateTexts()
    bindActionClick()
    bindDismissClick()
  }

  private fun bindDismissClick() {
    binding.firstButton.setOnClickAction {
      viewModel.onLocationPermissionDeclined()
      // Finishes the whole host activity instead of only dismissing the sheet.
      requireActivity().finish()
    }
  }

  private fun bindActionClick() {
    binding.secondButton.setOnClickAction {
      // A step that matches none of these branches still reaches dismiss without doing anything
      // else.
      if (permissionType == LocationPermissionStep.REQUEST_LOCATION_PERMISSION) {
        permissionHelper.requestLocationPermission()
        viewModel.onLocationPermissionRequested()
      } else if (permissionType == LocationPermissionStep.REQUEST_TURN_ON_LOCATION_PERMISSION_IN_SETTINGS) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // This builds a URI of the form package:<this app's package name>, so the settings screen
        // opens on this app.
        intent.data = Uri.fromParts(
          packageScheme,
          requireActivity().packageName,
          null
        )
        startActivity(intent)
      } else if (permissionType == LocationPermissionStep.TURN_ON_GPS) {
        // Launched through the context rather than the fragment's startActivity, unlike the branch
        // above.
        requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
      }

      dismiss()
    }
  }

  private fun updateTexts() {
    binding.run {
      if (permissionType == LocationPermissionStep.REQUEST_TURN_ON_LOCATION_PERMISSION_IN_SETTINGS) {
        titleText.setText(getString(AppResourceIds.location_permission_settings_title))
        secondButton.setText(getString(AppResourceIds.location_permission_settings_button))
        // In the settings step the first button is hidden and the sheet cannot be cancelled, so
        // the settings button is the only way out. The message text keeps its default.
        firstButton.setGone()
      } else if (permissionType == LocationPermissionStep.TURN_ON_GPS) {
        messageText.setText(getString(AppResourceIds.turn_on_gps_message))
        secondButton.setText(getString(AppResourceIds.turn_on_gps_button))
        firstButton.setText(getString(AppResourceIds.turn_on_gps_dismiss_button))
      }
    }
  }

  private object PermissionBinder : (View) -> BottomSheetUserLocationPermissionBinding {
    override fun invoke(view: View) = BottomSheetUserLocationPermissionBinding.bind(view)
  }

  companion object
}
