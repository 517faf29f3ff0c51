/*
 * Shows a car's location as a bottom sheet over the map held by the activity's map host. The sheet
 * renders view-model state with Compose and ties the map camera to the sheet's position. On each
 * resume it locks the map's multi-touch shift gesture and subscribes to camera position and camera
 * state channels. Camera events set the isCameraFree flag, move the sheet between collapsed,
 * half-expanded and expanded, and pass the camera point to the view model. Picking an address in a
 * child dialog, closing from the view model, or declining in the error dialog ends with the sheet
 * posting a result and detaching itself.
 */
package dalrodex.today.carlocation.view

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import carlocation3.AddressResult
import carlocation.AddressState
import carlocation3.CarLocationViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import app.ui.component.BottomSheetSurface
import app.counter.CounterSource
import app.binding.CoordinatorComposeBinding
import designsystem.R as DesignR
import events.EventSubject
import flows.observe
import i2.b
import kotlinx.coroutines.launch
import location.Coordinates
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.EventsProcessingSettings
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.RotationCenter
import ru.alneria.sdk.map.ScalingCenter
import ui.theme.CitydriveTheme as AppTheme
import units.dpToPx
import views.detachFragment
import views.onClickDebounce
import dalrodex.today.MainActivity
import dalrodex.today.R
import kotlin.math.roundToInt

/**
 * Exposes the measured sheet height as the counts event stream required by CounterSource.
 */
class CarLocationBottomSheet : Hilt_CarLocationBottomSheet(), CounterSource {

