/*
 * Shows the card for a booked car: it reads the car and order from arguments, binds several
 * included layouts from one root view, and drives a door slider whose open and close callbacks
 * start CarOperationActivity with the matching CarCommand. State reaches the card in three ways:
 * from arguments at view creation and through updateDoorStatus, from CarCardUpdate events on the
 * application event bus between onResume and onPause, and from CarBookedViewModel LiveData
 * observed against the view lifecycle. The bindings and cascoPresenter live from onViewCreated to
 * onDestroyView, while car, order, doorsState and bookingStatus live as long as the fragment
 * instance. The card's measured height is published through counts after layout passes.
 */
package dalrodex.today.fragments.map.cards

import dalrodex.today.postfeedback.presentation.PostFeedbackBottomSheetFragment
import app.analytics3.BookedCarCardAnalytics
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import app.tariff.ui.CarBookedViewModel
import com.bumptech.glide.Glide
import app.rent.CarCommand
import app.counter.CounterSource
import app.binding.LoadingRowBinding
import app.binding.LoadingStateBinding
import app.binding.ShimmerLayoutBinding
import app.binding.SlidePanelBinding
import app.binding.SliderPanelBinding
import app.binding.TodayMainBinding
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import usercoordinates.network.EventName as DoorAction
import org.greenrobot.eventbus.Subscribe
import events.CarCardUpdate
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import app.ui.views.withMviArguments
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.LocationProvider
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.OrderStage
import app.car.booking.RentMode
import app.car.booking.TariffType
import io.reactivex.subjects.PublishSubject
import slider.SliderListener
import support.GetSupportWebViewParamsUseCase
import app.helpers.DpUtils
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds
import dalrodex.today.DalroDexApplication
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.casco.presentation.CascoCardBinder
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.feature.searchbyphoto.SearchByPhotoFragmentRoute
import dalrodex.today.inspection.presentation.fragment.selfie.SelfieRequestBottomSheetFragment

class CarBookedFragment : Hilt_CarBookedFragment(LayoutIds.fragment_car_booked), SliderListener, CounterSource {

    /**
     * Root binding, set in onCreateView and cleared in onDestroyView; every other binding is
     * looked up from its root, so all of them are null outside that window.
     */
    internal var binding: SlidePanelBinding? = null
    /**
     * Holds the door slider and its caption; it must be bound before setDoorsStateArgument runs,
     * or the slider never receives the initial door state.
     */
    internal var cardBinding: SliderPanelBinding? = null
    private var infoBinding: TodayMainBinding? = null
    private var photoBinding: LoadingStateBinding? = null
    private var tariffBinding: ShimmerLayoutBinding? = null
    private var headerBinding: LoadingRowBinding? = null

    /**
     * Created lazily in observeViewModel from headerBinding views and dropped in onDestroyView, so
     * a recreated view gets a binder over its own new views.
     */
    private var cascoPresenter: CascoCardBinder? = null
    /**
     * Either DOORS_IS_CLOSED or DOORS_IS_OPEN once setDoorsStateArgument has run, and null before
     * that; onViewCreated and updateAutostartButton branch on it.
     */
    private var doorsState: String? = null

    // Заказ и машина
    internal var car: Car? = null
    /**
     * Restored from saved state or set by CarCardUpdate events; UNDEFINED when neither supplied a
     * value, and TRANSFER disables the slider.
     */
    private var bookingStatus: RentMode? = null
    internal var order: CarOrder? = null

    @Inject
    lateinit var presenter: BookedCarCardAnalytics

    @Inject
    lateinit var tracker: LocationProvider

    @Inject
    lateinit var helper: GetSupportWebViewParamsUseCase

    /**
     * Backs counts; observeLayoutHeight pushes heights into it and onDestroy completes it.
     */
    private val pendingRequestCodes: PublishSubject<Int> = PublishSubject.create()

    /**
     * Scoped to this fragment, so it outlives view recreation while its observers are
     * re-registered against each new viewLifecycleOwner.
     */
    private val viewModel: CarBookedViewModel by viewModels()

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Insets are hooked up before the view is returned so the first inset dispatch already
        // finds the listener.
        val binding = SlidePanelBinding.inflate(inflater, container, false)

        // Insets — нижний отступ под панель навигации
        applyWindowInsets(binding)

