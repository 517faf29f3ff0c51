/*
 * Hosts a map for choosing a favorite location, which its parent shows and hides rather than
 * replaces. On view creation it pads two views for the system bars, builds the map through the
 * MapController at the optional ADDRESS_MODEL position, and registers the back callback. Click
 * handlers, view-model observers and the layout listener are attached only once the map reports
 * ready. Map callbacks feed camera and viewport changes into the view model, whose LiveData drives
 * zones, pins, address text, loader and errors. Every close action here goes through
 * hideMapFragment, and onHiddenChanged restores the done panel and re-centres the camera on the
 * next show.
 */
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
import android.view.Gravity
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionSet
import api.LatLngPoint
import app.api4.LastLocationRepository
import app.api4.DalroDexLatLng
import app.binding.FragmentFavoriteLocationMapBinding
import app.designsystem.DimenIds
import app.designsystem.DrawableResources
import helpers.toLatLng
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
import dalrodex.today.R
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.favoritelocations.presentation.address.ChooseFavoriteLocationAddressFragment

/**
 * Hilt field injection fills the injected members before the view is created; the layout comes
 * from the constructor argument and is bound lazily through viewBinding.
 */
class FavoriteLocationMapFragment : Hilt_FavoriteLocationMapFragment(R.layout.fragment_favorite_location_map) {

    companion object {

        /**
         * The address may be null, in which case the map opens without an initial position and
         * onHiddenChanged does not move the camera.
         */
        fun newInstance(addressModel: DalroDexLatLng?): FavoriteLocationMapFragment = FavoriteLocationMapFragment().withArguments("ADDRESS_MODEL" to addressModel)

    }

    /**
     * Milliseconds hideMapFragment waits after starting the bottom-sheet transition before it
     * hides the fragment.
     */
    private val animationDuration = 300L

    private val binding by viewBinding(FragmentFavoriteLocationMapBinding::bind)

