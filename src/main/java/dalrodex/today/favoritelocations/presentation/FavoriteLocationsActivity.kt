/*
 * Hosts the favorite-locations flow in a single fragment container. On first creation it adds the
 * main fragment when the launch intent carries an entry flow; the address chooser, FAQ and map are
 * opened later from fragment results or direct calls. Sign-in results arrive through onNewIntent
 * and go to the ViewModel for exchange. The resulting AuthStatus is collected while started, acted
 * on once, then cleared.
 */
package dalrodex.today.favoritelocations.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewGroupCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.deeplinks.AnalyticsTracker
import app.designsystem.DimenIds
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.api4.DalroDexLatLng
import sid.sdk.init.SID
import app.ui.views.ActivityViewBindingProperty
import dalrodex.today.R
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.databinding.ActivityFrameBinding
import dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressFragment
import dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragment
import dalrodex.today.feature.faq.FaqFragment
import dalrodex.today.feature.favoritelocations.FavoriteLocationFragment

class FavoriteLocationsActivity : HiltFavoriteLocationsActivity() {
    private val binding: ActivityFrameBinding by ActivityViewBindingProperty(
        this,
        ActivityFrameBinding::inflate,
    )
    private val viewModel: FavoriteLocationsViewModel by viewModels()

    @Inject
    lateinit var navigator: AnalyticsTracker

    @Inject
    lateinit var snackBar: TopSnackBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars get transparent scrims in light and dark modes, so content draws under them.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        setContentView(binding.root)
        // This runs on every creation, including recreation, so results sent by restored fragments
        // still find a listener. With this activity as owner, results wait until it is started.
        registerFragmentResultListeners()
        // After recreation the fragment manager restores its own fragments, so adding here again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // The typed getter is only available from API 33
            val fromFlow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("FROM_FLOW", EntryFlow::class.java)
            } else {
                // A Parcelable of another type becomes null through the safe cast, so no fragment
                // is added.
                intent.getParcelableExtra<Parcelable>("FROM_FLOW") as? EntryFlow
            }
            // Both constants open the same fragment. The container stays empty only when the
            // intent lacks the extra.
            if (fromFlow != null) {
                val favoriteLocationFragment = FavoriteLocationFragment()
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.fragment_container,
                        favoriteLocationFragment,
                        "FAVORITE_LOCATION_OVERLAY_TAG",
                    )
                    .commit()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        AuthStatus.SUCCESS -> openLoyalty()
                        AuthStatus.ERROR -> showError()
                        else -> Unit
                    }
                    // Clearing after each value stops a status from being handled again when
                    // collection restarts, because the ViewModel keeps its StateFlow across stops.
                    // Example: SUCCESS is collected and openLoyalty runs, then null is set. The
                    // collector next sees null, takes the else branch and sets null again, which
                    // the StateFlow drops as an equal value.
                    viewModel.resetState()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleAuthIntent(intent)
    }

    private fun handleAuthIntent(intent: Intent) {
        // Any pending deeplink is reported before the auth result is examined.
        navigator.pendingDeeplink()?.let {
            viewModel.trackDeeplink(it)
        }
        val authResult = SID.Login.getIDAuthResult(intent)
        // Only a true result is sent on for the code exchange, and false shows the error at once.
        // Any other value, such as null, does nothing.
        when {
            authResult.isSuccess == true -> viewModel.sendSidAuthResult(authResult)
            authResult.isSuccess == false -> showError()
        }
    }

    private fun openLoyalty() {
        navigator.handleDeeplink(this@FavoriteLocationsActivity, "sampleapp://syrovel-loyalty")
    }


    private fun registerFragmentResultListeners() {
        supportFragmentManager.setFragmentResultListener(
            "FavoriteLocationFragment.OPEN_CHOOSE_ADDRESS_KEY", this,
        ) { _, result ->
            val address = result.getString("FavoriteLocationFragment.ADDRESS_KEY")
            // The address may be null and is passed to the chooser unchanged.
            val addressFragment =
                ChooseFavoriteLocationAddressFragment.newInstance(address)
            addressFragment.show(
                supportFragmentManager,
                "ChooseFavoriteLocationAddressFragment",
            )
        }
        supportFragmentManager.setFragmentResultListener(
            "FavoriteLocationFragment.OPEN_FAQ_KEY", this,
        ) { _, result ->
            val link = result.getString("FavoriteLocationFragment.FAQ_LINK_KEY")
            // A request without a link is ignored. The FAQ is added over the current fragment
            // rather than replacing it.
            if (link != null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.fragment_container,
                        FaqFragment.newInstance(link),
                        "FAVORITE_LOCATION_OVERLAY_TAG",
                    )
                    .commit()
            }
        }
    }

    private fun showError() {
        // Clearing here also covers calls made directly from handleAuthIntent, so an older status
        // is not handled after the error.
        viewModel.resetState()
        val defaultSpacing = resources.getDimension(DimenIds.defaultSpacing).toInt()
        snackBar.createCriticalSnackBar(
            null,
            getString(R.string.favorite_location_auth_error),
            this,
            defaultSpacing,
        )
    }

    fun showMapFragment(address: DalroDexLatLng?) {
        val alriVioFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        // findFragmentById returns the fragment most recently added to the container. When the
        // container is empty, nothing is opened.
        if (alriVioFragment != null) {
            // An existing map fragment is reused: its arguments are replaced with the new address
            // and it is shown, instead of adding a second one.
            if (alriVioFragment is FavoriteLocationMapFragment) {
                alriVioFragment.arguments = bundleOf("ADDRESS_MODEL" to address)
                supportFragmentManager
                    .beginTransaction()
                    .show(alriVioFragment)
                    .commit()
            } else {
                val mapFragment = FavoriteLocationMapFragment.newInstance(address)
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, mapFragment, "FAVORITE_LOCATION_OVERLAY_TAG")
                    .commit()
            }
        }
    }

    companion object Launcher {

        fun start(context: Context, flow: EntryFlow = EntryFlow.MAIN) {
            val intent = Intent(context, FavoriteLocationsActivity::class.java).apply {
                // The cast picks the Parcelable putExtra overload, because an enum is also
                // Serializable. This matches the getParcelableExtra read in onCreate.
                putExtra("FROM_FLOW", flow as Parcelable)
            }
            context.startActivity(intent)
        }
    }
}