    companion object {
        fun newInstance(): CarLocationBottomSheet {
            return CarLocationBottomSheet()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so view code after destruction finds null
     * and does nothing.
     */
    private var binding: CoordinatorComposeBinding? = null
    /**
     * Taken from the binding's container in onViewCreated. It stays null if the binding is
     * missing, and every use goes through a safe call.
     */
    internal var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Holds the dialog currently on screen. Being non-null is what blocks showErrorDialog from
     * opening a second one.
     */
    internal var errorDialog: AlertDialog? = null
    /**
     * Filled by the two camera handlers. It is closed and emptied on each resume and on view
     * destruction, so at most one registration's subscriptions stay open.
     */
    private val subscriptions = mutableListOf<AutoCloseable>()
    /**
     * The cast fails with ClassCastException if the hosting activity is not MainActivity. Being
     * lazy, this happens on first use, not on creation.
     */
    internal val mapFragment by lazy { (requireActivity() as MainActivity).mapNavHost }
    internal val viewModel: CarLocationViewModel by run {
        // The owner lazy is not synchronized, so it must first be read on one thread, normally the
        // main thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
        createViewModelLazy(
            CarLocationViewModel::class,
            ViewModelStoreProvider(owner),
            CreationExtrasProvider(null, owner),
            ViewModelFactoryProvider(this, owner),
        )
    }
    /**
     * Receives the container height from MapPaddingLayoutListener each time that listener runs.
     */
    private val heightSubject = EventSubject.create<Int>()
    override val counts: EventSubject<Int>
        get() = heightSubject

    // camera control
    private var isCameraFree: Boolean = false

    /**
     * Kept as fields so the same handler instances go to setCameraListeners on every resume.
     */
    private val cameraPositionHandler =
        { channel: StatefulChannel<CameraPosition> -> bindCameraPosition(channel) }
    private val cameraStateHandler: (StatefulChannel<CameraState>) -> Unit = { channel ->
        val subscription = channel.connect {
            onCameraStateChanged(it)
        }
        subscriptions.add(subscription)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener sits on the child fragment manager, where showAddressDialog also shows its
        // dialog. A result set there under this key reaches onAddressResult while this fragment is
        // at least started.
        childFragmentManager.setFragmentResultListener("ADDRESS_REQUEST_KEY", this) { _, bundle ->
            onAddressResult(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CoordinatorComposeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Besides freeing the view, this restores the map gestures that onResume locked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Closes every channel subscription made through the camera handlers and empties the list.
        subscriptions.forEach { it.close() }
        subscriptions.clear()
        errorDialog?.dismiss()
        errorDialog = null
        setLockMapGestures(false)
    }

    override fun onResume() {
        super.onResume()
        // Locking comes before the camera listeners are registered, so camera events from the new
        // subscriptions arrive with gestures already locked.
        setLockMapGestures(true)
        mapFragment?.apply {
            // Hides the map's bottom banner and car panel so only this sheet covers the map.
            setBottomBannerVisible(false)
            setCarPanelVisible(false)
            // Registers both camera handlers on every resume, after closing the subscriptions
            // of the previous registration.
            subscriptions.forEach { it.close() }
            subscriptions.clear()
            getCarCardController()?.setCameraListeners(cameraPositionHandler, cameraStateHandler)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a loading indicator. MapPaddingLayoutListener later moves this view to the centre
        // of the free space above the sheet.
        binding?.bottomCompose?.apply {
            visibility = View.VISIBLE
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LoadingIndicator() }
        }

        binding?.topCompose?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.uiState.collectAsStateWithLifecycle()

                AppTheme {
                    BottomSheetSurface {
                        // Opening the address dialog does nothing unless the address state is
                        // Success. The cast inside repeats that check on the same state value.
                        CarLocationContent(
                            modifier = Modifier.b(),
                            address = state.value,
                            onSelectAddress = {
                                if (state.value.address is AddressState.Success) {
                                    showAddressDialog(
                                        state.value.title,
                                        state.value.description,
                                        (state.value.address as AddressState.Success).address,
                                    )
                                }
                            },
                            onConfirm = { viewModel.onSendClick() },
                            onDismiss = { viewModel.onDeclineClick() },
                        )
                    }
                }

                // Dismissal runs in an effect keyed on the close flag, so recompositions that
                // still see the flag do not call dismissSheet again.
                LaunchedEffect(state.value.isCloseBottomSheetState) {
                    if (state.value.isCloseBottomSheetState) {
                        dismissSheet()
                    }
                }
            }

            // back press observer, registered disabled and doing nothing when invoked
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                false,
            ) {
            }
        }

        // BottomSheetBehavior.from throws if the container is not a direct CoordinatorLayout child
        // with a bottom sheet behavior.
        binding?.container?.let { sheetBehavior = BottomSheetBehavior.from(it) }
        updateTopMargin()

        // Must run after sheetBehavior is assigned above, or the sheet keeps its default settings
        // and callback-free behavior.
        setupBottomSheet()
        setupMapLayout()
        // Subscriptions begin only after the sheet and layout are set up, because their callbacks
        // change the sheet state.
        initViewModel()
    }

    private fun setupMapLayout() {
        binding?.let { binding ->
            val mapPaddingListener = MapPaddingLayoutListener(binding, this)
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(mapPaddingListener)
            // Clears any car selection on the map before the location sheet takes over.
            mapFragment?.getCarCardController()?.unselectCar()
        }
    }

    private fun initViewModel() = with(viewModel) {
        // Each new camera coordinate may expand the sheet, but only while the camera is free.
        cameraPosition.observe(viewLifecycleOwner) {
            expandIfLocated(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops below it. This
            // is tied to the view lifecycle, not the fragment lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                InitViewModelCollector(this@with, this@CarLocationBottomSheet),
            )
        }

        // Called once per created view, right after the collectors are registered.
        trackScreenOpened()
    }

    private fun expandIfLocated(latLng: Coordinates) {
        // Both coordinates must be non-zero, so a point like (0.0, 55.7) never expands the sheet
        // even with a free camera.
        if (latLng.latitude != 0.0 && latLng.longitude != 0.0 && isCameraFree) {
            sheetBehavior?.state = STATE_EXPANDED
        }
    }

    /**
     * Evaluates to null without changing anything when the radar controller, its map or the
     * gesture manager is missing.
     */
    private fun setLockMapGestures(isLock: Boolean) = mapFragment
        ?.getRadarCarController()
        ?.map
        ?.getGestureManager()
        ?.apply {
            if (isLock) {
                disableGesture(Gesture.MULTI_TOUCH_SHIFT)
            } else {
                enableGesture(Gesture.MULTI_TOUCH_SHIFT)
            }

            // When locked, rotation and scaling pivot on the map position point instead of the
            // gesture centre, so pinching keeps that point fixed.
            setSettingsAboutMapPositionPoint(
                EventsProcessingSettings(
                    if (isLock) {
                        RotationCenter.MAP_POSITION
                    } else {
                        RotationCenter.EVENT_CENTER
                    },
                    if (isLock) {
                        ScalingCenter.MAP_POSITION
                    } else {
                        ScalingCenter.EVENT_CENTER
                    },
                ),
            )
        }

    private fun setupBottomSheet() {
        sheetBehavior?.apply {
            // The half-expanded state shows 47% of the parent's height. With a 2000 px parent the
            // sheet top sits at 1060 px.
            halfExpandedRatio = 0.47f
            // With isFitToContents off, expandedOffset is the top offset of the expanded state. A
            // value of zero places the expanded sheet at the parent's top edge.
            expandedOffset = 0
            isFitToContents = false
            // The sheet cannot be swiped away, so closing only happens through dismissSheet.
            isHideable = false
            sheetBehavior?.addBottomSheetCallback(
                object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Any user drag is turned into a full expand. Collapsed and
                            // half-expanded states are reached only through updateSheetState.
                            STATE_DRAGGING -> sheetBehavior?.state = STATE_EXPANDED
                            else -> {}
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                },
            )
        }
    }

