/*
 * Final map screen that adds result handling and callback factories on top of MapScreenActivity.
 * Results come from three places: activity results, fragment results and new intents. Activity
 * results cover bank card add success and failure and the out-of-arrival-zone response. Fragment
 * results cover invoice cancellation and zone errors. A new intent can carry a saved favourite
 * location. The callback objects for car operations, inspection and map data read the view model
 * state when they are called, not when they are created. The booking and operation flows first ask
 * bookingState on the io scheduler whether an info dialog is needed, then continue on the main
 * thread.
 */
package dalrodex.today.activities.map;

import geo.Coordinates;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import dalrodex.today.R;
import dalrodex.today.activities.map.other.CarOperationActivity;
import dalrodex.today.activities.map.other.CarOperationCallback;
import dalrodex.today.activities.map.other.MapDataProvider;
import dalrodex.today.activities.map.other.InspectionCallback;
import dalrodex.today.activities.map.viewmodel.MapViewModel;
import dalrodex.today.analyticsV2.domain.tracker.BankCardTracker;
import dalrodex.today.meltatec.presentation.beforebook.BeforeBookInfoDialog;
import dalrodex.today.gas.data.RefuelInfo;
import dalrodex.today.gas.data.RefuelStatus;
import dalrodex.today.heplers.TopSnackBar;
import dalrodex.today.inspection.presentation.InspectionActivity;
import dalrodex.today.models.map.MapCar;
import dalrodex.today.models.map.MapInfo;
import dalrodex.today.models.map.Order;
import dalrodex.today.sberacquiring.presentation.FailSberOperationActivity;
import dalrodex.today.garlavik.presentation.addedcard.BankCardAddedActivity;
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardFragment;

import booking.BeforeBookCheck;
import events.OnEvent;
import mapevents.MapUpdateEvent;
import orders.OrderDetails;
import payment.CardSource;
import place.FavoritePlace;
import scheduling.BackgroundSchedulers;
import storage.PreferencesStorage;
import tariff.ArrivalAreaBottomSheet;
import tariff.FixTariffCar;
import uithread.MainSchedulers;
import util.FragmentUtils;

public class MapFinalActivity extends MapScreenActivity {
    BeforeBookCheck bookingState;
    BankCardTracker analyticsTracker;
    PreferencesStorage flagStorage;

    /**
     * Accepts a null intent, because onActivityResult may pass one.
     */
    private boolean hasArrivedZoneExtra(Intent intent) {
        return intent != null && intent.hasExtra("OUT_OF_ARRIVED_ZONE_RESPONSE");
    }

    /**
     * Only a result bundle with CANCEL_BOOKING triggers a cancel, sent as action "cancel" with
     * confirmed true. The car id was captured when the listener was registered.
     */
    private void onZoneErrorResult(String carId, String requestKey, Bundle bundle) {
        if (bundle.containsKey("CANCEL_BOOKING")) {
            createCarOperationCallback().onCancel(carId, "cancel", true);
        }
    }

    private static Unit noAction() {
        return null;
    }

    /**
     * The CHECK parcel from the invoice fragment is forwarded through deliverResult with request
     * code 156 and result code -1 (Activity.RESULT_OK). The view model is told about the
     * cancellation afterwards.
     */
    private void onInvoiceResult(String requestKey, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("OPERATION", "CANCEL_ACTION");
        intent.putExtra("CHECK", (OrderDetails) bundle.getParcelable("CHECK"));
        deliverResult(156, -1, intent);
        mapViewModel.onInvoiceCancelled();
    }

    /**
     * The car id is read now and captured by the lambda. Registering again under the same key
     * replaces the earlier listener, and it is tied to this activity's lifecycle.
     */
    private void listenZoneError(Intent intent) {
        String stringExtra = intent.getStringExtra("CAR_ID");
        getSupportFragmentManager().setFragmentResultListener("ZONE_ERROR_REQUEST_KEY", this, (requestKey, bundle) -> onZoneErrorResult(stringExtra, requestKey, bundle));
    }

