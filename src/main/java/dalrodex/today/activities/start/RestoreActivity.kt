/*
 * Shows the account restore screen and drives it from the restore view model's state stream.
 * onCreate sets the binding as content, places the header below the status bar, turns on
 * edge-to-edge drawing, fills the labels and wires both buttons, and then starts collecting state.
 * The restore button asks the view model to restore the account. A loading state disables both
 * buttons and shows a progress dialog, a failure shows an error dialog, and a success opens the
 * splash screen and finishes. The exit button hands a restart of the app to the application
 * object.
 */
package dalrodex.today.activities.start

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setOnClickAction
import extensions.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.DialogUtils
import launcher.ActivityLauncher
import app.designsystem.DimenIds
import dalrodex.today.R
import dalrodex.today.DalroDexApplication
import dalrodex.today.databinding.ActivityRegisterRestoreBinding
import dalrodex.today.splash.SplashActivity

@AndroidEntryPoint
internal class RestoreActivity : HiltAppCompatActivity() {

    private val viewModel by viewModels<RestoreViewModel>()

    private val binding by ActivityViewBindingProperty(this, ActivityRegisterRestoreBinding::inflate)

    /**
     * Created only when a loading state arrives. The failure and success branches dismiss it, so
     * they expect a loading state to have come first.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        applyInsets()

        window.statusBarColor = Color.TRANSPARENT

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        bindLabels()
        subscribe()
    }

    private fun applyInsets() {
        // The header's top margin becomes the top system-bar inset plus the header top margin
        // dimension. For example, a 24 px inset and a 16 px dimension give a margin of 40. The
        // cast requires the header's layout params to be LinearLayout.LayoutParams.
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            (v.layoutParams as LinearLayout.LayoutParams).topMargin = top + resources.getDimension(
                DimenIds.headerTopMargin
            ).toInt()
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    private fun bindLabels() {
        with(binding) {
            titleText.text = getString(R.string.restoreTitle)
            descriptionText.text = getString(R.string.restoreDescription)
            restoreButton.text = getString(R.string.restoreAction)

            exitButton.setOnClickAction {
                openMainFlow()
            }
            restoreButton.setOnClickAction {
                viewModel.restoreAccount()
            }
        }
    }

    private fun subscribe() {
        viewModel.uiState.collectWithLifecycle(this) { state ->
            when (state) {
                is RestoreState.FailureState -> {
                    // Passing true enables both buttons again, so after the error the user can
                    // retry or exit.
                    setLoading(true)
                    progressDialog.dismiss()
                    DialogUtils.showErrorDialog(state.error, this)
                }

                is RestoreState.LoadingState -> {
                    // Both buttons are disabled while the restore runs, and a new progress dialog
                    // is created and shown for this attempt.
                    setLoading(false)
                    progressDialog = DialogUtils.createProgressDialog(this)
                    progressDialog.show()
                }

                is RestoreState.SuccessState -> {
                    // Re-enables the buttons and closes the dialog, then sends the app back
                    // through the splash screen and removes this screen.
                    setLoading(true)
                    progressDialog.dismiss()
                    ActivityLauncher.launch(this, SplashActivity::class.java)
                    finish()
                }
            }
        }
    }

    /**
     * The parameter is the buttons' enabled state: true enables both buttons and false disables
     * both.
     */
    private fun setLoading(isEnabled: Boolean) {
        with(binding) {
            restoreButton.isEnabled = isEnabled
            exitButton.isEnabled = isEnabled
        }
    }

    /**
     * The cast requires the application to be a DalroDexApplication; the restart is then left to
     * it, with this activity passed in.
     */
    private fun openMainFlow() {
        (application as DalroDexApplication).clearAndRestartApp(this)
    }

    companion object {

        /**
         * NEW_TASK lets a non-activity context start the screen. CLEAR_TOP closes any activities
         * above an existing RestoreActivity in the task.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, RestoreActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }
    }

}
