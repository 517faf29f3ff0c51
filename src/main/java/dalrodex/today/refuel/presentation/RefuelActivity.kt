/*
 * Runs the refuel flow in one activity and picks which fragment to show from view-model state. On
 * creation it asks the view model for the saved proil URL, then either shows an info screen or
 * requests the proil status. Only after that does it start observing state and error events. Each
 * state update can toggle the progress bar, open the proil web view and route by refuel status.
 * Support fragment results either launch another activity or show a web view or feedback screen,
 * chosen from the current state.
 */
package dalrodex.today.refuel.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewGroupCompat
import androidx.fragment.app.commit
import app.car.booking.Car
import dagger.hilt.android.AndroidEntryPoint
import events.launchChanged
import launcher.ActivityLauncher
import refuel.RefuelData
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.addFragment
import app.ui.views.addFragmentToContainer
import app.ui.views.replaceFragment
import app.ui.views.setGone
import app.ui.views.setVisibleIf
import dalrodex.today.R.id as ResourceIds
import dalrodex.today.activities.other.PeldeDexActivity
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.databinding.ActivityRefuelBinding
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.refuel.presentation.info.ErrorFragment
import dalrodex.today.refuel.presentation.info.RefuelCarInfoFragment
import dalrodex.today.refuel.presentation.info.RefuelElectricCarInfoFragment
import dalrodex.today.refuel.presentation.info.RefuelUserExpenseFragment
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragment

@AndroidEntryPoint
class RefuelActivity : Hilt_RefuelActivity() {

    private val binding by ActivityViewBindingProperty(this, ActivityRefuelBinding::inflate)

    private val viewModel: RefuelViewModel by viewModels()

    private fun observeState() {
        viewModel.state.observe(this) { state -> applyState(state) }

        // Each error event goes to handleError, and a null response shows nothing.
        viewModel.errorEvents
            .launchChanged(this, doOnChange = ::handleError)
    }

    private fun applyState(state: RefuelViewModel.ViewState) {
        // A null isLoading leaves the progress bar as it was; only a non-null value sets its
        // visibility.
        state.isLoading?.let { loading ->
            binding.progressBar.setVisibleIf(isVisible = loading)
        }

        // Routing below still runs for the same state, so one update can add this web view and
        // also another fragment.
        state.proilUrl?.let { url ->
            openProilWebView(url = url)
        }

        routeRefuelState(car = viewModel.order, state = state)
    }

    private fun handleError(errorResponse: ErrorResponse?) {
        errorResponse?.let(::showError)
    }

    private fun openProilWebView(url: String) {
        // The URL from state is what gets shown, and the view model's saved proilUrl is passed
        // alongside it.
        val fragment = ProilWebViewFragment.create(viewModel.order, url, viewModel.proilUrl)
        addFragment(fragment)
    }

    private fun routeToCarInfo() {
        // With no order and no saved URL, the plain car-info screen is shown and no status is
        // requested.
        if (viewModel.order == null && viewModel.proilUrl == null) {
            binding.progressBar.setGone()
            addFragment(RefuelCarInfoFragment.newInstance())
            return
        }

        // A null info or null flag counts as not electric.
        val isElectricCar = viewModel.order?.info?.isElectric == true
        if (isElectricCar) {
            binding.progressBar.setGone()
            addFragment(RefuelElectricCarInfoFragment.newInstance(viewModel.order, viewModel.proilUrl))
            return
        }

        // Covers a non-electric order, or a saved URL with no order; the result reaches
        // routeRefuelState through state.
        viewModel.onGetProilStatus()
    }

    private fun showWebViewOrFeedback() {
        // Reads the latest state snapshot, so a state with no value yet falls through to the
        // feedback screen. Both branches add to the back stack, so Back returns to the previous
        // screen.
        val currentState = viewModel.state.value
        val webViewParams = currentState?.supportWebViewParams
        if (webViewParams != null) {
            supportFragmentManager.commit {
                replace(ResourceIds.fragmentContainer, WebViewFragment.newInstance(webViewParams.url, null))
                addToBackStack(null)
            }
            return
        }

        supportFragmentManager.commit {
            replace(ResourceIds.fragmentContainer, FeedbackFragment())
            addToBackStack(null)
        }
    }

    private fun openUserExpenseScreen(car: Car?, state: RefuelViewModel.ViewState) {
        val fragment = RefuelUserExpenseFragment.newInstance(
                car = car,
                refuelStatus = state.proilStatus,
                orderId = viewModel.proilUrl,
                refuelBonusAmount = state.refuelBonusAmount,
                minRefuelAmount = state.minRefuelAmount)
        // Adds on top, whereas replaceWithUserExpenseScreen swaps out the current fragment.
        addFragment(fragment)
    }

    private fun replaceWithUserExpenseScreen(car: Car?, state: RefuelViewModel.ViewState) {
        val fragment = RefuelUserExpenseFragment.newInstance(
                car = car,
                refuelStatus = state.proilStatus,
                orderId = viewModel.proilUrl,
                refuelBonusAmount = state.refuelBonusAmount,
                minRefuelAmount = state.minRefuelAmount)
        replaceFragment(fragment)
    }

    private fun registerSupportResultListeners() {
        // The result bundles are ignored, so only the key picks the action. The listeners are tied
        // to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener("SUPPORT_REPORT_PROBLEM_KEY", this) { _, _ ->
            ActivityLauncher.launch(this, PeldeDexActivity::class.java)
        }

        supportFragmentManager.setFragmentResultListener("SUPPORT_CONTACT_KEY", this) { _, _ ->
            showWebViewOrFeedback()
        }
    }

    private fun routeRefuelState(car: Car?, state: RefuelViewModel.ViewState) {
        // This flag wins over any refuel status.
        if (state.actionOpenHowFueling) {
            replaceWithUserExpenseScreen(car, state)
            return
        }

        val proilStatus = state.proilStatus
        // For example, PROIL adds the web view at proilStatus.webViewUrl and CHECK adds the
        // user-expense screen. A null status or any other value asks the view model to report the
        // status.
        when (proilStatus?.status) {
            RefuelData.RefuelStatus.PROIL -> {
                addFragment(ProilWebViewFragment.create(car, proilStatus.webViewUrl, viewModel.proilUrl))
            }

            RefuelData.RefuelStatus.CHECK -> {
                openUserExpenseScreen(car, state)
            }

            else -> {
                viewModel.reportRefuelStatus()
            }
        }
    }

    fun showSupportScreen() {
        showWebViewOrFeedback()
    }

    fun onRefuelAction() {
        // The bar changes only when a state carrying isLoading arrives.
        viewModel.showLoading()
    }

    fun showError(errorResponse: ErrorResponse) {
        val fragment = ErrorFragment.newInstance(errorResponse, viewModel.order, viewModel.proilUrl, FlowScreenType.REFUEL)
        // The error fragment is placed in fragmentContainer explicitly.
        addFragmentToContainer(fragment = fragment, container = ResourceIds.fragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both system bars use transparent scrims in light and dark mode.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        // This is called before routeToCarInfo reads viewModel.proilUrl.
        viewModel.onGetSavedProilUrl()
        val root = binding.root
        setContentView(root)
        ViewGroupCompat.installCompatInsetsDispatch(root)
        routeToCarInfo()
        // Observing starts only after the first routing decision.
        observeState()
        registerSupportResultListeners()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // No extras are passed; the screen takes everything from its view model.
            activity.startActivity(Intent(activity, RefuelActivity::class.java))
        }
    }
}
