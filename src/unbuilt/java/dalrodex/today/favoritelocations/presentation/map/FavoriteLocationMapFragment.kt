package dalrodex.today.favoritelocations.presentation.map

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import androidx.transition.b_2
import androidx.transition.l_2
import androidx.transition.x_2
import app.api4.LastLocationRepository
import app.api4.DalroDexLatLng
import app.binding.FragmentFavoriteLocationMapBinding
import app.designsystem.DimenIds
import app.designsystem.DrawableResources
import app.helpers.toLatLng
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withArguments
import carsharing.map.MapController
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.LocationProvider
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressFragment

class FavoriteLocationMapFragment : Hilt_FavoriteLocationMapFragment(LayoutIds.fragment_favorite_location_map) {

    companion object {

        fun newInstance(addressModel: DalroDexLatLng?): FavoriteLocationMapFragment = FavoriteLocationMapFragment().withArguments("ADDRESS_MODEL" to addressModel)

    }

    private val animationDuration = 300L

    private val binding by viewBinding(FragmentFavoriteLocationMapBinding::bind)

    private val backPressCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            // Rechecks the enabled flag because onHiddenChanged toggles it; a hidden fragment must
            // not consume the back press.
            if (isEnabled) {
                hideMapFragment()
            }
        }
    }

    private val viewModel: FavoriteLocationMapViewModel by viewModels()

    @Inject
    lateinit var mapController: MapController

    @Inject
    lateinit var topSnackBar: TopSnackBar

    @Inject
    lateinit var analytics: LocationProvider

    @Inject
    lateinit var defaultLocation: LastLocationRepository

    private fun setupMap() {
        with(binding) {
            mapController.initMap(
                mapView = map,
                addressModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable("ADDRESS_MODEL", DalroDexLatLng::class.java)
                } else {
                    @Suppress("DEPRECATION") requireArguments().getParcelable<Parcelable>("ADDRESS_MODEL") as? DalroDexLatLng
                },
                onCameraChangeFinishedCallback = { viewModel.onMapVisibleRegionChanged(it.point.toLatLng()) },
                onCameraMoveStartedCallback = { viewModel.setLoading() },
                onZoneSelectedCallback = { viewModel.onZoneSelected(it) },
                onMapLoadedCallback = { onMapReady() }
            )
        }
    }

    /**
     * All UI wiring waits for the map to load, so observers and buttons never drive a map that is
     * not yet ready.
     */
    private fun onMapReady() {
        initUI()
        observeViewModel()
        setupLayoutListener()
        // Enabled here rather than at init so the location layer turns on only after the map has
        // loaded.
        mapController.setMyLocationEnabled(true)
        setVisible(binding.mapControls)
    }

    @SuppressLint("MissingPermission")
    private fun initUI() {
        with(binding) {
            getMyLocation.setOnClickAction {
                lifecycleScope.launch {
                    // When no fix is available, each coordinate falls back to the stored default
                    // location independently.
                    val location = analytics.fetchLocation()
                    mapController.setCenter(
                        DalroDexLatLng(
                            latitude = location?.latitude ?: defaultLocation.getLatitude(),
                            longitude = location?.longitude ?: defaultLocation.getLongitude()
                        )
                    )
                }
            }
            clear.setOnClickAction { hideMapFragment() }
            done.setOnClickAction {
                // Confirmation is reported before closing, so the view model acts while this
                // fragment is still attached.
                viewModel.onConfirmClicked()
                hideMapFragment()
            }
            addressFieldEt.setOnClickAction {
                // The address picker is opened with the current text, and this map is closed at
                // the same time rather than kept underneath.
                ChooseFavoriteLocationAddressFragment.newInstance(addressFieldEt.text.toString())
                    .show(parentFragmentManager, "ChooseFavoriteLocationAddressFragment")
                hideMapFragment()
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            loaderState.observe(viewLifecycleOwner, ::handleLoader)
            zones.observe(viewLifecycleOwner, mapController::setZones)
            pins.observe(viewLifecycleOwner, mapController::setPins)
            addressText.observe(viewLifecycleOwner, ::updateAddressText)
            errorMessage.observe(viewLifecycleOwner, ::showErrorMessage)
            topSnackBarEvent.observe(viewLifecycleOwner, ::showTopSnackBar)
            addressChanged.observe(viewLifecycleOwner, ::onAddressChanged)
        }
    }

    private fun updateAddressText(text: String?) {
        text?.let { binding.addressFieldEt.setText(text) }
    }

    /**
     * The flag is ignored; every emission shows the critical snack bar.
     */
    private fun showTopSnackBar(show: Boolean) {
        topSnackBar.createCriticalSnackBar(
            text = getString(AppResourceIds.snack_bar_critical_title),
            subtitle = getString(AppResourceIds.snack_bar_critical_content),
            activity = requireActivity(),
            bottomMargin = resources.getDimension(DimenIds.default_margin_horizontal).roundToInt(),
            subtitleMaxLines = null
        )
    }

    private fun onAddressChanged(address: DalroDexLatLng?) {
        address?.let(::validateAddress)
    }

    private fun setupInsets() {
        // Pads the bottom of the view by the system bar inset
        val insetsListener = OnApplyWindowInsetsListener { v, windowInsets ->
            val insets = windowInsets.f(WindowInsetsCompat.Type.i())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.d)
            windowInsets
        }
        // The same listener pads both bottom views, since only one of them is visible at a time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.addressFieldLayout, insetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(binding.textErrorMessage, insetsListener)
    }

    /**
     * The address field and the error text are mutually exclusive: null shows the field, any
     * message replaces it.
     */
    private fun showErrorMessage(showServerMessageError: String?) = with(binding) {
        if (showServerMessageError == null) {
            setVisible(addressFieldLayout)
            setGone(textErrorMessage)
        } else {
            setVisible(textErrorMessage)
            textErrorMessage.text = showServerMessageError
            setGone(addressFieldLayout)
        }
    }

    private fun toggleBottomSheet(isNeedToShowBottomSheet: Boolean) {
        with(binding) {
            val set = ConstraintSet()
            val transition = x_2().apply {
                F0(0)
            }
                .t0(
                    l_2(80)
                        .d(doneLayout)
                )
                .t0(
                    b_2()
                        .d(map)
                )
            // The delayed transition has to be started before the constraint change is applied so
            // the change animates.
            TransitionManager.beginDelayedTransition(root, transition)
            set.apply {
                // Clones the current root constraints so that only the done panel's visibility
                // changes.
                m(root)
                N(doneLayout.id, if (isNeedToShowBottomSheet) View.VISIBLE else View.GONE)
            }

            set.i(root)
        }
    }

    private fun setupLayoutListener() {
        val layoutListener = GuidelineLayoutListener(binding, this)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun validateAddress(address: DalroDexLatLng) {
        showErrorMessage(
            if (mapController.isPointInZone(address)) {
                null
            } else {
                getString(AppResourceIds.outside_the_zone_msg)
            }
        )
    }

    private fun handleLoader(showLoader: Boolean) {
        with(binding) {
            if (showLoader) {
                // While loading, the address text and its icon are cleared so a stale address is
                // not shown next to the spinner.
                addressFieldEt.setText("")
                addressFieldEt.setCompoundDrawables(null, null, null, null)
            } else {
                addressFieldEt.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.icon_location_geolocator, 0, 0, 0)
            }

            setVisible(addressFieldLayout)
            // Confirmation is blocked until the address for the current camera position has
            // loaded.
            done.isEnabled = !showLoader
            setGone(textErrorMessage)
            setVisibleIf(progressPb, showLoader)
        }
    }

    /**
     * Runs on its own main-thread scope, not lifecycleScope, so the close still completes if the
     * view is torn down during the delay; each call starts a new independent job.
     */
    private fun hideMapFragment(): Job = CoroutineScope(Dispatchers.Main).launch {
        toggleBottomSheet(false)
        // Waits for the bottom-sheet collapse transition to play before the fragment is removed;
        // keep this in step with the transition timing or the panel vanishes mid-animation.
        delay(animationDuration)
        parentFragmentManager.s().o(this@FavoriteLocationMapFragment).i()
    }

    /**
     * The back callback is only active while this fragment is shown, so back presses pass through
     * to other handlers when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        backPressCallback.isEnabled = hidden.not()
        if (hidden.not()) {
            // Re-centres the map on the address passed in at creation each time the fragment
            // becomes visible again.
            requireArguments().getParcelable<DalroDexLatLng>("ADDRESS_MODEL")?.let {
                mapController.showAddress(it, true)
            }
        } else {
            // On hide the done panel is restored to visible, so the next show starts from the
            // expanded state that hideMapFragment collapsed.
            toggleBottomSheet(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupMap()
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
    }

}
