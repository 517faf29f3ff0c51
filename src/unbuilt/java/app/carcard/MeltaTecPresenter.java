/*
 * Drives the car preview card. It takes the parcelled car from the fragment arguments, requests a
 * tariff offer for that car's position, logs the offer, and maps it into tariff packs shown in two
 * linked horizontal lists: a carousel and a side list. Picking a pack in either list reloads its
 * price, copies the selection into the other list, scrolls to it, and writes the pack into the
 * arguments before binding actions. A price load fetches payment methods, shows the priority card
 * and the offer, then asks the loyalty use case before drawing the loyalty block. carId,
 * selectedItem and both adapters are shared state, and initFromArguments sets carId before any
 * price request.
 */
package app.carcard;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics3.CarCardAnalytics;
import app.api4.DalroDexLatLng;
import app.badge.TariffKind;
import app.badge.TariffPack;
import app.badge.TariffTypeMapper;
import app.bluetooth.state.BluetoothStateProvider;
import app.card.PriorityCardUiModel;
import carOptions.CarOptionDto;
import app.meltatec.domain.GetSyrovelLoyaltyAvailabilityUseCase;
import meltatec.mappers.PaymentMethodMapper;
import meltatec.mappers.TariffPacksMapper;
import app.deeplinks.AnalyticsTracker;
import app.helpers.CenterSnapHelper;
import app.helpers.DpUtils;
import app.tariff.PackCarouselAdapter;
import app.tariff.TariffAdapter;
import activities.map.domain.SaveLastOfferIdUseCase;

import car.Car;

import result.ApiResult;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import network.AppConfig;

import pricing.CurrencyFormatter;

import penalty.entry.EntryPoint;

import payment.AvailablePaymentsMethods;
import payment.AvailablePaymentsMethods.LoyaltyProgramType;
import payment.LoyaltyFeature;
import payment.LoyaltySettings;
import payment.LoyaltySettings.SpendingBonuses;
import payment.LoyaltySettings.SpendingBonuses.SpendingBonusesState;
import payment.PromocodeShortInfo;

import dalrodex.today.MainActivity;
import dalrodex.today.activities.map.MapFragment;
import dalrodex.today.api.response.TariffOfferResponse;
import dalrodex.today.meltatec.presentation.preview.MeltaTecFragment;

public class MeltaTecPresenter extends CarCardRequestPresenter<TariffOfferResponse, MeltaTecFragment, CarPosition> implements PackCarouselAdapter.Listener {

    /**
     * Carousel adapter, created anew on every pack-list update; the previous instance's selected
     * index is carried over to the new one.
     */
    public PackCarouselAdapter adapter;

    /**
     * Side-list adapter, created on the first update and refilled in place after that.
     */
    public TariffAdapter sideAdapter;

    /**
     * Bound to the main looper; cancelPendingCallbacks clears every callback and message queued on
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by initFromArguments and sent with every payment-method request.
     */
    private String carId;

    /**
     * The pack currently chosen. refreshPrice prices it, and applyTariff compares against it to
     * detect a change of tariff type.
     */
    private TariffPack selectedItem;

    /**
     * Fetches payment methods for a car and pack; refreshPrice does nothing while it is null.
     */
    private final CurrencyFormatter loader;

    private final SaveLastOfferIdUseCase priceSource;

    private final TariffPacksMapper pricing;

    private CarCardAnalytics carStore;

    private PaymentMethodMapper availability;

    private BluetoothStateProvider priceHelper;
    private final AppConfig api;
    private AnalyticsTracker navigator;
    private BookingAnalytics storage;
    private GetSyrovelLoyaltyAvailabilityUseCase lifecycleHelper;

