/*
 * Shows a map with a bottom sheet over it, a banner above it and a child content fragment inside
 * the sheet. onViewCreated binds the view, starts attaching the map, starts the banner and
 * login-link collectors, puts in the content fragment and registers the child result listeners.
 * Only after the map reports ready, and only if the same binding is still current, does it wire
 * the top image, build the sheet behaviour, start the GeoJSON and radar collectors and turn on
 * following. Camera state then drives the sheet: FREE slides it in, any other state slides it out.
 * A hideable flag from the child is stored in pendingHideable so it can be applied before or after
 * the sheet behaviour exists.
 */
package dalrodex.today.radar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.binding.ComposeScreenBinding
import spay.ui.collectWhenStarted
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import carsharing.map.MapController
import cyvirio.CyviRioHeader
import app.links.LinkOpener as UriOpener
import ru.alneria.sdk.map.CameraState
import dalrodex.today.LayoutIds
import dalrodex.today.ResourceIds
import dalrodex.today.feature.radar.RadarContentFragment

class RadarFragment : Hilt_RadarFragment(LayoutIds.radarFragment) {

    @Inject
    lateinit var mapController: MapController

    private val viewModel: RadarViewModel by viewModels()

    /**
     * Non-null only between onViewCreated and onDestroyView; callbacks read it through ?. or
     * return early so they do nothing once the view is gone.
     */
    private var binding: ComposeScreenBinding? = null

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Null until the child sends a hideable result; it lets a result that arrives before the map
     * is ready still reach the behaviour made later.
     */
    private var pendingHideable: Boolean? = null

