package dalrodex.today.auth.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import auth.zaltafen.ZaltaFenAuthPresenter
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import dalrodex.today.auth.presentation.intro.AuthorizationIntroFragment

/**
 * Hosts the sign-in screens: it opens on the intro (phone entry), whose fragments replace one
 * another in the activity's container.
 */
@AndroidEntryPoint
class SignInActivity : Hilt_SignInActivity() {

    private var introController: ZaltaFenAuthPresenter? = null

    /** Whether the ID sign-in page was opened from the login hint; the phone step reads it back. */
    var openedLoginHint: Boolean? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.idDisplayHint, AuthorizationIntroFragment.newInstance())
                .commit()
        }
    }

    fun getIntroController(): ZaltaFenAuthPresenter? = introController

    fun setOpenedLoginHint(opened: Boolean) {
        openedLoginHint = opened
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Sign-in starts a new task, so back from it does not return to the screen that sent
            // the user here.
            context.startActivity(
                Intent(context, SignInActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