    public MeltaTecPresenter(
            MeltaTecFragment screen,
            CurrencyFormatter loader,
            SaveLastOfferIdUseCase priceSource,
            TariffPacksMapper pricing,
            CarCardAnalytics carStore,
            PaymentMethodMapper availability,
            BluetoothStateProvider priceHelper,
            AppConfig api,
            AnalyticsTracker navigator,
            BookingAnalytics storage,
            GetSyrovelLoyaltyAvailabilityUseCase lifecycleHelper
    ) {
        super(screen);
        this.loader = loader;
        this.priceSource = priceSource;
        this.pricing = pricing;
        this.carStore = carStore;
        this.availability = availability;
        this.priceHelper = priceHelper;
        this.api = api;
        this.navigator = navigator;
        this.storage = storage;
        this.lifecycleHelper = lifecycleHelper;
    }

    /**
     * The result arrives through the two callbacks, which carry pack, type and setupInterval
     * forward so that both success and failure redraw the same offer. Nothing is requested once
     * the fragment is detached.
     */
    private void loadCarPrice(String pack, TariffKind type, Boolean setupInterval) {
        if (!getFragment().isAdded()) return;
        EntryPoint entryPoint = EntryPoint.CAR_PREVIEW;
        loader.fetchPaymentMethods(
                entryPoint.getValue(),
                carId,
                TariffTypeMapper.toPaymentTariffType(type),
                pack,
                (data) -> onPriceSuccess(pack, type, setupInterval, data),
                (error) -> onPriceError(pack, type, error)
        );
    }

    /**
     * Получение карты
     *
     * @return map fragment
     */
    private MapFragment getMapFragment() {
        // Casts the activity with no null check, so callers need an attached MainActivity;
        // onSelectionOpen checks for one before calling.
        return ((MainActivity) getActivity()).getMapNavHost();
    }

    /**
     * Загрузка карусели
     */
    private void updateCarList(MeltaTecFragment screen, List<TariffPack> pack) {
        // Without the fragment, its context or either RecyclerView, the pack list is dropped.
        if (isNotAttached()) {
            return;
        }

        // The old carousel's selection is read before it is replaced, so a refreshed list keeps
        // its index; on the first load it starts at 0.
        int recentPosition = adapter != null ? adapter.getSelectedPosition() : 0;
        adapter = new PackCarouselAdapter(screen.getContext(), pack, this);

        adapter.selectPosition(recentPosition);
        // selectedItem follows the carousel, so a later refreshPrice prices the pack now shown.
        selectedItem = adapter.getSelectedItem();

        // The carousel's layout manager and snap helper are set up again on every call, while the
        // side list's are set only once, below.
        LinearLayoutManager ll = new LinearLayoutManager(screen.getContext(), LinearLayoutManager.HORIZONTAL, false);
        screen.getRecyclerViewOrNull().setLayoutManager(ll);
        androidx.recyclerview.widget.v_2 mLinearSnapHelper = new CenterSnapHelper();
        screen.getRecyclerViewOrNull().setOnFlingListener(null);
        mLinearSnapHelper.b(screen.getRecyclerViewOrNull());
        screen.getRecyclerViewOrNull().setOnFlingListener(mLinearSnapHelper);

        screen.getRecyclerViewOrNull().setAdapter(adapter);
        screen.getRecyclerViewOrNull().smoothScrollToPosition(adapter.getSelectedPosition());

        // The side list is built from the same pack list. On later updates its items are replaced
        // and it is set to the carousel's previous index.
        if (sideAdapter == null) {
            sideAdapter = new TariffAdapter(
                    pack,
                    this::onPrimaryItemClick,
                    this::onSecondaryItemClick,
                    this::onItemAction,
                    this::onItemRemove
            );

            LinearLayoutManager ll2 = new LinearLayoutManager(screen.getContext(), LinearLayoutManager.HORIZONTAL, false);
            screen.getRecyclerView().setLayoutManager(ll2);
            androidx.recyclerview.widget.v_2 mLinearSnapHelper2 = new CenterSnapHelper();
            screen.getRecyclerView().setOnFlingListener(null);
            mLinearSnapHelper2.b(screen.getRecyclerView());
            screen.getRecyclerView().setOnFlingListener(mLinearSnapHelper2);
            // The decoration is added only on this first setup, so refreshes do not stack
            // decorations.
            screen.getRecyclerView().addItemDecoration(new CarCardItemDecoration());

            screen.getRecyclerView().setAdapter(sideAdapter);
        } else {
            sideAdapter.replaceItems(pack);
            sideAdapter.selectPosition(recentPosition);
        }
    }