    /**
     * The saved flag, title and coordinates come from the new intent, but the tariff car bundle
     * comes from getIntent(). When the flag is absent or false, both extras are removed from the
     * current intent so that a later call does not reuse them.
     */
    private void handleFavoriteLocation(Intent intent) {
        Intent currentIntent = getIntent();
        if (intent.getBooleanExtra("FAVORITE_LOCATION_ADDRESS_SAVED_KEY", false)) {
            Bundle bundleExtra = currentIntent.getBundleExtra("FIX_TARIFF_CAR_BUNDLE_KEY");
            if (bundleExtra != null) {
                FixTariffCar melleVioCar = (FixTariffCar) bundleExtra.getParcelable("FIX_CAR_MODEL_KEY");
                String stringExtra = intent.getStringExtra("FAVORITE_LOCATION_TITLE_KEY");
                Coordinates coordinates = (Coordinates) intent.getParcelableExtra("FAVORITE_LOCATION_COORDINATES_KEY");
                // Builds a FavoritePlace from the title and coordinates, with empty strings and a
                // zero for its other fields. It replaces the bottom sheet frame with a card
                // fragment for the stored car and its tariff.
                FragmentUtils.replace(getSupportFragmentManager(), R.id.bottom_sheet_fragments_frame_layout, MelleVioCardFragment.newInstance(melleVioCar, new FavoritePlace(stringExtra, "", coordinates.getLatitude(), coordinates.getLongitude(), 0, "", ""), melleVioCar.getTariff()));
                // The snackbar offset is the height_80 dimension rounded to whole pixels.
                this.topSnackBar.createIconSnackBar(null, getString(R.string.favorite_location_saved_success), this, Math.round(getResources().getDimension(R.dimen.height_80)), R.drawable.ic_info, () -> noAction());
            }
        } else {
            currentIntent.removeExtra("FAVORITE_LOCATION_ADDRESS_SAVED_KEY");
            currentIntent.removeExtra("FIX_TARIFF_CAR_BUNDLE_KEY");
        }
    }

    private void listenInvoice() {
        getSupportFragmentManager().setFragmentResultListener("INVOICE_TAG", this, (requestKey, bundle) -> onInvoiceResult(requestKey, bundle));
    }

    /**
     * The zone error listener is registered before the sheet is shown, so a result from the sheet
     * is not missed.
     */
    private void showArrivalBottomSheet(Intent intent) {
        listenZoneError(intent);
        ArrivalAreaBottomSheet.newInstance(intent.getParcelableExtra("OUT_OF_ARRIVED_ZONE_RESPONSE")).show(getSupportFragmentManager(), "HAVENT_REACH_ARRIVAL_AREA_BOTTOM_SHEET");
    }

    /**
     * Writes the flag only when it reads false, and never resets it.
     */
    private void ensureSaveImageFlag() {
        if (!this.flagStorage.getBoolean("SAVE_IMAGE_IN_GALLERY_V2")) {
            this.flagStorage.putBoolean("SAVE_IMAGE_IN_GALLERY_V2", true);
        }
    }

