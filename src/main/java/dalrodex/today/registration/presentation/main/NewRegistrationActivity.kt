package dalrodex.today.registration.presentation.main

import analytics7.RegistrationPresenter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import registration.RegistrationStep
import dalrodex.today.R
import dalrodex.today.splash.SplashActivity

/**
 * Hosts the registration screens: it opens on the screen of the step it is started with, and each
 * screen moves on to the next step in the same container.
 */
@AndroidEntryPoint
class NewRegistrationActivity : Hilt_NewRegistrationActivity() {

    @Inject
    lateinit var presenter: RegistrationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_registration)
        if (savedInstanceState == null) {
            val step = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(KEY_STEP, RegistrationStep::class.java)
            } else {
                intent.getSerializableExtra(KEY_STEP) as? RegistrationStep
            }
            NewRegistrationFragment.createFragmentForStep(step)?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, fragment::class.java.name)
                    .commit()
            }
        }
    }

    /**
     * A finished registration goes back through the splash, which loads the user and opens the map.
     */
    fun finishIfDone(step: RegistrationStep) {
        if (step == RegistrationStep.DONE) {
            startActivity(
                Intent(this, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    /** The camera screens draw under the status bar while they are shown. */
    fun setStatusBarTransparent(transparent: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !transparent)
    }

    companion object {
        private const val KEY_STEP = "STEP_KEY"

        @JvmStatic
        fun start(context: Context, step: RegistrationStep) {
            context.startActivity(
                Intent(context, NewRegistrationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(KEY_STEP, step)
            )
        }
    }
}