    private fun showAddressDialog(title: String, description: String, address: String) {
        // The dialog is shown on the child manager, where onCreate registered the address result
        // listener.
        CarLocationAddressFragment.newInstance(
            address,
            title,
            description,
        )
            .show(childFragmentManager, CarLocationBottomSheet::class.java.simpleName)
    }

    // region Actions
    private fun onAddressResult(bundle: Bundle) {
        // From API 33 the typed getParcelable is used. Older versions read an untyped Parcelable
        // and cast it safely, so a missing or wrong value gives null and the result is ignored.
        val addressResult = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("ADDRESS_KEY", AddressResult::class.java)
        } else {
            bundle.getParcelable<Parcelable>("ADDRESS_KEY") as? AddressResult
        }

        addressResult?.run {
            // The view model gets the chosen address first, then the camera zooms with animation
            // to the result's coordinates.
            viewModel.setAddress(address)

            mapFragment.getCarCardController()?.zoomToPoint(
                Coordinates(latitude, longitude),
                animated = true,
            )
        }
    }

    internal fun dismissSheet() {
        // The result key is this class's simple name and the bundle is empty, so only the arrival
        // of the result carries meaning. It is posted before detaching so the parent still
        // receives it.
        setFragmentResult(
            CarLocationBottomSheet::class.java.simpleName,
            bundleOf(),
        )

        detachFragment(this)
    }

    internal fun showErrorDialog(
        errorText: String,
        declineButtonText: String,
    ) {
        // At most one error dialog is shown at a time. The reference is cleared by the positive
        // button and when the view is destroyed, so after a decline no new dialog can open for
        // this view.
        if (errorDialog == null) {
            val ctx = requireContext()
            val dialog = AlertDialog.Builder(ctx)
                .setTitle(null)
                .setMessage(errorText)
                .setPositiveButton(
                    getString(R.string.dialog_positive_button),
                    DialogInterface.OnClickListener { dialog, _ ->
                        errorDialog = null
                        viewModel.onErrorDialogConfirm()
                        dialog.dismiss()
                    },
                )
                .setNegativeButton(
                    declineButtonText,
                    DialogInterface.OnClickListener { dialog, _ ->
                        viewModel.onDeclineClick()
                        // Declining closes the whole sheet, not just the dialog.
                        dismissSheet()
                        dialog.dismiss()
                    },
                )
                .create()

            // The listener is attached before show so it runs on this first display.
            dialog.setOnShowListener(
                ButtonColorListener(
                    DesignR.color.dialog_button,
                    null,
                    dialog,
                    ctx,
                ),
            )
            dialog.show()
            // Stored only after show, which works because the check and the assignment both run on
            // the main thread.
            errorDialog = dialog
        }
    }
    // endregion

    // region Camera position setup
    private fun updateSheetState() {
        // Runs on every camera position and camera state event, so the sheet follows the camera
        // continuously.
        with(sheetBehavior) {
            if (this != null) {
                if (isCameraFree) {
                    state = STATE_HALF_EXPANDED
                } else {
                    // A non-free camera collapses the sheet to a peek height taken from the unit_5
                    // dimension and rounded to whole pixels.
                    peekHeight = resources.getDimension(DesignR.dimen.unit_5).roundToInt()
                    state = STATE_COLLAPSED
                }
            }
        }
    }

    private fun bindCameraPosition(channel: StatefulChannel<CameraPosition>) {
        // The subscription is kept so onResume and onDestroyView can close it.
        val subscription = channel.connect {
            onCameraPositionChanged(it)
        }
        subscriptions.add(subscription)
    }

    private fun onCameraPositionChanged(event: CameraPosition) {
        updateSheetState()
        val geoPoint = event.point
        val isInside = isInsideMap(geoPoint)

        // The view model receives the point together with the free flag as it stands at this
        // event.
        viewModel.onCameraMoved(isCameraFree, geoPoint, isInside)
    }

    private fun isInsideMap(point: GeoPoint): Boolean {
        // If no car card controller is available the point counts as inside, so the view model
        // never sees a false outside flag from a missing controller.
        return mapFragment.getCarCardController()
            ?.isPointInsideCity(point.latitude.value, point.longitude.value)
            ?: true
    }

    private fun onCameraStateChanged(event: CameraState) {
        // ignore events that arrive after the view is destroyed
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        isCameraFree = when (event) {
            CameraState.FREE -> {
                // The pending position is flushed while isCameraFree still holds its old value,
                // since the flag is set only after this branch.
                viewModel.flushPendingPosition()
                true
            }

            else -> false
        }

        updateSheetState()
    }

    // endregion

    private fun updateTopMargin() {
        binding?.icon?.let { imageView ->
            (imageView.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // Places the icon at half the display height, for example 1200 px on a 2400 px
                // display, using display metrics rather than the root view's measured size.
                topMargin = imageView.resources.displayMetrics.heightPixels / 2
            }.also {
                imageView.layoutParams = it
            }

            // Tapping the icon hides the map overlay through unselectCar, with repeated taps
            // debounced.
            imageView.onClickDebounce {
                unselectCar()
            }
        }
    }

    private fun unselectCar() {
        mapFragment?.hideMapOverlay(false)
    }

    /**
     * Runs on the first global layout after setupMapLayout, when the sheet container has its
     * measured height.
     */
    private class MapPaddingLayoutListener(
        private val binding: CoordinatorComposeBinding,
        private val sheet: CarLocationBottomSheet,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val sheetHeight = binding.container.measuredHeight

            // Publishes the height before any layout changes, so counts subscribers get the raw
            // container height.
            sheet.counts.onNext(sheetHeight)

            val screenHeight = binding.root.measuredHeight.toFloat()
            val margin = 15.dpToPx(sheet.context)
            val iconView = binding.bottomCompose

            (iconView.layoutParams as CoordinatorLayout.LayoutParams)
                .apply {
                    // Centres the view in the space above the sheet, raised by 15 dp. With a 2000
                    // px root, an 800 px sheet and 45 px for 15 dp, this gives (2000 - 800) / 2 -
                    // 45 = 555 px.
                    topMargin = ((screenHeight - sheetHeight) / 2 - margin).toInt()
                }.also { iconView.layoutParams = it }

            // Map bottom padding equals the sheet height, so the map centres its content in the
            // part the sheet does not cover.
            sheet.mapFragment?.getCarCardController()?.setBottomPadding(sheetHeight)

            // Hides the map overlay two seconds after the first layout.
            binding.root.postDelayed(
                {
                    hideMapOverlay(sheet)
                },
                2000L,
            )

            // Removed after one run, so later layout passes do not repeat the padding or post more
            // delayed hides.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        private fun hideMapOverlay(sheet: CarLocationBottomSheet) {
            sheet.mapFragment.hideMapOverlay(false)
        }
    }
}
