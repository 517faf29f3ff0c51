/*
 * Shows a bottom-sheet card for one car over the shared map and reacts as the user pans the map
 * under a pin. onViewCreated reads the lazily parsed arguments, starts observing the view model,
 * fills the car header, moves the camera to the passed address and then asks the view model for
 * the priority card. The camera position and state channels update currentCameraTarget and
 * isCameraFree, and a settled camera sends that point to the view model. Its ViewState then
 * redraws the price, bonuses, warning, server error and address row. closeables holds the channel
 * subscriptions: onResume renews them and onDestroyView closes them. Booking starts from the
 * header card and first passes a fenvelix availability check in the view model.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.FavoriteLocationItemModel
import app.activeorder.ActiveOrderAreas
import app.visibility.AvailabilityState
import app.card.PriorityCardUiModel
import app.counter.CounterSource
import app.binding.CardPanelBinding
import databinding.FragmentTariffCardInfoBinding
import app.binding.IconTextRowBinding
import app.designsystem.ColorRes
import app.designsystem.DebtInfo
import app.designsystem.DimenIds
import app.designsystem.DrawableResources
import navigation.NavigationEvent
import ui.color.applyTextColor
import extensions.closeScreen
import app.ui.views.setGone as gone
import app.ui.views.setOnClickAction as onClickAction
import app.ui.views.setInvisible
import app.ui.views.setTextColorRes
import app.ui.views.setVisible
import app.ui.views.showDialog
import app.ui.views.viewBinding
import app.ui.views.withArguments
import tariff.fixaddress.model.FixCarModel
import app.api4.DalroDexLatLng
import dalrodex.today.carlocation.view.ButtonColorListener
import app.image2.DensityImageSuffix
import com.bumptech.glide.Glide
import promocode.PromocodeUiModel
import fenvelix.FenvelixRoute as AlcotestRoute
import app.fenvelix.nav.FenvelixForbiddenRoute
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.EventsProcessingSettings
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.GestureManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.RotationCenter
import ru.alneria.sdk.map.ScalingCenter
import fixanalytics.FixAnalyticsTracker
import tariffcard.TariffCardInfoPrimaryDependency
import io.reactivex.subjects.BehaviorSubject
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds
import dalrodex.today.R
import dalrodex.today.MainActivity
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.feature.tariff.fix.MelleVioBottomSheet
import dalrodex.today.fragments.dialogs.CarBookWarningDialog
import dalrodex.today.tariffs.mellevio.presentation.address.ChooseFixAddressFragment
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.roundToInt

class MelleVioCardInfoFragment :
    Hilt_MelleVioCardInfoFragment(LayoutIds.TariffCardInfoFragment),
    CounterSource {

    @Inject
    lateinit var drawables: DebtInfo

    @Inject
    lateinit var router: TariffCardInfoPrimaryDependency

    @Inject
    lateinit var fixAnalyticsTracker: FixAnalyticsTracker
    /**
     * Completed in onDestroy, so subscribers get a completion signal when the fragment is
     * destroyed rather than being left waiting.
     */
    override val counts: BehaviorSubject<Int> = BehaviorSubject.create()
    private val cardBinding by viewBinding(FragmentTariffCardInfoBinding::bind)
    private val headerPanelBinding by lazy { CardPanelBinding.bind(cardBinding.headerPanel.root) }
    /**
     * Uses the typed getParcelable on API 33 and later and the deprecated untyped call with a safe
     * cast before that. Either way a missing key or a value of another type gives null, and most
     * setup in setupPage is then skipped.
     */
    private val carModel: FixCarModel? by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("FIX_CAR_MODEL_KEY", FixCarModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("FIX_CAR_MODEL_KEY") as? FixCarModel
        }
    }
    /**
     * Built by newInstance from the address's lat and lon. It is null when no address was given,
     * and moveCameraToTarget then leaves the camera where it is.
     */
    private val addressModel: DalroDexLatLng? by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("FIX_ADDRESS_MODEL", DalroDexLatLng::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("FIX_ADDRESS_MODEL") as? DalroDexLatLng
        }
    }
    /**
     * Null when the hosting activity is not MainActivity. Being lazy, the first result is kept for
     * the rest of this fragment's life.
     */
    private val mapFragment: MapFragment? by lazy {
        (activity as? MainActivity)?.findMapFragment()
    }
    /**
     * Not cached: each access reads the current view of mapFragment again.
     */
    private val mapView: MapView?
        get() = mapFragment?.view as? MapView
    /**
     * Lazy, so a null found on first access (no map view yet) stays null for this fragment's
     * lifetime, and processMapTouch then does nothing.
     */
    private val gestureManager: GestureManager? by lazy {
        mapView?.gestureManager
    }
    private val bindingBook by lazy {
        requireArguments().getString("BADGE_DEEPLINK")
    }
    private val viewModel: MelleVioCardInfoViewModel by viewModels()
    /**
     * Starts at 0.0, 0.0 until moveCameraToTarget or a camera position event replaces it with a
     * truncated point from toLatLng.
     */
    private var currentCameraTarget: DalroDexLatLng = DalroDexLatLng(0.0, 0.0)
    /**
     * True only while the last camera state was FREE. onCameraPositionChanged uses it to forward
     * positions to the view model only after the camera has settled.
     */
    private var isCameraFree = false
    private val maxCoordinateLength = 8
    /**
     * This field holds the last address from final-cost data. It is passed on when booking and to
     * the fenvelix route.
     */
    private var addres: String = ""
    /**
     * Connects to the camera position channel handed over by getMapAsync in onResume. The
     * subscription lands in closeables.
     */
    private val cameraPositionListener: (StatefulChannel<CameraPosition>) -> Unit = { channel ->
        onCameraPositionChannel(this, channel)
    }
    private val cameraStateListener: (StatefulChannel<CameraState>) -> Unit = { channel ->
        connectCameraState(this, channel)
    }
    private val bindingBook2 by lazy {
        requireArguments().getString("BADGE_TITLE_LONG")
    }
    private val priceItemBinding by lazy {
        IconTextRowBinding.bind(cardBinding.footerBinding.root)
    }
    private val description by lazy {
        requireArguments().getString("FAVORITE_LOCATION_DESCRIPTION")
    }
    private val melleVioId by lazy {
        requireArguments().getString("FIX_TARIFF_ID")
    }

    /**
     * Observers are attached before onCreateView is called, so no state the view model emits in
     * response is missed. Without a car model, only the observers are set up.
     */
    private fun bindCarToMap() {
        watchVM()
        val model = carModel
        if (model != null) {
            val car = model.car
            viewModel.onCreateView(car.info.carId.orEmpty(), description)
        }
    }

    /**
     * Compares the stored target with the truncated form of the point through DalroDexLatLng's
     * equality. Shifts smaller than the truncation therefore do not count as movement.
     */
    private fun isCameraMoving(point: GeoPoint): Boolean {
        return currentCameraTarget != toLatLng(point)
    }

    /**
     * Tilt is switched off in both modes. With isLock true, two-finger shift is off and rotation
     * and scaling pivot on the map position, which keeps the point under the pin fixed. With
     * false, they follow the gesture centre again. onResume locks and onDestroyView unlocks.
     */
    private fun processMapTouch(isLock: Boolean) {
        val gestureManager = gestureManager
        if (gestureManager != null) {
            gestureManager.disableGesture(Gesture.TILT)
            if (isLock) {
                gestureManager.disableGesture(Gesture.MULTI_TOUCH_SHIFT)
            } else {
                gestureManager.enableGesture(Gesture.MULTI_TOUCH_SHIFT)
            }
            val mulltyScaling = if (isLock) ScalingCenter.MAP_POSITION else ScalingCenter.EVENT_CENTER
            val multyRotation = if (isLock) RotationCenter.MAP_POSITION else RotationCenter.EVENT_CENTER
            gestureManager.setSettingsAboutMapPositionPoint(
                EventsProcessingSettings(
                    multyRotation,
                    mulltyScaling
                )
            )
        }
    }

    /**
     * While loading, row4 turns invisible rather than gone, so it keeps its space while the
     * shimmer and progress show. The header icon is hidden at the same time. The early return
     * keeps the two branches from overlapping.
     */
    private fun updateReminder(showLoader: Boolean) {
        val binding = cardBinding
        if (showLoader) {
            binding.row4.setInvisible()
            binding.loaderShimmer.setVisible()
            binding.loaderProgress.setVisible()
            headerPanelBinding.icon.gone()
            return
        }
        binding.loaderProgress.gone()
        binding.loaderShimmer.gone()
        binding.row4.setVisible()
        headerPanelBinding.icon.setVisible()
    }

    /**
     * Pan and zoom are locked to the map position while the card is shown. The map's camera
     * channels feed the position and state listeners.
     */
    override fun onResume() {
        super.onResume()
        processMapTouch(true)
        // Subscriptions from an earlier resume are closed before new ones are made, so a resumed
        // fragment does not receive each camera event twice.
        closeables.forEach { it.close() }
        closeables.clear()
        mapView?.getMapAsync { map ->
            cameraPositionListener(map.camera.positionChannel)
            cameraStateListener(map.camera.stateChannel)
        }
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
            cardBinding.bottomSheet
        ) { view: View, insets: WindowInsetsCompat ->
            this.applyBottomInset(view, insets)
        }
    }

    /**
     * Adds the bottom system-bar inset as bottom padding and keeps the other three paddings as
     * they are. The insets are returned unchanged, so they are not consumed here.
     */
    private fun applyBottomInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }

    /**
     * The dialog goes on the activity's fragment manager. Only its confirm listener books the car,
     * through onCarBookConfirmed.
     */
    private fun showCarBookWarning(carModel: FixCarModel) {
        val dialog = CarBookWarningDialog.newInstance()
        dialog.setListener {
            onCarBookConfirmed(this, carModel)
        }
        dialog.show(requireActivity().supportFragmentManager, "DIALOG_TAG")
    }

    private fun watchVM() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            onViewStateChanged(this, state)
        }
        // Each navigation event is shown as an alert dialog via showErrorDialog.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { error ->
            showErrorDialog(this, error)
        }
    }

    /**
     * A null card leaves the footer row as it was. Otherwise the card is bound first and the
     * promocode second, so a promocode title replaces any loyalty text written into the same
     * subtitle.
     */
    private fun showPriorityCard(priorityCard: PriorityCardUiModel?, promocodeShortInfo: PromocodeUiModel?) {
        if (priorityCard == null) {
            return
        }
        bindPriorityCard(priorityCard, promocodeShortInfo)
        showPromocode(promocodeShortInfo)
    }

    /**
     * The reset runs first so that icons, subtitles and drawables from an earlier state do not
     * carry over into the new binding.
     */
    private fun bindPriorityCard(cardModel: PriorityCardUiModel, promocodeShortInfo: PromocodeUiModel?) {
        resetPriorityCard()
        showCardPrice(cardModel, cardModel.imageUrl, promocodeShortInfo)
        showLoyaltyCoins(cardModel.spendingMode, cardModel.spendingPercent)
        showCardIcons()
    }

    /**
     * The title is set straight away. The image from imageUrl is handed to an ImageTarget built
     * with the model, the row binding and this fragment.
     */
    private fun showCardPrice(
        cardModel: PriorityCardUiModel,
        imageUrl: String?,
        promocodeShortInfo: PromocodeUiModel?
    ): ImageTarget {
        val binding = priceItemBinding
        binding.titleText.text = getCardTitle(cardModel, cardModel.spendingPercent, promocodeShortInfo)
        return Glide.with(binding.root.context).load(imageUrl)
            .into(ImageTarget(cardModel, binding, this))
    }

    /**
     * The short text is used when any discount applies, checked in this order: spending mode with
     * a non-zero percent, a positive garlaVikPercent, or an active promocode. For example,
     * spendingMode true with spendingPercent 0 skips the first check and falls through to the
     * later ones. With none of these, cardText is used, or "" when it is null.
     */
    private fun getCardTitle(
        cardModel: PriorityCardUiModel,
        spendingPercent: Int?,
        promocodeShortInfo: PromocodeUiModel?
    ): String {
        val hasSpendingPercent = spendingPercent != null && spendingPercent != 0
        if (cardModel.spendingMode && hasSpendingPercent) {
            return cardModel.shortCardText
        }
        if (cardModel.garlaVikPercent > 0) {
            return cardModel.shortCardText
        }
        if (promocodeShortInfo != null && promocodeShortInfo.isActive) {
            return cardModel.shortCardText
        }
        return cardModel.cardText ?: ""
    }

    private fun showCardIcons() {
        val binding = priceItemBinding
        binding.trailingIcon.setVisible()
        binding.leadingIcon.setVisible()
    }

    /**
     * The leading icon becomes invisible (it keeps its space) while the subtitle and value are
     * removed from the layout. Compound drawables on the title and value are cleared.
     */
    private fun resetPriorityCard() {
        val binding = priceItemBinding
        binding.leadingIcon.setInvisible()
        binding.subtitleText.gone()
        binding.subtitleText.gone()
        binding.valueText.gone()
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.valueText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Horizontal caption padding and the image's start padding come from dimension resources. The
     * image gets wrap-content width and a fixed badge height before Glide loads the icon into it.
     */
    private fun showBadgeIcon(iconUrl: String) {
        val panel = headerPanelBinding
        panel.caption.setPadding(
            resources.getDimension(DimenIds.badgeTextPadding).roundToInt(), 0,
            resources.getDimension(DimenIds.badgeTextPadding).roundToInt(), 0
        )
        panel.image.setPadding(resources.getDimension(DimenIds.badgeIconPadding).roundToInt(), 0, 0, 0)
        panel.image.layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, resources.getDimension(DimenIds.badgeIconHeight).roundToInt())
        Glide.with(requireContext()).load(iconUrl).into(panel.image)
    }

    /**
     * The sheet opens expanded. Because it skips the collapsed state, a swipe down
     * hides it, and the hidden state removes the card the same way the close button does.
     */
    private fun setupBottomSheet() {
        val sheetBehavior = BottomSheetBehavior.from(cardBinding.bottomSheet)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.isHideable = true
        sheetBehavior.skipCollapsed = true
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // This hidden-state path reports the close to the router and removes the fragment,
                // but only when a car model exists.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val model = carModel
                    if (model != null) {
                        val car = model.car
                        val fragment = this@MelleVioCardInfoFragment
                        fragment.router.onCardClosed(car)
                        val fm = fragment.parentFragmentManager
                        val ft = fm.beginTransaction()
                        ft.remove(fragment)
                        ft.commit()
                    }
                }
            }
        })
    }

    /**
     * Public entry point that passes the current truncated camera target to the view model's
     * onGeoPointReceived.
     */
    fun cancelOrderById() {
        viewModel.onGeoPointReceived(currentCameraTarget)
    }

    /**
     * The order matters. setLoadingState runs before showFinalCost because disableTariffButton
     * hides frameEnd and only showFinalCost shows it again. The condition groups as (non-blank
     * server error) or (final-cost data present). So a null or blank error without data leaves the
     * address row untouched.
     */
    private fun onViewStateChanged(fragment: MelleVioCardInfoFragment, state: MelleVioCardInfoViewModel.ViewState) {
        fragment.showPriorityCard(state.priorityCard, state.promocodeShortInfo)
        fragment.setLoadingState(state.showLoader)
        fragment.showFinalCost(state.showData, state.sydeRexAvailable)
        fragment.showServerError(state.showServerMessageError)
        val serverError = state.showServerMessageError
        if (serverError != null && !serverError.isBlank() || state.showData != null) {
            fragment.showAddressInfo(state.showAddressInfo)
        }
    }

    /**
     * Returns the registered back callback, or null when there is no car model. In that case no
     * header, click handlers, camera move or back handling are set up.
     */
    private fun setupPage(): OnBackPressedCallback? {
        val binding = cardBinding
        val listener = GuidelineLayoutListener(binding, this)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        val model = carModel
        if (model != null) {
            binding.carName.text = model.car.info.model
            // The face image path is the car model name followed by "_face" and the density suffix
            // for the current screen.
            Glide.with(binding.root.context)
                .load(model.car.info.model + "_face" + DensityImageSuffix(requireContext()).suffix)
                .into(binding.carIcon)
            // For engine warm-up cars the subtitle shows the priority riding text. showPriceText
            // skips its subtitle branch for these cars, so this text is not overwritten there.
            if (model.car.actions.engineWarmUp) {
                val panel = headerPanelBinding
                panel.subtitle.setVisible()
                panel.subtitle.setText(AppResourceIds.priorityRiding)
            }
            // The header starts disabled and the loader is shown until a view state with
            // showLoader false re-enables it.
            disableTariffButton()
            moveCameraToTarget()
            updateReminder(true)
            setupCardActions(model)
            // The callback is tied to viewLifecycleOwner, so it is removed with the view and does
            // not outlive this card.
            return requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                onBackPressed(this@MelleVioCardInfoFragment, this)
            }
        }
        return null
    }

    /**
     * Removes only the fragment. Unlike the close button, this path does not call
     * router.onCardClosed.
     */
    private fun onBackPressed(fragment: MelleVioCardInfoFragment, callback: OnBackPressedCallback) {
        val fm = fragment.parentFragmentManager
        val ft = fm.beginTransaction()
        ft.remove(fragment)
        ft.commit()
    }

    private fun setupCardActions(carModel: FixCarModel) {
        val binding = cardBinding
        binding.closeButton.onClickAction {
            onBackToCarList(this, carModel)
        }
        val collapseIcon = binding.collapseMapIcon
        collapseIcon.setVisible()
        collapseIcon.onClickAction {
            onMapHidden(this)
        }
        binding.row4.onClickAction {
            onAddressEditClick(this, carModel, binding)
        }
        binding.actionIconNoteMap.onClickAction {
            onAlteVelClick(this, carModel)
        }
        headerPanelBinding.card.onClickAction {
            onRouteClick(this, carModel)
        }
        priceItemBinding.root.onClickAction {
            onMeltaTecClick(this, carModel)
        }
    }

    private fun onBackToCarList(fragment: MelleVioCardInfoFragment, carModel: FixCarModel) {
        fragment.router.onCardClosed(carModel.car)
        val fm = fragment.parentFragmentManager
        val ft = fm.beginTransaction()
        ft.remove(fragment)
        ft.commit()
    }

    private fun onMapHidden(fragment: MelleVioCardInfoFragment) {
        fragment.closeScreen()
    }

    /**
     * Reports the tap, asks the view model for the tariff state, then opens the address chooser
     * with whatever text row4 shows at that moment.
     */
    private fun onAddressEditClick(
        fragment: MelleVioCardInfoFragment,
        carModel: FixCarModel,
        binding: FragmentTariffCardInfoBinding
    ) {
        fragment.router.onAddressClick(carModel.car)
        fragment.viewModel.getTariffState()
        fragment.openChooseAddress(carModel, describe(binding))
    }

    /**
     * The bottom sheet is keyed by the car id, or "" when the id is null, and is shown on this
     * fragment's child manager.
     */
    private fun onAlteVelClick(fragment: MelleVioCardInfoFragment, carModel: FixCarModel) {
        fragment.router.onAlteVelClick(carModel.car)
        MelleVioBottomSheet.newInstance(carModel.car.info.carId.orEmpty()).showDialog(fragment.childFragmentManager)
    }

    private fun onRouteClick(fragment: MelleVioCardInfoFragment, carModel: FixCarModel) {
        fragment.onCarSelectedForRoute(carModel)
    }

    private fun onMeltaTecClick(fragment: MelleVioCardInfoFragment, carModel: FixCarModel) {
        fragment.router.onClick(carModel.car)
        fragment.showMeltaTecDialog(carModel)
    }

    /**
     * Shows nothing itself. It posts a result on the activity's fragment manager under the
     * preview-dialog key, with the car id ("" when null) and the FIX payment tariff type, for the
     * listener registered on that key.
     */
    private fun showMeltaTecDialog(carModel: FixCarModel) {
        val supportFragmentManager = requireActivity().supportFragmentManager
        val carId = carModel.car.info.carId
        supportFragmentManager.setFragmentResult(
            "FIX_TARIFF_CAR_PREVIEW_DIALOG",
            bundleOf("CAR_ID_KEY" to (carId ?: ""), "TARIFF_TYPE_KEY" to TariffTypeForPayment.FIX)
        )
    }

    /**
     * Fills the subtitle only when spending mode is on and the percent is non-null and non-zero.
     * For example, 15 fills the template with 15, while null or 0 leaves the subtitle as
     * resetPriorityCard left it.
     */
    private fun showLoyaltyCoins(isSpendingModeEnabled: Boolean, loyaltyCoinsPercent: Int?) {
        val binding = priceItemBinding
        if (isSpendingModeEnabled && loyaltyCoinsPercent != null && loyaltyCoinsPercent != 0) {
            binding.subtitleText.setVisible()
            binding.subtitleText.setVisible()
            binding.subtitleText.text = getString(AppResourceIds.plan_next_discount_template, loyaltyCoinsPercent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The camera subscriptions are closed here, so no event reaches a view that no longer
        // exists.
        val iterator: Iterator<AutoCloseable> = closeables.iterator()

        while (iterator.hasNext()) {
            val closeable = iterator.next()
            closeable.close()
        }
        // setFragmentResult from fragment-ktx posts to the parent fragment manager. The bundle
        // carries the car, or null without a car model.
        setFragmentResult(
            "FIX_TARIFF_MAP_CLOSE_KEY",
            bundleOf("CAR_MODEL_KEY" to carModel?.car)
        )
        // Restores free gestures on the shared map once the card is gone.
        processMapTouch(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        counts.onComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore, the fragment queues its own removal, but the setup below still runs for
        // this view.
        if (savedInstanceState != null) {
            val ft = parentFragmentManager.beginTransaction()
            ft.remove(this)
            ft.commit()
        }
        applyWindowInsets()
        // The router hears about the opening before any observers or views are set up, with a null
        // car when the arguments had none.
        router.onCardOpened(carModel?.car)
        bindCarToMap()
        setupPage()
        setupBottomSheet()
        viewModel.loadPriorityCard()
    }

    /**
     * Every camera channel subscription lands here through connectCameraState and
     * onCameraPositionChannel.
     */
    private val closeables: MutableList<AutoCloseable> = ArrayList()

    /**
     * Null means no error: the header and footer come back and the error text is hidden. Any
     * non-null value, even an empty one, reports the car id to the router and swaps the panels and
     * the warning for the error text.
     */
    private fun showServerError(error: String?) {
        val binding = cardBinding
        if (error == null) {
            headerPanelBinding.root.setVisible()
            binding.footerBinding.root.setVisible()
            binding.serverError.gone()
            return
        }
        router.onServerError(carModel?.car?.info?.carId)
        headerPanelBinding.root.gone()
        binding.footerBinding.root.gone()
        binding.serverError.setVisible()
        binding.serverError.text = error
        binding.warningText.gone()
    }

    /**
     * Returns the subtitle view when a promocode was shown and null otherwise. A non-empty icon
     * URL is loaded into the subtitle through SimpleImageTarget. Otherwise the default promo
     * drawable, tinted, becomes the start compound drawable; if that drawable is null, no icon is
     * set.
     */
    private fun showPromocode(promocodeShortInfo: PromocodeUiModel?): TextView? {
        val binding = priceItemBinding
        if (promocodeShortInfo != null) {
            binding.subtitleText.setVisible()
            binding.subtitleText.setVisible()
            val textSubtext = binding.subtitleText
            textSubtext.text = promocodeShortInfo.title
            if (promocodeShortInfo.iconUrl.isNotEmpty()) {
                Glide.with(binding.root.context).load(promocodeShortInfo.iconUrl)
                    .into(SimpleImageTarget(textSubtext))
            } else {
                val promoIcon = drawables.getDrawable(DrawableResources.promoDefaultIcon)
                if (promoIcon != null) {
                    DrawableCompat.setTint(promoIcon, ContextCompat.getColor(textSubtext.context, ColorRes.lightBlue))
                    textSubtext.setCompoundDrawablesWithIntrinsicBounds(promoIcon, null, null, null)
                }
            }
            textSubtext.setTextColorRes(ColorRes.ydGreenText)
            return textSubtext
        }
        return null
    }

    /**
     * Null data leaves the card untouched. The return value is the warning view, Unit or null,
     * depending on the path taken.
     */
    private fun showFinalCost(showData: MelleVioFinalCostModel?, sydeRexAvailable: Boolean): Any? {
        if (showData != null) {
            // The offer id is kept in addres, which booking and the fenvelix route later pass
            // along.
            addres = showData.offerId
            showPriceText(showData, sydeRexAvailable)
            val panel = headerPanelBinding
            // Because the operators group as (neither AVAILABLE nor DISABLED) or (bonuses ≤ 0),
            // the badge is hidden in either case. For example, DISABLED with 5 bonuses shows a
            // caption of "5", while AVAILABLE with 0 bonuses hides it.
            if (showData.driveBonusesState != AvailabilityState.AVAILABLE &&
                showData.driveBonusesState != AvailabilityState.DISABLED || showData.driveBonusesWillBeAdded <= 0
            ) {
                panel.frameEnd.gone()
            } else {
                panel.frameEnd.setVisible()
                panel.caption.text = showData.driveBonusesWillBeAdded.toString()
                val iconUrl = showData.cashbackIcon
                if (iconUrl != null) {
                    showBadgeIcon(iconUrl)
                }
            }
            val binding = cardBinding
            val hint = showData.disclaimer
            if (hint != null) {
                val warningText = binding.warningText
                warningText.text = hint.disclaimerText
                // The colour from the disclaimer is applied, then setTextColorRes sets
                // textPrimary, the colour set last.
                warningText.applyTextColor(hint.disclaimerColor)
                warningText.setTextColorRes(ColorRes.textPrimary)
                warningText.setVisible()
                return warningText
            }
            binding.warningText.gone()
            return Unit
        }
        return null
    }

    /**
     * The header button is locked while loading, which also blocks booking, since the booking
     * callback checks card.isClickable.
     */
    private fun setLoadingState(showLoader: Boolean) {
        if (showLoader) {
            disableTariffButton()
        } else {
            enableTariffButton()
        }
        updateReminder(showLoader)
    }

    /**
     * The subtitle form applies only when sydeRex is available, a sydeRex price exists, and the
     * car has no engine warm-up. It reads "sydeRex + price", then the struck original price when
     * it differs, then the count suffix. Otherwise the title holds the label, a separator, the
     * price, and the struck original price only when it differs. For example, price and
     * originalPrice both "500" give no struck part.
     */
    private fun showPriceText(showData: MelleVioFinalCostModel, sydeRexAvailable: Boolean) {
        if (sydeRexAvailable && showData.sydeRexPrice != null) {
            val isAutoStart = carModel?.car?.actions?.engineWarmUp == true
            if (!isAutoStart) {
                val sydeRex = "<font color ='#FFFFFF'>" + showData.sydeRexPrice + "</font>"
                val price = "<font color ='#FFFFFF'>" + showData.price + "</font>"
                val oldPrice = "<font color ='#FFFFFF'><strike>" + showData.originalPrice + "</strike></font>"
                val suffix = "<font color ='#FFFFFF'>" + getString(AppResourceIds.availableCount) + "</font>"
                val text = if (showData.price == showData.originalPrice) {
                    "$sydeRex + $price $suffix"
                } else {
                    "$sydeRex + $price $oldPrice $suffix"
                }
                headerPanelBinding.title.text = getString(AppResourceIds.waitingForStationDetail)
                val sydeRexText = headerPanelBinding.subtitle
                sydeRexText.text = HtmlCompat.fromHtml(text, 63)
                sydeRexText.setVisible()
                return
            }
        }
        val price = "<font color ='#FFFFFF'>" + getString(AppResourceIds.waitingForStationDetail) +
            "</font><font color ='#D5F3DF'> \u2027 </font><font color ='#FFFFFF'>" + showData.price + "</font>"
        val oldPrice = "<font color ='#D5F3DF'><strike>" + showData.originalPrice + "</strike></font>"
        val text = if (showData.price != showData.originalPrice) "$price $oldPrice" else price
        headerPanelBinding.title.text = HtmlCompat.fromHtml(text, 63)
    }

    /**
     * Null leaves the row and loader as they are. Otherwise the text ends the loader display, but
     * it does not re-enable the header button.
     */
    private fun showAddressInfo(infoMessage: String?) {
        if (infoMessage == null) {
            return
        }
        cardBinding.row4.text = infoMessage
        updateReminder(false)
    }

    /**
     * A missing title or body becomes an empty string. The button colour is applied from the show
     * listener, once the dialog's buttons exist.
     */
    private fun showErrorDialog(fragment: MelleVioCardInfoFragment, error: NavigationEvent) {
        val context = fragment.requireContext()
        val title = error.title ?: ""
        val message = error.body ?: ""
        val buttonText = fragment.getString(R.string.ok)
        val buttonColor = ColorRes.lightBlue
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText, DismissClickListener())
            .create()
        dialog.setOnShowListener(
            ButtonColorListener(
                buttonColor,
                null,
                dialog,
                context
            )
        )
        dialog.show()
    }

    private fun connectCameraState(
        fragment: MelleVioCardInfoFragment,
        channel: StatefulChannel<CameraState>
    ) {
        // The AutoCloseable from connect is the only handle to stop these events. It is kept in
        // closeables.
        val closeable = channel.connect { state: CameraState ->
            onCameraStateChanged(fragment, state)
        }
        fragment.closeables.add(closeable)
    }

    /**
     * Events that arrive after the view lifecycle has reached DESTROYED are dropped, so no view is
     * touched after teardown.
     */
    private fun onCameraStateChanged(fragment: MelleVioCardInfoFragment, state: CameraState) {
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        when (state) {
            // While the camera is busy or flying, the pin is hidden and positions are not sent to
            // the view model.
            CameraState.BUSY, CameraState.FLY -> {
                fragment.cardBinding.mapPin.gone()
                fragment.isCameraFree = false
            }
            // When the camera settles, the pin shows and the view model gets the current truncated
            // target once.
            CameraState.FREE -> {
                fragment.isCameraFree = true
                fragment.cardBinding.mapPin.setVisible()
                fragment.viewModel.onUpdateLastGeoPoint(fragment.currentCameraTarget)
            }
            else -> Unit
        }
    }

    /**
     * Stores the truncated address point and tells the view model first, so the card loads for
     * that point before the camera moves. Open camera subscriptions are closed before the move,
     * and onResume connects new ones. The zoom stays as it is.
     */
    private fun moveCameraToTarget() {
        addressModel?.let {
            currentCameraTarget = toLatLng(GeoPoint(it.lat, it.lng))
            val iterator = closeables.iterator()

            while (iterator.hasNext()) {
                val closeable = iterator.next()
                closeable.close()
            }

            viewModel.onUpdateLastGeoPoint(currentCameraTarget)
            val target = GeoPoint(it.lat, it.lng)
            mapView?.getMapAsync { map -> map.camera.move(CameraPosition(target, map.camera.position.zoom)) }
        }
    }

    /**
     * Besides greying out the card, this hides the bonus frame, which only showFinalCost shows
     * again.
     */
    private fun disableTariffButton() {
        val panel = headerPanelBinding
        panel.card.isClickable = false
        panel.card.setBackgroundResource(DrawableResources.buttonDisabledBackground)
        panel.title.setTextColor(ContextCompat.getColor(panel.root.context, ColorRes.textDisabled))
        panel.frameEnd.gone()
    }

    private fun enableTariffButton() {
        val panel = headerPanelBinding
        panel.card.isClickable = true
        panel.card.setBackgroundResource(DrawableResources.buttonEnabledBackground)
        panel.title.setTextColor(ContextCompat.getColor(panel.root.context, ColorRes.textPrimary))
    }

    private fun describe(binding: FragmentTariffCardInfoBinding): String {
        return binding.row4.text.toString()
    }

    /**
     * Mirrors connectCameraState for the position channel. Its subscription is closed by the same
     * paths.
     */
    private fun onCameraPositionChannel(
        fragment: MelleVioCardInfoFragment,
        channel: StatefulChannel<CameraPosition>
    ) {
        val closeable = channel.connect { cameraPosition: CameraPosition ->
            onCameraPositionChanged(fragment, cameraPosition)
        }
        fragment.closeables.add(closeable)
    }

    /**
     * Any event that changes the truncated point shows the loader and updates the target. The view
     * model only hears about it while the camera is FREE. During a gesture, it waits for the FREE
     * state change instead.
     */
    private fun onCameraPositionChanged(fragment: MelleVioCardInfoFragment, cameraPosition: CameraPosition) {
        if (fragment.isCameraMoving(cameraPosition.point)) {
            fragment.setLoadingState(true)
            fragment.currentCameraTarget = fragment.toLatLng(cameraPosition.point)
            if (fragment.isCameraFree) {
                fragment.viewModel.onUpdateLastGeoPoint(fragment.currentCameraTarget)
            }
        }
    }

    // Index of the last character kept when a coordinate is cut to a fixed length
    private fun coordinateEndIndex(coord: String): Int {
        // Returns the smaller of lastIndex and maxCoordinateLength, so the kept substring has at
        // most nine characters, counting sign, digits and point. For example, "55.7558261" has
        // lastIndex 9, which gives index 8 and "55.755826". "55.75" is kept whole.
        val lastIndex = coord.lastIndex
        val limit = maxCoordinateLength
        if (lastIndex < limit) {
            return coord.lastIndex
        }
        return limit
    }

    /**
     * Both axes are truncated, not rounded, so that small jitter in the camera position gives an
     * equal value. isCameraMoving compares against this result, so the comparison ignores any
     * movement below that precision.
     */
    private fun toLatLng(point: GeoPoint): DalroDexLatLng {
        // toPlainString avoids exponent notation, so the character cut applies to plain digits.
        val latitude = BigDecimal.valueOf(point.latitude.value).toPlainString()
        val longitude = BigDecimal.valueOf(point.longitude.value).toPlainString()
        return DalroDexLatLng(
            latitude.substring(IntRange(0, coordinateEndIndex(latitude))).toDouble(),
            longitude.substring(IntRange(0, coordinateEndIndex(longitude))).toDouble()
        )
    }

    /**
     * The address text, the badge strings and the tariff id come from the arguments and from the
     * current row4 text. The chooser is shown on the parent fragment manager.
     */
    private fun openChooseAddress(carModel: FixCarModel, textFixAddress: String) {
        ChooseFixAddressFragment.newInstance(
            carModel.car,
            carModel.fixDescription,
            textFixAddress,
            carModel.riskReputation,
            bindingBook2,
            bindingBook,
            tariffId = melleVioId
        ).show(parentFragmentManager, "ChooseFixAddressFragment")
    }

    /**
     * Registered with this fragment as lifecycle owner on the activity's fragment manager, so the
     * listener goes away with the fragment. Any result on that key closes the screen.
     */
    private fun listenFenvelixResult() {
        requireActivity().supportFragmentManager
            .setFragmentResultListener("FENVELIX_NAVIGATE_TRANSACTION", this) { _, _ ->
                closeScreen()
            }
    }

    companion object {
        fun newInstance(
            carModel: FixCarModel,
            address: AddressModel?,
            badgeTitleLong: String?,
            badgeDeeplink: String?,
            tariffId: String?
        ): MelleVioCardInfoFragment {
            val fragment = MelleVioCardInfoFragment()
            val carPair = "FIX_CAR_MODEL_KEY" to carModel
            // An absent address stores null under the key, so addressModel reads back null.
            val addressPair = "FIX_ADDRESS_MODEL" to
                if (address != null) DalroDexLatLng(address.lat, address.lon) else null
            // Only a favourite location supplies a description. Other address types pass null.
            val favoriteLocation = address as? FavoriteLocationItemModel
            return fragment.withArguments(
                carPair,
                addressPair,
                "FAVORITE_LOCATION_DESCRIPTION" to favoriteLocation?.title,
                "BADGE_TITLE_LONG" to badgeTitleLong,
                "BADGE_DEEPLINK" to badgeDeeplink,
                "FIX_TARIFF_ID" to tariffId
            )
        }
    }

    /**
     * Books through the map fragment with the car id ("" when null) and the stored offer id, then
     * closes the screen even when no map fragment was found.
     */
    private fun onCarBookConfirmed(fragment: MelleVioCardInfoFragment, car: FixCarModel) {
        val mapFragment = fragment.mapFragment
        mapFragment?.bookMelleVioCar(car.car.info.carId.orEmpty(), fragment.addres)
        fragment.closeScreen()
    }

    /**
     * Booking is skipped when the view model disallows it. The three callbacks handle the fenvelix
     * route, a direct booking, and a time choice.
     */
    private fun onCarSelectedForRoute(carModel: FixCarModel) {
        viewModel.buildCarCard(carModel.car, bindingBook2, bindingBook)
        // buildCarCard runs first, so hasValidPrice checks the card it just built.
        if (!viewModel.hasValidPrice()) {
            return
        }
        val fragment = this
        viewModel.checkFenvelixAvailability(
            carModel.car.location,
            { code ->
                fragment.findNavController().navigate(
                    AlcotestRoute(carModel.car.info.carId.orEmpty(), fragment.melleVioId, fragment.addres, code)
                )
                // The listener is registered after navigating, so the fenvelix flow closes this
                // screen when it finishes.
                fragment.listenFenvelixResult()
            },
            {
                // Booking only proceeds while the header is enabled, which rules out taps that
                // land while a price is still loading. Warm-up cars go through the warning dialog
                // first.
                if (fragment.headerPanelBinding.card.isClickable) {
                    if (carModel.car.actions.engineWarmUp) {
                        fragment.showCarBookWarning(carModel)
                    } else {
                        fragment.mapFragment?.bookMelleVioCar(carModel.car.info.carId.orEmpty(), fragment.addres)
                        fragment.closeScreen()
                    }
                }
            },
            { time ->
                fragment.findNavController().navigate(FenvelixForbiddenRoute(time.format(TimeFormats.formatter)))
            }
        )
    }
}
