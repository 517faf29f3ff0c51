/*
 * Entry activity that shows the system splash, then turns each SplashState from SplashViewModel
 * into navigation: swapping fragments in R.id.content, showing bottom sheets, or starting another
 * activity. onCreate sets up state collection, a VPN check, the notification prompt, deep-link
 * routing and fragment result listeners, and only then calls viewModel.initialize with the launch
 * intent. Child screens ask for a retry by posting a fragment result under one of four keys, and
 * each key reruns initialize. Deep links are stored in deeplinkRouter, so the Login state can
 * resume a pending link instead of opening sign-in.
 */
package dalrodex.today.splash

import app.analytics3.LoginAnalytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import com.my.tracker.MyTracker
import app.binding.FrameBinding2 as FrameBinding
import app.deeplinks.AnalyticsTracker
import extensions.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import registration.RegistrationStep
import analytics2.EventTracker
import app.ui.views.setVisibleIf
import dalrodex.today.App
import dalrodex.today.MainActivity
import dalrodex.today.R
import dalrodex.today.activities.start.RestoreActivity
import dalrodex.today.activities.start.StatusActivity
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.debugsettings.presentation.DebugSettingsBottomFragment
import dalrodex.today.feature.forceupdate.ForceUpdateFragment
import dalrodex.today.feature.locationaccess.LocationAccessBottomSheet
import dalrodex.today.feature.malfunction.MalfunctionFragment
import dalrodex.today.registration.presentation.main.NewRegistrationActivity
import dalrodex.today.registration.presentation.result.RegistrationStatusFragment