    /**
     * Returns a new stateless callback on each call. Each booking or operation step ends by
     * launching CarOperationActivity.
     */
    public CarOperationCallback createCarOperationCallback() {
        return new CarOperationCallback() {
            private void openBookingFlow(MapCar car, String first, String second, Boolean showInfo) throws Exception {
                openCarBookWithCheck(showInfo, car, first, second);
            }

            // On a failed check the booking opens directly, with no info dialog.
            private void openBookingFlowOnError(MapCar car, String first, String second, Throwable error) throws Exception {
                openCarBook(car, first, second);
            }

            private void openOperationWithArgs(String first, String second) {
                openCarOperationClose(first, second);
            }

            // true shows the info dialog and continues only from its continue listener. false
            // opens the operation at once.
            private void handleBeforeBookResult(String first, String second, Boolean showInfo) throws Exception {
                if (showInfo.booleanValue()) {
                    BeforeBookInfoDialog dialog = BeforeBookInfoDialog.newInstance();
                    dialog.setOnContinueListener(() -> openOperationWithArgs(first, second));
                    dialog.show(MapFinalActivity.this.getSupportFragmentManager(), "BEFORE_BOOK_INFO");
                    return;
                }
                openCarOperationClose(first, second);
            }

            // A failed check falls back to opening the operation with no dialog.
            private void handleRequestError(String first, String second, Throwable error) throws Exception {
                openCarOperationClose(first, second);
            }

            private void openBookFlow(MapCar car, String first, String second) {
                openCarBook(car, first, second);
            }

            // The same dialog gating as handleBeforeBookResult, applied to booking.
            private void openCarBookWithCheck(boolean showInfo, MapCar car, String first, String second) {
                if (showInfo) {
                    BeforeBookInfoDialog dialog = BeforeBookInfoDialog.newInstance();
                    dialog.setOnContinueListener(() -> openBookFlow(car, first, second));
                    dialog.show(MapFinalActivity.this.getSupportFragmentManager(), "BEFORE_BOOK_INFO");
                    return;
                }
                openCarBook(car, first, second);
            }

            private void openCarOperationClose(String first, String second) {
                CarOperationActivity.openOperation(MapFinalActivity.this, first, second);
            }

            private void openCarBook(MapCar car, String first, String second) {
                // Booking is started with the car's id, action "book" and a null third argument.
                CarOperationActivity.openBooking(MapFinalActivity.this, car.getId(), "book", null, first, second);
            }

            @Override
            public void onStartOperation(String first, String second) {
                // Without bookingState the check is skipped and the operation opens directly.
                if (MapFinalActivity.this.bookingState != null) {
                    // The check runs on the io scheduler and its result is handled on the main
                    // thread, where the dialog and activity launch must run. The subscription is
                    // kept in disposables.
                    MapFinalActivity.this.disposables.add(MapFinalActivity.this.bookingState.shouldShowInfo().subscribeOn(BackgroundSchedulers.io()).observeOn(MainSchedulers.mainThread()).subscribe(showInfo -> handleBeforeBookResult(first, second, showInfo), error -> handleRequestError(first, second, error)));
                } else {
                    openCarOperationClose(first, second);
                }
            }

            @Override
            public void onOpen(String carId) {
                CarOperationActivity.openLockOperation(MapFinalActivity.this, carId, "open");
            }

            @Override
            public void onCancel(String carId, String action, boolean confirmed) {
                // The cancel request is flagged in the view model before the cancellation screen
                // opens.
                MapFinalActivity.this.mapViewModel.getCancelRequested().setValue(Boolean.TRUE);
                CarOperationActivity.openCancellation(MapFinalActivity.this, carId, action, confirmed);
            }

            @Override
            public void onBook(MapCar car, String first, String second) {
                if (MapFinalActivity.this.bookingState != null) {
                    MapFinalActivity.this.disposables.add(MapFinalActivity.this.bookingState.shouldShowInfo().subscribeOn(BackgroundSchedulers.io()).observeOn(MainSchedulers.mainThread()).subscribe(showInfo -> openBookingFlow(car, first, second, showInfo), error -> openBookingFlowOnError(car, first, second, error)));
                } else {
                    openCarBook(car, first, second);
                }
            }

            @Override
            public void onClose(String carId) {
                CarOperationActivity.openLockOperation(MapFinalActivity.this, carId, "close");
            }
        };
    }