    private void showCarParams(MeltaTecFragment screen, TariffOfferResponse response) {
        // With no car options this returns before clearing, so banners already shown stay in
        // place.
        if (response.getCarOptions() == null || response.getCarOptions().isEmpty()) {
            return;
        }

        List<CarOptionDto> carOptions = response.getCarOptions();
        screen.clearPromoBanner();
        String title;
        String image;

        for (int i = 0; i < carOptions.size(); i++) {
            title = carOptions.get(i).getTitle();
            image = carOptions.get(i).getImageUrl();

            // Options missing either a title or an image URL are skipped; they do not stop the
            // loop.
            if (title == null || title.isEmpty() || image == null || image.isEmpty())
                continue;

            // If the context disappears partway through, the banners added so far stay and the
            // rest are skipped.
            if (screen.getContext() == null) {
                return;
            }
            // The density suffix from DpUtils is appended to the image URL as plain text.
            screen.addPromoBanner(title, image + DpUtils.getDensitySuffix(screen.getContext()));
        }
    }

    private void showPreview(
            MeltaTecFragment screen,
            SpendingBonuses bonuses,
            PromocodeShortInfo promocodeShortInfo,
            Boolean partialPaymentEnabled,
            LoyaltyFeature syrovelInfo,
            Boolean isSyrovelAvailable,
            LoyaltyProgramType loyaltyProgramType
    ) {
        // Null subtitle and confirm text become empty strings, and a null state becomes DISABLED,
        // so the view never receives nulls for these three.
        String title = bonuses.getSubtitle() != null ? bonuses.getSubtitle() : "";
        SpendingBonusesState state = bonuses.getState() != null ? bonuses.getState() : SpendingBonusesState.DISABLED;
        String description = bonuses.getConfirmText() != null ? bonuses.getConfirmText() : "";

        Car carModel = getArguments().getParcelable("CAR_PREVIEW_MODEL_KEY");

        // Only the Boolean first value of the Bluetooth state pair reaches the view.
        Pair<Boolean, Integer> bluetoothState = priceHelper.getState();

        // Without the car in the arguments, the loyalty block is not drawn at all.
        if (carModel != null) {
            screen.bindLoyaltyState(
                    bluetoothState.getFirst(),
                    state,
                    title,
                    description,
                    carModel,
                    partialPaymentEnabled,
                    promocodeShortInfo,
                    syrovelInfo,
                    isSyrovelAvailable,
                    loyaltyProgramType
            );
        }
    }

    /**
     * Both adapters must exist and the fragment must be attached; otherwise onItemChanged and
     * onSecondaryItemChanged skip syncing the two lists.
     */
    private boolean isReady() {
        return adapter != null && sideAdapter != null && !isNotAttached();
    }

    /**
     * Attached here means the fragment, its context and both lists are non-null;
     * getRecyclerViewOrNull holds the carousel and getRecyclerView the side list.
     */
    private boolean isNotAttached() {
        return getFragment() == null ||
                getFragment().getContext() == null ||
                getFragment().getRecyclerViewOrNull() == null ||
                getFragment().getRecyclerView() == null;
    }

    /**
     * setupInterval arrives here and is passed to showPreview as its partial-payment flag.
     * Returning null satisfies the Kotlin Unit callback type.
     */
    private Unit onLoyaltyAvailable(
            LoyaltySettings settings,
            AvailablePaymentsMethods paymentsMethods,
            Boolean setupInterval,
            LoyaltyFeature syrovelInfo,
            LoyaltyProgramType loyaltyProgramType,
            Boolean isSyrovelAvailable
    ) {
        showPreview(
                getFragment(),
                settings.getSpendingBonuses(),
                paymentsMethods.getPromocode(),
                setupInterval,
                syrovelInfo,
                isSyrovelAvailable,
                loyaltyProgramType
        );
        return null;
    }

