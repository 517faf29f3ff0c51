/*
 * Shows a map under a Compose bottom sheet and reports the user's choices to other screens through
 * fragment results. onCreateView sets the sheet content and a back handler, and onViewCreated
 * binds the layout, creates the map and listens for coordinates posted on the activity's fragment
 * manager. Camera state changes from the map controller slide the sheet and the two map buttons in
 * or out, and the map-ready callback adds the layout listener, margin and click handlers. Back
 * press, the cancel button, a collapsed sheet and a finish decision all end in navigateBack, which
 * posts a back result and pops the parent back stack.
 */
package dalrodex.today.weldarel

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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeHostLayoutBinding as ForceFinishOrderBinding
import app.address.state.AddressError as WeldaRelError
import dalrodex.today.R as FeatureR
import app.weldarel.WeldaRelRoute as WeldaRelContent
import api.LatLngPoint
import javax.inject.Inject
import carsharing.map.MapController
import ui.snackbar.SnackbarMessage as Message
import ui.snackbar.SnackbarDisplay as MessageHost
import ru.alneria.sdk.map.CameraState
import ui.theme.CitydriveTheme as AppTheme
import app.ui.views.setGone
import app.ui.views.setVisible
import dalrodex.today.R
import dalrodex.today.core.network.exception.BackendException

