/*
 * Shows a map of zones and pins under a Compose bottom sheet, and reports each way of leaving the
 * screen as one fragment result on the activity's fragment manager. Once the view is bound, the
 * map controller creates the map. When the map signals ready, layout observing, button clicks and
 * the collection of the zone and pin flows begin, and those flows push view-model data into the
 * controller. Viewport changes go the other way and ask the view model to load zones for the
 * visible rectangle. Camera state decides whether the banner container slides in with its icons or
 * slides out, and errors show a snackbar before sending the back result.
 */
package dalrodex.today.zones

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.activity.addCallback
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.TodayBannerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.map.viewmodel.MapViewPortRectangle
import javax.inject.Inject
import kotlinx.coroutines.launch
import api.LatLngPoint
import carsharing.map.MapController
import app.map.models.PinData
import app.map.models.ZoneData
import ru.alneria.sdk.map.CameraState
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
import app.ui.views.setGone
import app.ui.views.setVisible
import dalrodex.today.R
import zones.compose.ZonesBottomSheetRoute

@AndroidEntryPoint
class ZonesFragment : Hilt_ZonesFragment() {

    /**
     * Scoped to this fragment; it supplies the error, zone and pin streams and loads zones and the
     * current location.
     */
    private val viewModel: ZonesViewModel by viewModels()
    @Inject
    lateinit var mapController: MapController

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the helpers here reach it through safe
     * calls and do nothing while it is null.
     */
    private var binding: TodayBannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_zones, container, false).apply {
            // The sheet UI lives in this ComposeView, and the non-null assertion makes a layout
            // without it fail at once.
            findViewById<ComposeView>(R.id.bannerComposeView)!!.setContent {
                InitZonesContent()
            }

            // The callback is tied to the view lifecycle, so system back reports the same
            // result as the in-sheet back action only while this screen's view is alive.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                onBack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before setupMap, which hands the bound map view to the controller and
        // skips map creation if the binding is null.
        binding = TodayBannerBinding.bind(view)
        setupMap()
        observeErrors()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun InitZonesContent() {
        // Starts Expanded so the effect's first run does not report back; with a zero peek height,
        // PartiallyExpanded leaves the sheet hidden.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(initialValue = SheetValue.Expanded)
        )
        val sheetState = scaffoldState.bottomSheetState
        // Collapsing the sheet closes the screen
        LaunchedEffect(sheetState.currentValue) {
            // The effect restarts on every change of currentValue, so each collapse of the sheet
            // calls onBack once.
            if (sheetState.currentValue == SheetValue.PartiallyExpanded) {
                onBack()
            }
        }
        AppTheme {
            BottomSheetScaffold(
                sheetContent = {
                    ZonesBottomSheetRoute(::onBack, ::showError)
                },
                scaffoldState = scaffoldState,
                sheetPeekHeight = 0.dp,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                sheetContainerColor = Color.White,
                sheetShadowElevation = 0.dp,
                sheetDragHandle = null,
            ) {}
        }
    }

    private fun observeLayout() {
        binding?.let {
            // Registered only after the map is ready, and the listener receives both the binding
            // and this fragment.
            it.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(it, this))
        }
    }

    private fun handleCameraState(booking: TodayBannerBinding, state: CameraState) {
        // Only FREE shows the container and both icons; any other camera state hides them.
        if (state == CameraState.FREE) {
            animateSheet(true)
            booking.rightIcon.setVisible()
            booking.leftIcon.setVisible()
        } else {
            animateSheet(false)
            booking.rightIcon.setGone()
            booking.leftIcon.setGone()
        }
    }

    private fun showError(throwable: Throwable) {
        (requireActivity() as SnackbarDisplay).show(SnackbarMessage(throwable, requireContext()))
        // After the message, the screen reports back just as a user back press would.
        onBack()
    }

    private fun observeErrors() {
        viewModel.errors
            .observe(viewLifecycleOwner) { throwable: Throwable ->
                showError(throwable)
            }
    }

    private fun onMapReady() {
        // These steps wait for the map, so clicks and zone or pin updates reach the controller
        // only after the map exists.
        observeLayout()
        bindClickListeners()
        collectZones()
        collectPins()
    }

    private fun dispatchMapAction(action: MapViewPortRectangle) {
        // Each viewport change requests zones for the new rectangle, and the results return
        // through viewModel.zones.
        viewModel.loadZones(action)
    }

    private fun bindClickListeners() {
        binding?.apply {
            rightIcon.setOnClickListener { onPrimaryClick(it) }
            leftIcon.setOnClickListener { onBackClick(it) }
        }
    }

    private fun collectZones() {
        // Collection is tied to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.zones.collect { zones: List<ZoneData> ->
                mapController.setZones(zones)
            }
        }
    }

    private fun collectPins() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pins.collect { pins: Set<PinData> ->
                mapController.setPins(pins)
            }
        }
    }

    private fun onPrimaryClick(button: View) {
        // The location arrives through a callback; a null result leaves the camera where it is.
        viewModel.loadCurrentLocation { applyPendingSelection(it) }
    }

    private fun applyPendingSelection(latLng: LatLngPoint?) {
        if (latLng != null) {
            mapController.moveCameraTo(latLng)
        }
    }

    private fun onBackClick(button: View) {
        onBack()
    }

    private fun onBack() {
        // Only sets a result with an empty bundle under a fixed key, and whoever listens for that
        // key decides what happens next. Sheet collapse, in-sheet back, the left icon, system back
        // and errors all end here.
        requireActivity().supportFragmentManager.setFragmentResult(
            "ZonesFragment.ON_BACK", bundleOf()
        )
    }

    private fun animateSheet(expand: Boolean): ViewPropertyAnimator? {
        return binding?.run {
            // Hiding moves the container down by its own height: a 480 px container gets
            // translationY 480 and ends just below its laid-out place, while expanding returns it
            // to 0. Before layout the height is 0, so hiding moves nothing.
            container.animate().translationY(if (expand) 0f else container.height.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        if (expand) {
                            container.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (!expand) {
                            container.visibility = View.GONE
                        }
                    }
                })
        }
    }

    private fun setupMap() {
        binding?.run {
            // Starts at the user's position with zoom 9.
            mapController.createMap(
                mapView, null, 9f, onCameraStateChange = {
                    handleCameraState(this, it)
                }, onMapViewPortChanged = {
                    dispatchMapAction(it)
                }, onMapReadyCallback = {
                    onMapReady()
                })
        }
    }

    companion object
}
