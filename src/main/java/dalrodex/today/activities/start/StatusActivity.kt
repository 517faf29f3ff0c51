/*
 * Shows a registration result by placing a status fragment in its container. start puts the status
 * into the launch intent as a serializable extra. showStatusFromIntent, an override of the base
 * activity, reads that extra back with the call that fits the platform version and replaces the
 * container's fragment with one for that status. onCreate itself only sets the layout.
 */
package dalrodex.today.activities.start

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.ui.views.ActivityViewBindingProperty
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import dalrodex.today.databinding.ActivityStatusBinding
import dalrodex.today.registration.presentation.result.RegistrationStatusFragment
import dalrodex.today.registration.presentation.result.RegistrationStatusFragment.ResultStatus

@AndroidEntryPoint
class StatusActivity : HiltFragmentActivity() {

    private val binding by ActivityViewBindingProperty(this, ActivityStatusBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * replace removes any fragment already in the container, so repeated calls leave only the
     * newest status on screen.
     */
    private fun showStatusFragment(status: ResultStatus) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                RegistrationStatusFragment.newInstance(status),
            )
            .commit()
    }

    override fun showStatusFromIntent() {
        super.showStatusFromIntent()

        val intent = intent
        // Android 13 and above use the type-checked overload, while older versions use a safe
        // cast. Either way, a missing or mismatched extra gives null and no fragment is shown.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_STATUS, ResultStatus::class.java)
        } else {
            intent.getSerializableExtra(KEY_STATUS) as? ResultStatus
        }
        status?.let(::showStatusFragment)
    }

    companion object {

        private const val KEY_STATUS = "STATUS_KEY"

        @JvmStatic
        fun start(context: Context, status: ResultStatus) {
            val intent = Intent(context, StatusActivity::class.java).apply {
                // CLEAR_TOP closes activities above an existing StatusActivity in the task, and
                // NEW_TASK allows starting it from a non-activity context.
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_STATUS, status)
            }
            context.startActivity(intent)
        }
    }
}