    public InspectionCallback createInspectionCallback() {
        return new InspectionCallback() {
            // Runs after refreshUnlockState. A car that is still locked gets an error snackbar; an
            // unlocked one starts the inspection.
            private Unit checkInspectionAvailable() {
                if (!MapFinalActivity.this.mapViewModel.isCarUnlocked()) {
                    TopSnackBar topSnackBar = MapFinalActivity.this.topSnackBar;
                    String string = MapFinalActivity.this.getString(R.string.card_inspection_need_unlock_error);
                    AppCompatActivity activity = MapFinalActivity.this;
                    topSnackBar.createCustomSnackBar(null, string, activity, Math.round(activity.getResources().getDimension(R.dimen.height_80)), null);
                } else {
                    startInspection();
                }
                return null;
            }

            private void startInspection() {
                MapActivity mapActivity = MapFinalActivity.this;
                // Each getValue call reads the current state, cast to MapDataSource. Map info,
                // rental, tariff and order are passed with true.
                InspectionActivity.start(mapActivity, ((MapViewModel.MapDataSource) mapActivity.mapViewModel.getState().getValue()).getMapInfo(), ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getRental(), ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getTariff(), ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getOrder(), true);
            }

            @Override
            public void onCarSelected(@NotNull MapCar car) {
                // A car with a reservation opens the reserved-car view; any other car opens the
                // normal car view.
                if (car.getReservation() != null) {
                    MapFinalActivity.this.openReservedCar(car);
                } else {
                    MapFinalActivity.this.openCar(car);
                }
            }

            @Override
            public void onRefuelClick(MapCar car) {
                MapActivity mapActivity = MapFinalActivity.this;
                mapActivity.openRefuel(car, ((MapViewModel.MapDataSource) mapActivity.mapViewModel.getState().getValue()).getRefuel(), ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getOrder());
            }

            @Override
            public void onInspectionClick() {
                // When the cached state says locked, the unlock state is refreshed first and then
                // checked again in checkInspectionAvailable.
                if (!MapFinalActivity.this.mapViewModel.isCarUnlocked()) {
                    MapFinalActivity.this.mapViewModel.refreshUnlockState(() -> checkInspectionAvailable());
                } else {
                    startInspection();
                }
            }

            @Override
            public void onCloseClick() {
                MapFinalActivity.this.closeCarCard();
            }
        };
    }

    /**
     * Every getter reads the live view model state or location at call time, so callers never hold
     * a stale snapshot.
     */
    public MapDataProvider createMapDataProvider() {
        return new MapDataProvider() {
            @Override
            public MapInfo getMapInfo() {
                return ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getMapInfo();
            }

            @Override
            public Order getOrder() {
                return ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getOrder();
            }

            @Override
            public RefuelStatus getRefuelStatus() {
                RefuelInfo refuelInfo = ((MapViewModel.MapDataSource) MapFinalActivity.this.mapViewModel.getState().getValue()).getRefuel();
                // A missing refuel record reports UNDEFINED instead of null.
                return refuelInfo == null ? RefuelStatus.UNDEFINED : refuelInfo.getStatus();
            }

            @Override
            public Coordinates getLocation() {
                return MapFinalActivity.this.locationProvider.getLastLocation();
            }
        };
    }

    /**
     * Request 1434 with result 1436 means the card add failed. The failure is tracked, and the
     * fail screen opens only if a title or subtitle is present. If both are null, the method
     * returns early, which also skips the arrival check. Result 1435 opens the card-added screen
     * and tracks it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1434 && resultCode == 1436) {
            this.analyticsTracker.trackAddCardFailed();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("EXTRA_FAIL_TITLE");
                String stringExtra2 = intent.getStringExtra("EXTRA_FAIL_SUBTITLE");
                if (stringExtra == null && stringExtra2 == null) {
                    return;
                }
                FailSberOperationActivity.start(stringExtra, stringExtra2, true, this, CardSource.BOOKING);
            }
        }
        if (requestCode == 1434 && resultCode == 1435) {
            CardSource cardSource = CardSource.BOOKING;
            BankCardAddedActivity.start(this, intent, cardSource);
            this.analyticsTracker.trackCardAdded(cardSource.getValue());
        } else if (hasArrivedZoneExtra(intent)) {
            showArrivalBottomSheet(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The launcher is registered
        // in onCreate, before the activity starts, and the answer is ignored.
        if (Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean granted) {
                }
            }).launch("android.permission.POST_NOTIFICATIONS");
        }
        // The invoice listener is registered on every creation, so it survives recreation.
        listenInvoice();
        ensureSaveImageFlag();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the saved favourite location case is handled here.
        handleFavoriteLocation(intent);
    }

    /**
     * The event contents are not read; any MapUpdateEvent refreshes the whole map.
     */
    @OnEvent
    public void update(MapUpdateEvent event) {
        refreshMap();
    }
}