    private Unit onPriceSuccess(String pack, TariffKind type, Boolean setupInterval, AvailablePaymentsMethods paymentsMethods) {
        // With no priority card or no context, the offer is redrawn through showError and the
        // loyalty check never starts.
        PriorityCardUiModel card = availability.findPriorityCard(paymentsMethods.getPaymentMethods(), paymentsMethods.getLoyaltySettings());
        if (card == null || getFragment().getContext() == null) {
            showError(pack, type);
            return null;
        }

        showSelectedPrice(card, pack, type);

        LoyaltySettings loyaltySettings = paymentsMethods.getLoyaltySettings();
        LoyaltyFeature loyaltyFeature = paymentsMethods.getSyrovelLoyalty() == null ? null : paymentsMethods.getSyrovelLoyalty();
        // A missing loyalty program becomes NONE, so showPreview never receives a null program
        // type.
        LoyaltyProgramType loyaltyProgramType = paymentsMethods.getLoyaltyProgram() != null ? paymentsMethods.getLoyaltyProgram() : LoyaltyProgramType.NONE;
        // Syrovel availability is checked under the fragment's lifecycle, and the loyalty block is
        // drawn only once that answer arrives.
        lifecycleHelper.invoke(
                y_2.a(getFragment()),
                isSyrovelAvailable -> onLoyaltyAvailable(
                        loyaltySettings,
                        paymentsMethods,
                        setupInterval,
                        loyaltyFeature,
                        loyaltyProgramType,
                        isSyrovelAvailable
                )
        );
        return null;
    }

    private Unit onPriceError(String pack, TariffKind type, Exception error) {
        // A failure after detach is ignored. Otherwise it ends in the same redraw as a missing
        // priority card.
        if (!getFragment().isAdded()) return null;
        showPriceFailure(error, pack, type);
        return null;
    }

    private Unit onPrimaryItemClick(TariffPack pack) {
        onSelectionOpen(pack);
        return null;
    }

    private Unit onSecondaryItemClick(TariffPack tariffPack) {
        onSecondaryItemChanged(tariffPack);
        return null;
    }

    private Unit onItemAction(TariffPack pack) {
        getFragment().showPackInfoDialog(pack);
        return null;
    }

    private Unit onItemRemove(TariffPack pack) {
        onItemConfirm(pack);
        return null;
    }

    /**
     * Receives the packs mapped from an offer response and rebuilds both lists.
     */
    private Unit onCarListLoaded(List<TariffPack> response) {
        updateCarList(getFragment(), response);
        return null;
    }

    private void applyModel(Car modelItem) {
        // The car's location becomes the request position, with 0.0 as the third DalroDexLatLng
        // value.
        DalroDexLatLng coords = new DalroDexLatLng(modelItem.getLocation().getLatitude(), modelItem.getLocation().getLongitude(), 0.0);
        load(false, new CarPosition(modelItem.getId(), coords));
    }

    private void showError(String pack, TariffKind type) {
        getFragment().showTariffOffer(pack, type);
    }

    /**
     * Success and error both end in showTariffOffer for the same pack and type; only success also
     * loads the card image.
     */
    private void showSelectedPrice(PriorityCardUiModel card, String pack, TariffKind type) {
        getFragment().loadCarImage(card.getImageUrl());
        getFragment().showTariffOffer(pack, type);
    }

    private void showPriceFailure(Throwable error, String pack, TariffKind type) {
        showError(pack, type);
    }

    private void loadCarData(TariffOfferResponse response) {
        if (response == null) {
            return;
        }
        try {
            // The mapper gets the fragment's lifecycle owner and hands the pack list back through
            // onCarListLoaded.
            pricing.mapResponse(getFragment().getLifecycleOwner(), response, (list) -> onCarListLoaded(list));
        } catch (Exception error) {
            // A mapping error goes to handleError without stopping the car-option banners below.
            handleError(error);
        }

        showCarParams(getFragment(), response);
    }