    /**
     * Called only from the map-ready callback, so showGeoJson always has a created map; collection
     * stops with the view's lifecycle.
     */
    private fun collectGeoJson() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.geoJsonFlow.collect {
                mapController.showGeoJson(it)
            }
        }
    }

    private fun collectRadarEnabled() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isRadarEnabled().collect {
                // The flag is nullable here: null is treated like false, so pins are hidden and
                // the top image is shown.
                if (it == true) {
                    mapController.showPins()
                    binding?.topImage?.setGone()
                } else {
                    mapController.hidePins()
                    binding?.topImage?.setVisible()
                }
            }
        }
    }

    private fun initMap() {
        val b = binding ?: return
        // Launched on the view's scope, so this attach is cancelled at onDestroyView; b is captured
        // before the launch and keeps the views of this view instance.
        viewLifecycleOwner.lifecycleScope.launch {
            val cameraPosition = viewModel.getCameraPosition()
            mapController.createMap(
                map = b.frame2,
                initPosition = cameraPosition,
                onPositionChannelConnected = viewModel::onCameraMoved,
                onCameraStateChange = { state ->
                    if (state == CameraState.FREE) {
                        // The top image comes back in FREE only while following is on; with
                        // following off it stays as it was.
                        animateSheet(visible = true)
                        if (mapController.isFollowing) {
                            b.topImage.setVisible()
                        }
                    } else {
                        // Any state other than FREE slides the sheet out and hides the top image
                        // together.
                        animateSheet(visible = false)
                        b.topImage.setGone()
                    }
                },
                onAnimatedMoveFinished = { mapController.onCameraChanged() },
                onMapReadyCallback = {
                    if (binding === b) {
                        // The identity check skips all setup if the view was destroyed or
                        // recreated before the map became ready, so a later view is never wired
                        // through stale views.
                        setupGlobalLayoutListener()
                        setupTopImage()
                        collectGeoJson()
                        mapController.enableFollowing(true)
                        collectRadarEnabled()
                    }
                }
            )
        }
    }

    private fun initCyviRioBanner() {
        // A null state is ignored, leaving the banner's visibility and content as they were.
        viewModel.getState().collectWhenStarted(viewLifecycleOwner) { cyviRioData ->
            if (cyviRioData != null) {
                binding?.composeView?.let { compose ->
                    compose.setVisibleIf(cyviRioData.showHeader)
                    compose.setContent {
                        CyviRioHeader(
                            isActive = cyviRioData.ridesAvailable,
                            subtitle = cyviRioData.bannerDescriptionText,
                            onClick = {
                                viewModel.onLoginToCyviRioClick(cyviRioData.remainingRides)
                            }
                        )
                    }
                }
            }
        }
        viewModel.loginUri.collectWhenStarted(viewLifecycleOwner) {
            if (it != null) {
                // A failure while opening is swallowed; clearLoginUri runs whether or not the open
                // throws.
                runCatching {
                    UriOpener.open(it, requireContext())
                }
                viewModel.clearLoginUri()
            }
        }
    }

    private fun showContentFragment() {
        // replace rather than add, so a recreated view never ends up with two content fragments in
        // the container.
        childFragmentManager.beginTransaction()
            .replace(ResourceIds.radarContainer, RadarContentFragment())
            .commit()
    }

    private fun setupTopImage() {
        val b = binding ?: return
        b.topImage.setOnClickListener {
            viewModel.getCurrentUserLocation {
                if (it != null) {
                    mapController.moveCameraTo(it)
                }
            }
        }
        // Runs inside onFinishInit, so the sheet behaviour and bottomSheetBehavior exist only
        // after the map is ready; earlier hideable results are kept and applied then.
        setupBottomSheet(b.frame1)
    }

    private fun setupGlobalLayoutListener() {
        val b = binding ?: return
        // One-shot listener: detaches itself after the first layout pass
        b.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                b.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /** The map's NavHost holds this fragment: its host pops it (MainActivity's "REMOVE_FRAGMENT_KEY" listener). */
    private fun dismiss() {
        parentFragmentManager.setFragmentResult("REMOVE_FRAGMENT_KEY", Bundle())
    }

    private fun setupBottomSheet(sheetView: FrameLayout) {
        val behavior = BottomSheetBehavior.from(sheetView)
        // Peek height is the full display height, for example 2400 on a 2400-pixel-tall screen, so
        // the collapsed sheet is as tall as the screen.
        behavior.setPeekHeight(sheetView.resources.displayMetrics.heightPixels)
        // Keeps peek height, hideable and the other behaviour flags across saved-state restore.
        behavior.setSaveFlags(BottomSheetBehavior.SAVE_ALL)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // The sheet can only reach this state when hideable is true, which is set only
                    // from the child's HIDEABLE_KEY result.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding the sheet closes this whole fragment.
                        dismiss()
                    }
                    else -> Unit
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // Applies a hideable value received before this behaviour existed.
        pendingHideable?.let { behavior.setHideable(it) }
        bottomSheetBehavior = behavior
    }

    /**
     * Returns null when there is no binding; the callers ignore the returned animator.
     */
    private fun animateSheet(visible: Boolean): ViewPropertyAnimator? {
        val b = binding ?: return null
        return b.frame1.animate()
            .translationY(if (visible) 0f else b.frame1.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Made visible at the start so the slide-in can be seen, and made GONE only at
                    // the end so the slide-out can be seen.
                    if (visible) {
                        b.frame1.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!visible) {
                        b.frame1.visibility = View.GONE
                    }
                }
            })
    }

    private fun setupResultListeners() {
        // Registered on childFragmentManager with this fragment as lifecycle owner, so results
        // sent by the content fragment reach these listeners.
        childFragmentManager.setFragmentResultListener("REMOVE_FRAGMENT_KEY", this) { _, _ ->
            dismiss()
        }
        childFragmentManager.setFragmentResultListener("HIDEABLE_KEY", this) { _, bundle ->
            val hideable = bundle.getBoolean("HIDEABLE_VALUE_KEY")
            // Stored even when the behaviour already exists, so a later setupBottomSheet still
            // applies the latest value.
            pendingHideable = hideable
            bottomSheetBehavior?.setHideable(hideable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so any callback that arrives later finds no binding and returns
        // early.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ComposeScreenBinding.bind(view)
        initMap()
        initCyviRioBanner()
        showContentFragment()
        setupResultListeners()
    }

    companion object
}