@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity() {
    private val viewModel by viewModels<SplashViewModel>()

    @Inject
    lateinit var loginAnalytics: LoginAnalytics

    @Inject
    lateinit var deepLinkSource: EventTracker

    @Inject
    lateinit var deeplinkRouter: AnalyticsTracker

    @Inject
    lateinit var topSnackBar: TopSnackBar

    /**
     * Registered while the activity is being constructed; requestNotificationPermission launches
     * it with POST_NOTIFICATIONS, and the callback only records the user's answer in analytics.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            loginAnalytics.trackNotificationAllowTapped()
        } else {
            loginAnalytics.trackNotificationDenyTapped()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the splash screen library can take over the starting
        // window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        val binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupUiState(viewModel.uiState, binding)
        checkInternet()
        requestNotificationPermission()
        handleLinks()
        registerResultListeners()

        // Runs last, after the listeners and deep-link state are in place; the states it produces
        // reach the collector started by setupUiState.
        viewModel.initialize(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the tracker sees the new intent; setIntent is not called, so later initialize calls
        // from result listeners still get the launch intent.
        MyTracker.handleDeeplink(intent)
    }

    private fun setupUiState(
        flow: StateFlow<SplashState>,
        binding: FrameBinding
    ): Job {
        // Collects only while the activity is at least STARTED; the overlay shows for Loading and
        // RequestLocationAccess and hides for every other state.
        return flow.collectWithLifecycle(this, Lifecycle.State.STARTED) { state ->
            binding.overlay.setVisibleIf(state == SplashState.Loading || state == SplashState.RequestLocationAccess)

            when (state) {
                is SplashState.Error -> showErrorScreen(state.throwable)
                // Loading clears every fragment, so an error, malfunction or force-update screen
                // from an earlier pass goes away when a retry starts.
                SplashState.Loading -> removeAllFragments()
                SplashState.DebugSettings -> showDebugSettingsScreen()
                SplashState.Malfunction -> replaceWithMalfunction()
                SplashState.AccountDeleted -> RestoreActivity.start(this)
                SplashState.Login -> continueToAuth()
                SplashState.Reject -> openRegistrationStatus()
                SplashState.Done -> launchMain()
                // Unauthorized does not navigate here; it hands off to App.clearAndRestartApp, and
                // the returned Job is discarded.
                SplashState.Unauthorized -> createDependencies()
                SplashState.RequestLocationAccess -> showLocationAccessSheet()
                is SplashState.Registration -> openRegistration(state.step)
                is SplashState.ForceUpdate -> showForceUpdateScreen(state)
            }
        }
    }

    private fun showErrorScreen(throwable: Throwable) {
        supportFragmentManager.commit {
            replace(R.id.content, SplashErrorFragment.newInstance(throwable))
        }
    }

    private fun showForceUpdateScreen(state: SplashState.ForceUpdate) {
        supportFragmentManager.commit {
            this.replace(R.id.content, ForceUpdateFragment.newInstance(state.url, state.sessionId))
        }
    }

    private fun replaceWithMalfunction() {
        supportFragmentManager.commit {
            this.replace(R.id.content, MalfunctionFragment())
        }
    }

    private fun showDebugSettingsScreen() {
        // Only the topmost fragment is checked, so a repeated DebugSettings state does not stack a
        // second sheet while this one is on top.
        if (supportFragmentManager.fragments.lastOrNull() !is DebugSettingsBottomFragment) {
            DebugSettingsBottomFragment().show(supportFragmentManager, null)
        }
    }

    private fun showLocationAccessSheet() {
        if (supportFragmentManager.fragments.lastOrNull() !is LocationAccessBottomSheet) {
            LocationAccessBottomSheet().show(supportFragmentManager, null)
        }
    }

    // Warns the user when the active network goes through a VPN.
    private fun checkInternet() {
        val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        // If the capabilities are null, the comparison with true is false and no warning is shown.
        if (cm.getNetworkCapabilities(network)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        ) {
            topSnackBar
                .createAttentionSnackBar(
                    this.getString(R.string.qrCode_screen_vpn_warning),
                    getString(R.string.qrCode_screen_vpn_warning_subtitle),
                    this,
                    Gravity.TOP
                )
        }
    }

    private fun registerResultListeners() {
        // One callback serves all four keys and ignores both the key and the bundle; any result
        // restarts initialization with the activity's current intent.
        val callback =
            FragmentResultListener { requestKey: String, result: Bundle ->
                viewModel.initialize(intent)
            }

        listOf(
            "location_available",
            "RESULT",
            "RELOAD",
            "DONE",
        ).forEach { key ->
            supportFragmentManager.setFragmentResultListener(
                key, this@SplashActivity, callback
            )
        }
    }

    private fun handleLinks() {
        MyTracker.handleDeeplink(intent)
        val intentData = intent.data

        // The launch URI is handed to deeplinkRouter as a string; continueToAuth later asks the
        // router whether a link is pending.
        intentData?.let {
            deeplinkRouter.setCurrentLink(intentData.toString())
        }

        deepLinkSource.setDeepLinkListener { uri ->
            deeplinkRouter.handleDeeplink(this, uri)
        }
    }

    private fun createDependencies(): Job = (this.application as App).clearAndRestartApp(this)

    private fun continueToAuth() {
        // With a pending link, the router decides where to go and sign-in is skipped; otherwise
        // SignInActivity opens.
        if (deeplinkRouter.pendingDeeplink() != null) {
            deeplinkRouter.handleCurrentDeeplink(this)
        } else {
            SignInActivity.start(this)
        }
    }

    private fun launchMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this splash and every other activity in the
        // task, so Back from MainActivity cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun removeAllFragments() {
        supportFragmentManager.commit {
            // The list is read when the block runs, so every fragment present at that moment,
            // bottom sheets included, is removed in one transaction.
            supportFragmentManager.fragments.forEach {
                remove(it)
            }
        }
    }

    private fun openRegistration(nextStep: RegistrationStep) {
        NewRegistrationActivity.start(this, nextStep)
    }

    private fun openRegistrationStatus() {
        StatusActivity.start(this, RegistrationStatusFragment.ResultStatus.REJECT_DEF)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
        // is asked or tracked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isPermissionGranted = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

            if (!isPermissionGranted) {
                loginAnalytics.trackNotificationPopupShown()
                locationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