    private void applyTariff(TariffPack pack) {
        Car carModel = getArguments().getParcelable("CAR_PREVIEW_MODEL_KEY");

        // A switch counts only when a pack was already selected and its type differs. For example,
        // MINUTE to PACK is logged and the offer redrawn, while one PACK label to another PACK
        // label is not logged.
        boolean diffCar = selectedItem != null && !Objects.equals(selectedItem.getType(), pack.getType());
        if (carModel != null && diffCar) {
            selectedItem = pack;
            storage.logTariffSwitched(carModel, pack);
            getFragment().showTariffOffer(selectedItem.getLabel(), selectedItem.getType());
        }
        // Set again in every case, so the selection updates even when no switch was logged.
        selectedItem = pack;

        // The badge and maximum pack count are written for every kind. The subscription, pack-id
        // and type keys are written only for MINUTE and PACK, so a FIXED pack leaves their earlier
        // values in place.
        getArguments().putParcelable("BADGE", pack.getBadge());
        getArguments().putInt("DURATION", pack.getMaxPackCount());
        if (pack.getType() == TariffKind.MINUTE) {
            getArguments().putString("SUBSCRIPTION_ID", null);
            getArguments().putString("TARIFF_PACK_ID", null);
            getArguments().putSerializable("TARIFF_TYPE", pack.getType());
        } else if (pack.getType() == TariffKind.PACK) {
            getArguments().putString("SUBSCRIPTION_ID", null);
            // For PACK the label serves as the tariff pack id.
            getArguments().putString("TARIFF_PACK_ID", pack.getLabel());
            getArguments().putSerializable("TARIFF_TYPE", pack.getType());
        }

        // carModel may be null here and is passed on as it is.
        getFragment().bindActions(carModel, pack, getActivity());
    }

    public void initFromArguments() {
        // Without the fragment, the arguments or the activity nothing happens. With a car present,
        // carId is stored before applyModel starts the offer load.
        if (getFragment() == null || getArguments() == null || getActivity() == null) {
            return;
        }

        Car carModel = getArguments().getParcelable("CAR_PREVIEW_MODEL_KEY");
        if (carModel != null) {
            carId = carModel.getId();
            applyModel(carModel);
        }
    }

    public void refreshPrice(Boolean setupInterval) {
        if (loader == null || getFragment().getContext() == null) {
            return;
        }

        // Before any pack is selected, both pack and type are sent as null.
        String pack = selectedItem != null ? selectedItem.getLabel() : null;
        TariffKind type = selectedItem != null ? selectedItem.getType() : null;
        loadCarPrice(pack, type, setupInterval);
    }

    @Override
    public void onItemConfirm(TariffPack pack) {
        // Both the car in the arguments and the pack's badge are dereferenced, so both must be
        // present.
        Car carModel = getArguments().getParcelable("CAR_PREVIEW_MODEL_KEY");

        storage.logPercentageTapped(carModel.getId(), pack);
        navigator.openDeeplink(getActivity(), pack.getBadge().getDeeplink());
    }

    @Override
    public void onSelectionOpen(TariffPack pack) {
        // Every sheet reads the car's id, so the car must be in the arguments even though only the
        // analytics call checks for it. A FIXED pack opens a sheet only when it has a fixed price.
        if ((MainActivity) getActivity() != null) {
            Car carModel = getArguments().getParcelable("CAR_PREVIEW_MODEL_KEY");

            if (carModel != null) {
                carStore.alteVelTapped(carModel.getId());
            }

            if (pack.getType() == TariffKind.MINUTE) {
                getMapFragment().showPerMinuteTariffSheet(carModel.getId());
            } else if (pack.getType() == TariffKind.PACK) {
                getMapFragment().showPackageTariffSheet(pack.getLabel(), carModel.getId());
            } else if (pack.getType() == TariffKind.FIXED && pack.getFixedPrice() != null) {
                getMapFragment().showMelleVioSheet(carModel.getId());
            }
        }
    }