        this.binding = binding
        return binding.root
    }

    /**
     * The order of steps matters: arguments first, then bindings, then door state, because
     * setDoorsStateArgument and the binders below read car, order and cardBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Получаем аргументы
        car = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(CAR, Car::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(CAR) as? Car
        }
        order = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ORDER, CarOrder::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ORDER) as? CarOrder
        }

        // Инициализация ViewBinding для вложенных include'ов
        setupCardBindings()

        // Начальное состояние дверей — из аргументов
        setDoorsStateArgument()
        restoreBookingStatus(savedInstanceState)

        // car must be present in the arguments, since the `!!` here throws otherwise; when order
        // is null, orderStep.toString() yields the text "null", and the same holds for every
        // analytics call below.
        carAnalytics.trackBookedCarCardScreenAppeared(car!!, order?.orderId, order?.orderStep.toString())

        // Фото машины и название модели
        photoBinding?.apply {
            Glide.with(this@CarBookedFragment)
                .load(car?.info?.imageSide + "_face" + DpUtils.densityBucket(requireContext()) + ".png")
                .into(vImg1)
            vTitle.text = car?.info?.model
        }

        setupPanelListeners(
            binding?.slidePanel,
            cardBinding?.iconImage,
            car?.info?.carId,
            order?.orderId,
            order?.orderStep.toString()
        )

        // Номер машины и блок тарифа
        bindCarInfo()

        // Статус дверей / кнопка открыть-закрыть
        if (doorsState == DOORS_IS_CLOSED) {
            updateSliderAvailability(car, bookingStatus)
            updateSliderState(car, bookingStatus, order)
            updateAutostartButton(car)
            showProhibitedCasco(car)
        }
        setupActions()

        openCarDetails(this)
        // With open doors the caption is forced to the doors-opened text, since updateSliderState
        // was skipped above.
        if (doorsState == DOORS_IS_OPEN) resetStatusText()

        // Данные и колбеки из VM
        observeViewModel()
        setupHeaderClicks()
        setupFooterClicks()
        setupBottomButtons()
        setupForceFinishClicks()

        // Back закрывает экран
        registerBackHandler()

        // After recreation a height listener is registered here in addition to the one onResume
        // registers.
        if (savedInstanceState != null) observeLayoutHeight()
    }

    /**
     * car and order are written, but onViewCreated reads them from arguments; only bookingStatus
     * is read back from this bundle, in restoreBookingStatus.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ORDER, order)
        outState.putParcelable(CAR, car)
        outState.putSerializable(BOOKING_STATUS_KEY, bookingStatus)
    }

    /**
     * CarCardUpdate events are delivered only while registered here, that is between onResume and
     * onPause.
     */
    override fun onResume() {
        super.onResume()

        // Шина событий
        DalroDexApplication.eventBus.register(this)

        // Re-sends the door state and listener because onPause detached the listener;
        // updateDoorStatus may also have changed doorsState meanwhile.
        cardBinding?.slider?.setDoorsState(doorsState)
        cardBinding?.slider?.setListener(this)

        observeLayoutHeight()
    }

    override fun onPause() {
        super.onPause()

        DalroDexApplication.eventBus.unregister(this)
        cardBinding?.slider?.setListener(null)
    }

    /**
     * Dropping the bindings keeps no views alive after destruction; cascoPresenter is dropped too
     * because it holds views of this destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        cardBinding = null
        infoBinding = null
        headerBinding = null
        photoBinding = null
        tariffBinding = null

        cascoPresenter = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // The height subject is completed when the fragment goes away, so no height is emitted into it
        // after this fragment is destroyed.
        counts.onComplete()
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // Insets / Layout
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    private fun applyWindowInsets(binding: SlidePanelBinding) {
        // The bottom navigation-bar inset becomes bottom padding of the panel, and the overlay is
        // shown with the same height only when that inset is above zero; with an inset of 0 the
        // padding is 0 and the overlay is hidden at height 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.slidePanel) { view, insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val spacing = navBars.bottom
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                spacing
            )
            binding.overlay.setVisibleIf(navBars.bottom > 0)
            binding.overlay.layoutParams?.height = navBars.bottom
            // Consuming the insets stops them from being passed to the panel's children, so nested
            // views do not add the same bottom padding again.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Each call registers a listener that fires on the next global layout, emits once and removes
     * itself, so every call yields at most one emission.
     */
    private fun observeLayoutHeight() {
        // Один раз сообщаем высоту карточки после раскладки
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = cardBinding?.contentLayout?.measuredHeight ?: 0
                val overlayHeight = binding?.overlay?.layoutParams?.height ?: 0
                // The emitted height is the content plus the overlay, e.g. 400 px of content and a
                // 48 px overlay give 448; a missing view counts as 0.
                counts.onNext(height + overlayHeight)
                binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    /**
     * All five bindings are looked up from the same root, so the included layouts must sit inside
     * the slide panel layout.
     */
    private fun setupCardBindings() {
        cardBinding = binding?.root?.let(SliderPanelBinding::bindView)
        infoBinding = binding?.root?.let(TodayMainBinding::bindView)
        tariffBinding = binding?.root?.let(ShimmerLayoutBinding::bind)
        photoBinding = binding?.root?.let(LoadingStateBinding::bind)
        headerBinding = binding?.root?.let(LoadingRowBinding::bind)
    }

    /**
     * Falls back to UNDEFINED both on first creation and when the key is missing or holds another
     * type.
     */
    private fun restoreBookingStatus(savedInstanceState: Bundle?) {
        bookingStatus = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(BOOKING_STATUS_KEY, RentMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(BOOKING_STATUS_KEY) as? RentMode
            }
        } ?: RentMode.UNDEFINED
    }

    private fun registerBackHandler() {
        // Tied to the view lifecycle, so the callback is removed with the view; back finishes the
        // whole activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // Вью-бинд: экран поездки
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    private fun bindCarInfo() {
        tariffBinding?.apply {
            vTitle.text = car?.info?.number?.formatPlateNumber()

            bindCarStatus(vTopTvBottom, vImg1, car)
            setupCardClick(vFrame, vBottomTvTop, car)
        }
    }

    /**
     * Despite its name this only controls the flash-lights button: it is visible when flashLights
     * is true, and a click sends PRODUCE_FLASH.
     */
    private fun showProhibitedCasco(car: Car?) {
        infoBinding?.apply {
            // кнопка «моргнуть фарами»
            val allow = car?.actions?.flashLights == true
            actionButton.setVisibleIf(allow)
            // The click uses the car passed in, which after an update is the event's car, while
            // order is read from the field at click time; requireNotNull throws if either id is
            // missing.
            actionButton.setOnClickAction {
                CarOperationActivity.startForOrder(
                    requireActivity(),
                    requireNotNull(car?.info?.carId),
                    CarCommand.PRODUCE_FLASH,
                    requireNotNull(order?.orderId)
                )
            }
        }
    }

    /**
     * Both header buttons are hidden by setupSimpleClick and open the trip feedback sheet when
     * clicked.
     */
    private fun setupHeaderClicks() {
        infoBinding?.apply {
            setupSimpleClick(backButton)
            setupSimpleClick(shareButton)
        }
    }

    private fun setupFooterClicks() {
        infoBinding?.let {
            setupSupportClick(it.moreButton)
            setupSupportClick(it.refreshButton)
        }
    }

    private fun setupBottomButtons() {
        infoBinding?.let {
            setupClickAction(it.titleText)
            setupClickAction(it.subtitleText)
        }
    }

    /**
     * dateText and durationText are also the views whose visibility observeCascoInfoStatus toggles
     * with weldaRelAvailable.
     */
    private fun setupForceFinishClicks() {
        infoBinding?.let {
            setupForceFinishClick(it.dateText)
            setupForceFinishClick(it.durationText)
        }
    }

    private fun setupActions() {
        infoBinding?.apply {
            // кнопка сигнала
            if (car?.actions?.horn == true) {
                mapImage.visibility = View.VISIBLE
                mapImage.setOnClickListener {
                    beepTapped()
                    viewModel.onCarProduceBeep()
                }
            }

            // Зарядка / заправка
            bindRefuelButton(iconImage, bottomLayout, priceText, car, requireActivity()) {
                presenter.chargeOrRefuelTapped(car, order?.orderId, order?.orderStep.toString())
            }

            // Дополнительная информация по страховке
            setupRouteClick(favoriteButton, car, this@CarBookedFragment) {
                presenter.eosagoTapped(car?.info?.carId, order?.orderId, order?.orderStep.toString())
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // Клики/переходы/аналитика
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    private fun beepTapped() {
        presenter.beepTapped(car?.info?.carId, order?.orderId, order?.orderStep.toString())
    }

    /**
     * Shows the autostart block only when warm-up is available and the doors are closed, and makes
     * its animation and click follow whether warm-up is running.
     */
    private fun updateAutostartButton(car: Car?) {
        infoBinding?.apply {
            val stmtVisible = car?.actions?.engineWarmUpAvailable == true && doorsState == DOORS_IS_CLOSED
            tagsLayout.setVisibleIf(stmtVisible)
            if (car?.actions?.engineWarmUp == true) {
                // Only a drawable that is not yet animated is replaced, so repeated updates while
                // warm-up runs do not restart the animation.
                if (logoImage.drawable !is AnimationDrawable) {
                    val drawable = ContextCompat.getDrawable(
                        requireContext(),
                        DrawableResources.autostart_animation
                    ) as AnimationDrawable
                    logoImage.setImageDrawable(drawable)
                    drawable.start()
                }
                if (!blinkingText.isAnimating()) {
                    blinkingText.startAnimation()
                }
            } else {
                logoImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), DrawableResources.ic_autostart)
                )
                blinkingText.stopAnimation(AppResourceIds.autostart)
            }
            // The click toggles: with warm-up running it reports a stop and sends AUTOSTART_OFF,
            // otherwise it reports a start and sends AUTOSTART_ON; `car!!` throws when the
            // captured car is null.
            tagsLayout.setOnClickAction {
                if (car?.actions?.engineWarmUp == true) {
                    presenter.stopEngineTapped(car.info.carId, order?.orderId, order?.orderStep.toString())
                } else {
                    presenter.startEngineTapped(car?.info?.carId, order?.orderId, order?.orderStep.toString())
                }
                CarOperationActivity.startForOrder(
                    requireActivity(),
                    requireNotNull(car!!.info.carId),
                    if (car.actions.engineWarmUp) CarCommand.AUTOSTART_OFF else CarCommand.AUTOSTART_ON,
                    order?.orderId
                )
            }
        }
    }

    /**
     * A missing argument reads as false, so the doors are then treated as open; the slider is
     * updated only if cardBinding is already bound.
     */
    internal fun setDoorsStateArgument() {
        val closed = requireArguments().getBoolean(DOORS_IS_CLOSED_ARGUMENT)
        doorsState = if (closed) DOORS_IS_CLOSED else DOORS_IS_OPEN
        cardBinding?.slider?.setDoorsState(doorsState)
    }

    private fun updateSliderAvailability(car: Car?, status: RentMode?) {
        // во время трансфера слайдер недоступен
        val disabled = car?.transfer?.inTransfer == true || status == RentMode.TRANSFER
        cardBinding?.slider?.setDisable(disabled)
    }

    /**
     * Picks the slider caption: with closed car doors, MINUTE and PACKAGE/FIX tariffs show an
     * open-again, minute or tariff prompt unless in transfer, which shows a disabled-colour
     * notice; other or null tariffs leave the caption as it was.
     */
    private fun updateSliderState(car: Car?, status: RentMode?, order: CarOrder?) {
        cardBinding?.let {
            if (car?.info?.doorsState == Car.CarInfo.DoorsState.CLOSED) {
                when (order?.tariffMode) {
                    TariffType.MINUTE -> {
                        if (!car.transfer.inTransfer && status != RentMode.TRANSFER) {
                            // For example a MINUTE order with isDoorOpen false and no transfer
                            // shows slide_to_open_minute in text_primary; with isDoorOpen true it
                            // shows slide_to_open_again instead.
                            if (order.isDoorOpen) {
                                it.captionText.setText(AppResourceIds.slide_to_open_again)
                                it.captionText.setTextColor(
                                    ContextCompat.getColor(requireContext(), ColorRes.text_primary)
                                )
                            } else {
                                it.captionText.setText(AppResourceIds.slide_to_open_minute)
                                it.captionText.setTextColor(
                                    ContextCompat.getColor(requireContext(), ColorRes.text_primary)
                                )
                            }
                        } else {
                            it.captionText.setText(AppResourceIds.slide_transfer_unavailable)
                            it.captionText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorRes.text_disabled
                                )
                            )
                        }
                    }
                    TariffType.PACKAGE, TariffType.FIX -> {
                        if (!car.transfer.inTransfer && status != RentMode.TRANSFER) {
                            if (order.isDoorOpen) {
                                it.captionText.setText(AppResourceIds.slide_to_open_again)
                                it.captionText.setTextColor(
                                    ContextCompat.getColor(requireContext(), ColorRes.text_primary)
                                )
                            } else {
                                it.captionText.setText(AppResourceIds.slide_to_open_tariff)
                                it.captionText.setTextColor(
                                    ContextCompat.getColor(requireContext(), ColorRes.text_primary)
                                )
                            }
                        } else {
                            it.captionText.setText(AppResourceIds.slide_transfer_unavailable)
                            it.captionText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorRes.text_disabled
                                )
                            )
                        }
                    }
                    else -> Unit
                }
            } else {
                // Doors not reported closed show the doors-opened caption without changing its
                // text colour.
                it.captionText.setText(AppResourceIds.slide_doors_opened)
            }
        }
    }

    private fun resetStatusText() {
        cardBinding?.captionText?.setText(AppResourceIds.slide_doors_opened)
    }

    private fun setupClickAction(view: View) {
        view.setOnClickAction {
            presenter.findCarPhotoTapped(car?.info?.carId, order?.orderId, order?.orderStep.toString())
            findNavController().navigate(
                SearchByPhotoFragmentRoute(car?.info?.carId ?: "0")
            )
        }
    }

    private fun setupForceFinishClick(view: View) {
        view.setOnClickAction {
            // requireNotNull throws when there is no order; the empty result under this key is for
            // a listener on the parent fragment manager to act on.
            viewModel.logForceTerminationTapped(requireNotNull(order).orderId)
            setFragmentResult("FORCE_FINISH_ORDER_FRAGMENT_OPEN", bundleOf())
        }
    }

    private fun setupSupportClick(view: View) {
        view.setOnClickAction {
            presenter.supportButtonTapped(car?.info?.carId, order?.orderId, order?.orderStep.toString())
            // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = SupportClickCoroutine(this@CarBookedFragment))
        }
    }

    private fun setupSimpleClick(view: View): View {
        // скрыта по умолчанию, по клику открывает отзыв о поездке
        view.setGone()
        view.setOnClickAction {
            // `car!!` throws if the car has been cleared by the time of the click.
            carAnalytics.trackOrderDetailsTapped(car!!, order?.orderId)
            PostFeedbackBottomSheetFragment.show(
                parentFragmentManager,
                order?.orderId,
                car?.info?.carId
            )
        }
        return view
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // Наблюдатели VM
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    private fun observeViewModel() {
        val viewModel = viewModel

        // The guard keeps one binder per view; onDestroyView clears it so the next view creates a
        // new one.
        if (cascoPresenter == null) initCascoView()

        viewModel.loading.observe(viewLifecycleOwner) {
            cascoPresenter?.setLoading(it)
        }
        viewModel.infoEnabledProhibition.observe(viewLifecycleOwner) {
            if (it != null) {
                cascoPresenter?.showProhibitedCasco(it)
            }
        }
        viewModel.infoDisabledProhibition.observe(viewLifecycleOwner) {
            if (it != null) {
                cascoPresenter?.showInactiveProhibitedCasco(it)
            }
        }
        // For each non-null status a cascoV2Model observer is registered with the car id and that
        // flag; without a car id nothing is observed.
        viewModel.cascoInfoStatus.observe(viewLifecycleOwner) { cascoEnabled ->
            if (cascoEnabled != null) {
                car?.info?.carId?.let { carId ->
                    viewModel.observeCascoInfo(carId, cascoEnabled)
                }
            }
        }
        viewModel.cascoInfoStatusEmpty.observe(viewLifecycleOwner) {
            if (it == true) {
                cascoPresenter?.hideCasco()
            }
        }
        // Loading car info requires a car id and throws without one; it is requested after the
        // observers above are attached.
        viewModel.getCarInfo(requireNotNull(car?.info?.carId))
        // A true beep status starts PRODUCE_BEEP for this car and order; false or null does
        // nothing.
        viewModel.carBeep.observe(viewLifecycleOwner) { status ->
            if (status == true) {
                CarOperationActivity.startForOrder(
                    requireActivity(),
                    requireNotNull(car?.info?.carId),
                    CarCommand.PRODUCE_BEEP,
                    requireNotNull(order?.orderId)
                )
            }
        }
        observeCascoInfoStatus()
        observeNavigation()
        // Initial checks run last, after every observer is registered.
        this.viewModel.startInitialChecks()
    }

    private fun initCascoView() {
        headerBinding?.let { ghb ->
            cascoPresenter = CascoCardBinder(
                ghb.contentLayout,
                ghb.group,
                ghb.title,
                ghb.imageA,
                ghb.imageB,
                ghb.shimmer,
                requireActivity(),
                this
            )
        }
    }

    /**
     * Renders the casco card from cascoV2Model: the enabled flag and fallback image and text come
     * from the model, while the choice between active and inactive display follows the
     * cascoEnabled status captured when the observer was registered.
     */
    private fun CarBookedViewModel.observeCascoInfo(carId: String, cascoEnabled: Boolean) {
        cascoV2Model.observe(viewLifecycleOwner) { cascoV2 ->
            if (cascoV2 != null) {
                cascoPresenter?.apply {
                    setCascoEnabled(cascoV2.cascoEnabled)
                    setFallbackContent(
                        cascoV2.cascoImageUrl,
                        cascoV2.cascoText
                    )

                    if (cascoEnabled) {
                        showActiveCasco(carId)
                    } else {
                        showInactiveCasco(carId)
                    }
                }
            }
        }
    }

    /**
     * Despite its name this toggles the force-finish views dateText and durationText with
     * weldaRelAvailable, and ratingText with newWeldaRelAvailable.
     */
    private fun observeCascoInfoStatus() {
        viewModel.weldaRelAvailable.observe(viewLifecycleOwner) {
            infoBinding?.apply {
                dateText.visibility = if (it) View.VISIBLE else View.GONE
                durationText.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        viewModel.newWeldaRelAvailable.observe(viewLifecycleOwner) {
            infoBinding?.apply {
                ratingText.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeNavigation() {
        viewModel.userSelfie.observe(viewLifecycleOwner) {
            // A selfie requirement opens the selfie sheet, no requirement sends OPEN directly, and
            // a null value does nothing; openDoors relies on this path for NEW and SELFIE stages.
            when {
                it?.isNeed == true -> SelfieRequestBottomSheetFragment.newInstance(parentFragmentManager, car, order, it.toCardState())
                it?.isNeed == false -> CarOperationActivity.startForOrder(
                    requireActivity(),
                    requireNotNull(requireNotNull(car).info.carId),
                    CarCommand.OPEN,
                    requireNotNull(order).orderId
                )
            }
        }
    }

    // Вспомогательные методы
    private fun String.formatPlateNumber(): String {
        // "A123BC77" -> "A 123 BC 77"
        val upper = uppercase(Locale.ROOT)
        // The three passes insert spaces at letter–digit boundaries over Latin A–Z and the escaped
        // U+0410–U+042F range, after upper-casing; for "A123BC77" the first pass gives "A 123BC
        // 77", the second "A 123 BC 77", and the third finds nothing left to split.
        val first = Regex("([A-Z\u0410-\u042f])(\\d+)").replace(upper, "\$1 \$2")
        val second = Regex("(\\d+)([A-Z\u0410-\u042f]+)").replace(first, "\$1 \$2")
        return Regex("([A-Z\u0410-\u042f]+)(\\d+)").replace(second, "\$1 \$2")
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // Двери
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    private fun openDoors(car: Car, order: CarOrder) {
        carAnalytics.trackUnlockDoorsSlider(car.info.carId, order.orderId, order.orderStep.toString(), false)

        // NEW and SELFIE orders do not open directly: the selfie check is requested and the slider
        // is reset, and the OPEN command then comes from the userSelfie observer; other stages
        // send OPEN at once.
        when (order.orderStep) {
            OrderStage.NEW, OrderStage.SELFIE -> {
                viewModel.getSelfie()
                cardBinding?.slider?.reset()
            }
            else -> CarOperationActivity.startForOrder(
                requireActivity(),
                requireNotNull(car.info.carId),
                CarCommand.OPEN,
                order.orderId
            )
        }

        // The door event is logged after either branch, even when only the selfie check was
        // requested.
        viewModel.logCarEvent(requireNotNull(car.info.carId), order.orderId, DoorAction.OPEN_DOOR)
    }

    private fun closeDoors(car: Car, order: CarOrder) {
        carAnalytics.trackUnlockDoorsSlider(car.info.carId, order.orderId, order.orderStep.toString(), true)

        CarOperationActivity.startForOrder(
            requireActivity(),
            requireNotNull(car.info.carId),
            CarCommand.CLOSE,
            order.orderId
        )

        viewModel.logCarEvent(requireNotNull(car.info.carId), order.orderId, DoorAction.CLOSE_DOOR)
    }

    fun resetSlider() = cardBinding?.slider?.reset()

    /**
     * Slider callbacks need both car and order, and `!!` throws if either is null.
     */
    override fun onOpenDoorsRequested() {
        openDoors(car!!, order!!)
    }

    override fun onCloseDoorsRequested() {
        closeDoors(car!!, order!!)
    }

    // Обновляет аргументы и состояние дверей, когда view не ниже STARTED
    fun updateDoorStatus(car: Car, order: CarOrder, isDoorsClosed: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                // Replacing the arguments makes a later onViewCreated read the new car, order and
                // door state instead of the old ones.
                arguments = bundleOf(
                    DOORS_IS_CLOSED_ARGUMENT to isDoorsClosed,
                    CAR to car,
                    ORDER to order
                )
                this@CarBookedFragment.car = car
                this@CarBookedFragment.order = order
                // Re-reads the door state from the new arguments and pushes it to the slider;
                // captions and buttons are not refreshed here.
                setDoorsStateArgument()
            }
        }
    }

    override val counts: PublishSubject<Int>
        get() = pendingRequestCodes

    override fun getExtraViews(): List<TextView>? {
        // Returns null when there is no view.
        return infoBinding?.let { listOf(it.distanceText) }
    }

    override fun onTariffPanelOpened() {
        carAnalytics.trackAlteVelTapped(car?.info?.carId, order?.orderId)
    }

    override fun onTariffModeSelected(tariffMode: String) {
        presenter.alteVelButtonTapped(
            car?.info?.carId,
            car?.info?.tariffId,
            tariffMode,
            order?.orderId,
            order?.orderStep.toString()
        )
    }

    @Subscribe
    fun update(event: CarCardUpdate) {
        bookingStatus = event.status
        updateSliderAvailability(event.car, event.status)
        updateSliderState(event.car, event.status, event.order)
        setupCardClick(tariffBinding?.vFrame, tariffBinding?.vBottomTvTop, event.car)
        bindRefuelButton(
            infoBinding?.iconImage,
            infoBinding?.bottomLayout,
            infoBinding?.priceText,
            event.car,
            requireActivity()
        ) {
            // The refuel callback reports the car field, not event.car.
            presenter.chargeOrRefuelTapped(car, order?.orderId, order?.orderStep.toString())
        }
        updateAutostartButton(event.car)
        showProhibitedCasco(event.car)
    }

    companion object {
        /**
         * The door flag, car and order put here are what onViewCreated and setDoorsStateArgument
         * read back under the same keys.
         */
        fun newInstance(car: Car, order: CarOrder, isDoorsClosed: Boolean): BaseMviFragment {
            return CarBookedFragment().withMviArguments(
                CAR to car,
                DOORS_IS_CLOSED_ARGUMENT to isDoorsClosed,
                ORDER to order
            )
        }

        private const val DOORS_IS_CLOSED_ARGUMENT = "DOORS_IS_CLOSED_ARGUMENT"
        private const val CAR = "CAR"
        private const val BOOKING_STATUS_KEY = "BOOKING_STATUS_KEY"
        private const val ORDER = "ORDER"
        /**
         * These two values are what doorsState holds and what the slider receives through
         * setDoorsState.
         */
        private const val DOORS_IS_CLOSED = "DOORS_IS_CLOSED"
        private const val DOORS_IS_OPEN = "DOORS_IS_OPEN"
    }
}