@AndroidEntryPoint
class WeldaRelFragment : Hilt_WeldaRelFragment(R.layout.fragment_force_finish_order) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through a null check
     * and does nothing while no view exists.
     */
    private var binding: ForceFinishOrderBinding? = null

    @Inject
    lateinit var mapController: MapController

    companion object {
        fun newInstance(orderId: String): WeldaRelFragment =
            WeldaRelFragment().apply {
                // The order id is passed in the arguments bundle, which survives fragment
                // recreation, unlike constructor parameters.
                arguments = bundleOf("FORCE_FINISH_ORDER_ORDER_ID_KEY" to orderId)
            }
    }

    private val viewModel: WeldaRelViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_force_finish_order, container, false)
        // The non-null assertion throws if the inflated layout has no compose_host view.
        val composeHost = view.findViewById<ComposeView>(R.id.compose_host)!!
        composeHost.setContent { InitWeldaRelContent() }

        // The callback is tied to the view lifecycle, so it is removed when the view is
        // destroyed and does not catch back presses for later screens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }

        return view
    }

    private fun navigateToLocationAddressFragment(address: String) {
        // Posted on the activity's fragment manager, so only a listener registered there receives
        // it, and it carries the address together with the view model's order id.
        requireActivity().supportFragmentManager.setFragmentResult(
            "LOCATION_ADDRESS_FRAGMENT_OPEN",
            bundleOf(
                "LOCATION_ADDRESS_KEY" to address,
                "LOCATION_ORDER_ID_KEY" to viewModel.orderId
            )
        )
    }

    private fun navigateBack() {
        // The empty bundle means the key alone signals the exit; the result is set on the parent
        // manager before popBackStack removes this screen.
        setFragmentResult(
            "FORCE_FINISH_ORDER_BACK_KEY",
            bundleOf()
        )
        parentFragmentManager.popBackStack()
    }

    private fun onShowError(weldaRelError: WeldaRelError) {
        // Each error kind chooses its own fallback text, which showErrorMessage uses only when the
        // exception carries no backend text.
        when (weldaRelError) {
            is WeldaRelError.AddressDetermine -> showErrorMessage(
                weldaRelError.exception,
                getString(FeatureR.string.force_finish_order_load_error)
            )
            is WeldaRelError.SendLocation -> showErrorMessage(
                weldaRelError.exception,
                getString(FeatureR.string.force_finish_order_finish_error)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ForceFinishOrderBinding.bind(view)
        setupMap()
        registerCoordinateListener()
    }

    /**
     * Hiding slides the host down by its own height, and showing slides it back to 0. For a 600 px
     * host, hiding animates translationY to 600 and sets GONE at the end, while showing sets
     * VISIBLE at the start so the view is drawn as it slides in. Each call sets a new listener on
     * the view's animator, and the method returns null when no binding exists.
     */
    private fun animateBottomSheet(visible: Boolean): ViewPropertyAnimator? {
        return binding?.let { binding ->
            binding.composeHost.animate()
                .translationY(if (visible) 0f else binding.composeHost.height.toFloat())
                .setListener(
                    object: AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            if (visible) {
                                binding.composeHost.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (!visible) {
                                binding.composeHost.visibility = View.GONE
                            }
                        }
                    }
                )
        }

    }

    private fun registerCoordinateListener() {
        // With this fragment as lifecycle owner, results are delivered only while the fragment is
        // at least started, and the listener is removed when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "FORCE_FINISH_ORDER_COORDINATE_KEY",
            this,
            ::onCoordinateResult
        )
    }

    private fun onCoordinateResult(requestKey: String, bundle: Bundle) {
        // getDouble returns 0.0 for a missing key, so the checks below drop bundles that lack
        // either coordinate.
        val latitude = bundle.getDouble("FORCE_FINISH_ORDER_LATITUDE_KEY")
        val longitude = bundle.getDouble("FORCE_FINISH_ORDER_LONGITUDE_KEY")

        if (latitude == 0.0) return
        if (longitude == 0.0) return

        // Only a complete pair of coordinates notifies the view model and then moves the camera to
        // that point.
        viewModel.onScreenShown()
        mapController.moveCameraTo(
            LatLngPoint(latitude, longitude),
            true
        )
    }

    private fun applyBottomMargin() {
        binding?.let { binding ->
            val rightImageParams = binding.rightImage.layoutParams as ConstraintLayout.LayoutParams
            // Converts 134 dp to pixels, so at density 2.75 it gives 368.5, which toInt truncates
            // to 368 px.
            rightImageParams.bottomMargin = (134 * requireContext().resources.displayMetrics.density).toInt()
            binding.rightImage.layoutParams = rightImageParams
        }
    }

    private fun showErrorMessage(exception: Exception, errorMessageText: String) {
        // The safe cast yields null for any other exception, so both text and title fall back to
        // this screen's strings.
        val backendException = exception as? BackendException
        val message = Message(
            Message.SnackbarType.ERROR,
            backendException?.text ?: errorMessageText,
            backendException?.title ?: getString(FeatureR.string.force_finish_order_error_title),
        )

        (requireActivity() as MessageHost).show(message)
    }

    private fun addLayoutListener() {
        binding?.let { binding ->
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(GuidelineLayoutListener(binding, this))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun InitWeldaRelContent() {
        // The sheet starts open, and with a peek height of 0 the partially expanded state shows
        // nothing, which is why reaching it is treated as closing.
        val state = rememberStandardBottomSheetState(
            initialValue = SheetValue.Expanded
        )

        val scaffoldState = rememberBottomSheetScaffoldState(state)

        // Collapsing the sheet closes the screen.
        LaunchedEffect(scaffoldState.bottomSheetState.currentValue) {
            // The effect is keyed on the settled value, so this check runs once each time the
            // sheet settles in a new state.
            if (scaffoldState.bottomSheetState.currentValue == SheetValue.PartiallyExpanded) {
                navigateBack()
            }
        }

        AppTheme {
            BottomSheetScaffold(
                sheetContent = {
                    WeldaRelContent(
                        ::navigateToLocationAddressFragment,
                        ::finishOrderAvailable,
                        ::onShowError
                    )
                },
                scaffoldState = scaffoldState,
                sheetPeekHeight = 0.dp,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                ),
                sheetContainerColor = AppTheme.colors.background.primary,
                sheetShadowElevation = 0.dp,
                sheetDragHandle = {},
                content = {}
            )
        }
    }

    private fun finishOrderAvailable(finishOrderAvailable: Boolean) {
        // The result is posted on the parent manager before navigateBack adds its own back result
        // and pops the screen.
        setFragmentResult(
            "FORCE_FINISH_ORDER_FINISH_KEY",
            bundleOf("FORCE_FINISH_ORDER_FINISH_AVAILABLE_KEY" to finishOrderAvailable)
        )

        navigateBack()
    }

    private fun setupMap() {
        binding?.let { binding ->
            mapController.createMap(
                map = binding.contentFrame,
                onPositionChannelConnected = viewModel::onCameraMoved,
                onCameraStateChange = { cameraState ->
                    when (cameraState) {
                        // FREE shows the sheet and both buttons, BUSY only notifies the view model
                        // and leaves visibility unchanged, and every other state hides them.
                        CameraState.FREE -> {
                            animateBottomSheet(true)
                            binding.rightImage.setVisible()
                            binding.leftImage.setVisible()
                        }
                        CameraState.BUSY -> viewModel.onScreenShown()
                        else -> {
                            animateBottomSheet(false)
                            binding.rightImage.setGone()
                            binding.leftImage.setGone()
                        }
                    }
                },
                onMapReadyCallback = {
                    addLayoutListener()
                    applyBottomMargin()
                    bindClickListeners()
                    mapController.enableShiftGesture()
                },
            )
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            rightImage.setOnClickListener(::onLocationButtonClick)
            leftImage.setOnClickListener(::onCancelButtonClick)
        }
    }

    private fun onLocationButtonClick(v: View) {
        // The location arrives in the callback as lat and lng, which are copied into a LatLngPoint
        // for centering.
        viewModel.requestCurrentLocation { mapController.centerOnUser(LatLngPoint(it.lat, it.lng)) }
    }

    private fun onCancelButtonClick(v: View) {
        // The view model is notified before navigateBack posts the back result and pops the
        // screen.
        viewModel.onScreenLeft()
        navigateBack()
    }
}