    @Override
    protected void onContentLoaded(
            TariffOfferResponse tariff,
            MeltaTecFragment view
    ) {
        if (view == null || getArguments() == null) {
            return;
        }

        // The offer id is saved and logged only when present; the logging also needs the car.
        if (tariff.getOfferId() != null) {
            priceSource.invoke(tariff.getOfferId());
            Car carModel = getArguments().getParcelable("CAR_PREVIEW_MODEL_KEY");
            if (carModel != null) {
                carStore.tariffVariantsShown(carModel, tariff.getOfferId());
            }
        }

        // Pricing starts before loadCarData maps the packs. On a first load it therefore goes out
        // with a null pack and type, and on a reload with the pack selected earlier.
        refreshPrice(false);
        view.showBookingBlock();
        loadCarData(tariff);
    }

    @Override
    public void onItemChanged(TariffPack pack) {
        // Carousel selection: the price is requested first. Then, if both lists are ready, the
        // side list copies the carousel index and the carousel scrolls to the selected item.
        loadCarPrice(pack.getLabel(), pack.getType(), false);

        if (isReady()) {
            sideAdapter.selectPosition(adapter.getSelectedPosition());

            if (adapter.getSelectedView() != null) {
                androidx.recyclerview.widget.q_2 snapHelper = androidx.recyclerview.widget.q_2.a(getFragment().getRecyclerViewOrNull().getLayoutManager());
                int scroll = snapHelper.g(adapter.getSelectedView()) + (snapHelper.e(adapter.getSelectedView()) / 2) - getFragment().getRecyclerViewOrNull().getMeasuredWidth() / 2;
                getFragment().getRecyclerViewOrNull().smoothScrollBy(scroll, 0);
            } else {
                if (getFragment().getRecyclerViewOrNull().getLayoutManager() == null) {
                    // Returning here also skips applyTariff for this change.
                    return;
                }
                ((LinearLayoutManager) getFragment().getRecyclerViewOrNull().getLayoutManager()).scrollToPositionWithOffset(adapter.getSelectedPosition(), getFragment().getRecyclerViewOrNull().getMeasuredWidth() / 2 - adapter.getItemWidth() / 2);
            }
        }

        applyTariff(pack);
    }

    /**
     * Side-list counterpart of onItemChanged: the carousel copies the side list's index, then the
     * side list scrolls to its expanded view, or the fragment scrolls to the selected index.
     */
    public void onSecondaryItemChanged(TariffPack pack) {
        loadCarPrice(pack.getLabel(), pack.getType(), false);

        if (isReady()) {
            adapter.selectPosition(sideAdapter.getSelectedIndex());

            if (sideAdapter.getExpandedView() != null) {
                androidx.recyclerview.widget.q_2 snapHelper = androidx.recyclerview.widget.q_2.a(getFragment().getRecyclerView().getLayoutManager());
                int scroll = snapHelper.g(sideAdapter.getExpandedView()) + (snapHelper.e(sideAdapter.getExpandedView()) / 2) - getFragment().getRecyclerView().getMeasuredWidth() / 2;
                getFragment().getRecyclerView().smoothScrollBy(scroll, 0);
            } else {
                if (getFragment().getRecyclerView().getLayoutManager() == null) {
                    // As in onItemChanged, returning here skips applyTariff.
                    return;
                }
                getFragment().scrollToItem(getFragment().getRecyclerView(), sideAdapter.getSelectedIndex());
            }
        }

        applyTariff(pack);
    }

    public void cancelPendingCallbacks() {
        // Passing null removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected ApiResult<TariffOfferResponse> buildRequest(CarPosition car) {
        int points = 23;
        // Latitude and longitude are boxed Doubles and are null when the CarPosition had no
        // coordinates; they are passed on unchanged.
        return api.getApi().getTariffOffer(car.getCarId(), car.getLatitude(), car.getLongitude(), points);
    }
}