    /**
     * Created enabled, then switched by onHiddenChanged so that back presses close the map only
     * while it is visible.
     */
    private val backPressCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            if (isEnabled) {
                hideMapFragment()
            }
        }
    }

    /**
     * Fragment-scoped, so its state survives the hide and show cycle as long as the fragment stays
     * attached.
     */
    private val viewModel: FavoriteLocationMapViewModel by viewModels()

    @Inject
    lateinit var mapController: MapController

    @Inject
    lateinit var topSnackBar: TopSnackBar

    /**
     * Queried by the my-location button; when it returns no location, defaultLocation supplies
     * both coordinates.
     */
    @Inject
    lateinit var analytics: LocationProvider

    @Inject
    lateinit var defaultLocation: LastLocationRepository

    private fun setupMap() {
        with(binding) {
            // On older versions the safe cast turns a missing value, or a value of another type,
            // into null.
            val addressModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable("ADDRESS_MODEL", DalroDexLatLng::class.java)
                } else {
                    @Suppress("DEPRECATION") requireArguments().getParcelable<Parcelable>("ADDRESS_MODEL") as? DalroDexLatLng
                }
            // Each callback forwards map events to the view model, and onMapReady runs the rest of
            // the setup, so nothing in initUI or observeViewModel executes before the map exists.
            mapController.createMap(
                map = map,
                initPosition = addressModel?.let { LatLngPoint(it.lat, it.lng) },
                onAnimatedMoveFinished = { viewModel.onNewCoordinatePosition() },
                onPositionChannelConnected = { viewModel.onUpdateLastGeoPoint(toLatLng(it.point)) },
                onMapViewPortChanged = viewModel::loadZones,
                onMapReadyCallback = { onMapReady() }
            )
        }
    }

    /**
     * Observers attach only here because they push zones and pins into mapController, and
     * validateAddress queries it.
     */
    private fun onMapReady() {
        initUI()
        observeViewModel()
        setupLayoutListener()
        binding.mapControls.setVisible()
    }

    @SuppressLint("MissingPermission")
    private fun initUI() {
        with(binding) {
            // The launched coroutine lives on the fragment's lifecycleScope, and every tap starts
            // another one.
            getMyLocation.setOnClickAction {
                lifecycleScope.launch {
                    val location = analytics.fetchLocation()
                    mapController.moveCameraTo(
                        LatLngPoint(
                            lat = location?.latitude ?: defaultLocation.getLatitude(),
                            lng = location?.longitude ?: defaultLocation.getLongitude()
                        )
                    )
                }
            }
            clear.setOnClickAction { hideMapFragment() }
            done.setOnClickAction {
                viewModel.onNextButtonClick()
                hideMapFragment()
            }
            // Passes the current text to the address picker dialog on the parent manager, then
            // closes the map beneath it.
            addressFieldEt.setOnClickAction {
                ChooseFavoriteLocationAddressFragment.newInstance(addressFieldEt.text.toString())
                    .show(parentFragmentManager, "ChooseFavoriteLocationAddressFragment")
                hideMapFragment()
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // All observers are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed while the view model lives on.
            loading.observe(viewLifecycleOwner, ::handleLoader)
            zones.observe(viewLifecycleOwner, mapController::setZones)
            pins.observe(viewLifecycleOwner, mapController::setPins)
            addressInfo.observe(viewLifecycleOwner, ::updateAddressText)
            serverMessageError.observe(viewLifecycleOwner, ::showErrorMessage)
            // Each cameraEvent emission shows the critical snack bar.
            cameraEvent.observe(viewLifecycleOwner, ::showTopSnackBar)
            // geoPoint updates are checked against the loaded zones; a null point leaves the
            // current message as it is.
            geoPoint.observe(viewLifecycleOwner, ::onAddressChanged)
        }
    }

    /**
     * A null text keeps whatever the field already shows.
     */
    private fun updateAddressText(text: String?) {
        text?.let { binding.addressFieldEt.setText(text) }
    }

    private fun showTopSnackBar(show: Boolean) {
        // The top padding is the default horizontal margin rounded to whole pixels, so 16.4 px
        // becomes 16.
        topSnackBar.createCriticalSnackBar(
            title = getString(R.string.snack_bar_critical_title),
            text = getString(R.string.snack_bar_critical_content),
            activity = requireActivity(),
            paddingTop = resources.getDimension(DimenIds.default_margin_horizontal).roundToInt()
        )
    }

    private fun onAddressChanged(address: DalroDexLatLng?) {
        address?.let(::validateAddress)
    }

    private fun setupInsets() {
        // Pads the bottom of the view by the system bar inset
        val insetsListener = OnApplyWindowInsetsListener { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding is replaced. For example, a 48 px navigation bar gives a
            // bottom padding of 48 while the other sides keep their values.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
            // The insets are returned unconsumed, so dispatch continues past this view.
            windowInsets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.addressFieldLayout, insetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(binding.textErrorMessage, insetsListener)
    }

    /**
     * The address field and the error text are mutually exclusive: null shows the field, and any
     * message replaces it.
     */
    private fun showErrorMessage(showServerMessageError: String?) = with(binding) {
        if (showServerMessageError == null) {
            addressFieldLayout.setVisible()
            textErrorMessage.setGone()
        } else {
            textErrorMessage.setVisible()
            textErrorMessage.text = showServerMessageError
            addressFieldLayout.setGone()
        }
    }

    private fun toggleBottomSheet(isNeedToShowBottomSheet: Boolean) {
        with(binding) {
            val set = ConstraintSet()
            val transition = TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
            }
                .addTransition(
                    Slide(Gravity.BOTTOM)
                        .addTarget(doneLayout)
                )
                .addTransition(
                    ChangeBounds()
                        .addTarget(map)
                )
            // The delayed transition must begin before the constraint change is applied so that it
            // captures the old layout; the done panel slides along the bottom edge while the map's
            // bounds animate at the same time.
            TransitionManager.beginDelayedTransition(root, transition)
            set.apply {
                // Cloning the current root constraints means that only the done panel's visibility
                // changes.
                clone(root)
                setVisibility(doneLayout.id, if (isNeedToShowBottomSheet) View.VISIBLE else View.GONE)
            }

            set.applyTo(root)
        }
    }

    private fun setupLayoutListener() {
        val layoutListener = GuidelineLayoutListener(binding, this)
        // Runs on every later global layout pass of the root.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * A point inside the mapController's zones clears the error; any other point shows the
     * outside-zone message in place of the address field.
     */
    private fun validateAddress(address: DalroDexLatLng) {
        showErrorMessage(
            if (mapController.containsPoint(LatLngPoint(address.lat, address.lng))) {
                null
            } else {
                getString(R.string.outside_the_zone_msg)
            }
        )
    }

    /**
     * While loading, the text and icon are cleared and done is disabled; afterwards the geolocator
     * icon returns at the start. In both cases the field is shown and any error is hidden, so a
     * new load clears an earlier outside-zone message.
     */
    private fun handleLoader(showLoader: Boolean) {
        with(binding) {
            if (showLoader) {
                addressFieldEt.setText("")
                addressFieldEt.setCompoundDrawables(null, null, null, null)
            } else {
                addressFieldEt.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.icon_location_geolocator, 0, 0, 0)
            }

            addressFieldLayout.setVisible()
            done.isEnabled = !showLoader
            textErrorMessage.setGone()
            progressPb.setVisibleIf(showLoader)
        }
    }

    /**
     * Runs on the fragment's lifecycleScope rather than the view's, so the close still completes
     * if the view is torn down during the delay; each call starts a new independent job.
     */
    private fun hideMapFragment(): Job = lifecycleScope.launch {
        // The done panel starts sliding out first, and the hide commits only after the delay so
        // the animation can play.
        toggleBottomSheet(false)
        delay(animationDuration)
        parentFragmentManager.beginTransaction().hide(this@FavoriteLocationMapFragment).commit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Back presses are intercepted only while the fragment is shown.
        backPressCallback.isEnabled = hidden.not()
        if (hidden.not()) {
            // On each re-show the camera animates back to the original argument position, not to
            // the last point chosen on the map.
            requireArguments().getParcelable<DalroDexLatLng>("ADDRESS_MODEL")?.let {
                mapController.moveCameraTo(LatLngPoint(it.lat, it.lng), true)
            }
        } else {
            // Restores the done panel while the fragment is hidden, so the panel is already
            // visible when it is shown again.
            toggleBottomSheet(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupMap()
        // Bound to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

}
