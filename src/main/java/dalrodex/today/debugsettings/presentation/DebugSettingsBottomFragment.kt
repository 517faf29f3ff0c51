/*
 * Shows the view model's endpoint list and feature toggles as Compose content inside a bottom
 * sheet dialog, and sends selections, toggle changes and the confirm action back to the view
 * model. The view model's uiState drives the content. When its restartApp flag is set, the splash
 * screen is relaunched and the process ends. A separate applyEvents stream posts a fragment result
 * and dismisses the sheet.
 */
package dalrodex.today.debugsettings.presentation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import debugsettings.compose.DebugSettings

import extensions.collectWithLifecycle

import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.BottomSheetSurface

import kotlin.system.exitProcess

import dalrodex.today.R
import dalrodex.today.splash.SplashActivity

@AndroidEntryPoint
class DebugSettingsBottomFragment : Hilt_DebugSettingsBottomFragment() {

    companion object

    /**
     * Scoped to this fragment, so the view model survives configuration changes but is cleared
     * when the sheet is removed.
     */
    private val viewModel: DebugSettingsViewModel by viewModels()

    override fun getTheme(): Int = R.style.bottomSheetDialogTheme

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses below the STARTED state, so updates are not processed while
                // the sheet is in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                // Once the flag is true, the process ends inside restartApp, so the content below
                // is not drawn for that state.
                if (uiState.restartApp) {
                    restartApp()
                }

                AppTheme {
                    BottomSheetSurface {
                        DebugSettings(
                            title = getString(R.string.appVersionFormat, "5.14.0(2411)"),
                            endpoints = uiState.endpoints,
                            toggles = uiState.features,
                            onEndpointSelected = { index -> viewModel.onItemSelected(index) },
                            onToggleChanged = viewModel::toggleFeature,
                            onConfirm = viewModel::onApplyClicked,
                        )
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Runs on each show, so the sheet always opens fully expanded.
            setOnShowListener { dialogInterface ->
                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = false
                // Back presses and outside taps no longer close the sheet. It closes through
                // dismiss after an apply event.
                isCancelable = false
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads state on every view creation, including after recreation.
        viewModel.refreshState()

        // Each apply event posts an empty result under the DONE key for the caller and then closes
        // the sheet.
        viewModel.applyEvents
            .collectWithLifecycle(
                owner = this,
                state = Lifecycle.State.RESUMED,
                action = { _: Unit ->
                    setFragmentResult("DONE", bundleOf())
                    dismiss()
                },
            )
    }

    // Relaunches from the splash screen and terminates the current process
    private fun restartApp() {
        val intent = Intent(context, SplashActivity::class.java)
        context?.startActivity(intent)
        requireActivity().finish()
        // Status 0 ends the whole process and discards all in-memory state. The new activity has
        // already been requested from the system.
        exitProcess(0)
    }
}
