/*
 * Abstract base for map car-card fragments. Subclasses pass their own views to the protected
 * helpers, which bind a Car's fuel or charge icon, range, walk time, refuel button and link
 * button. Other helpers wire panel listeners that report swipe-ups to the tracker. The tracker and
 * mapCallbacks fields are filled by field injection, and openCarDetails hands mapCallbacks to a
 * new CarCardPresenter. Subscriptions passed to addDisposable share one CompositeDisposable, which
 * is disposed in onDestroy.
 */
package dalrodex.today.fragments.map.cards;

import android.app.Activity;
import android.net.Uri;
import android.webkit.URLUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.analytics3.CarAnalytics;
import app.car.booking.Car;
import app.carcard.CarCardPresenter;
import app.designsystem.DrawableResources;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.links.LinkOpener;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import ru.alneria.sdk.coordinates.GeoPointExtraKt;

import dalrodex.today.AppResourceIds;
import dalrodex.today.MainActivity;
import dalrodex.today.meltatec.presentation.preview.OpenOtherAppToBuildRouteToCarBottomSheet;
import dalrodex.today.meltatec.presentation.preview.OpenOtherAppToBuildRouteToCarBottomSheet.Companion.Route;
import dalrodex.today.core.views.BaseMviFragment;
import dalrodex.today.fragments.map.GetTariffStatusUseCase;
import dalrodex.today.refuel.presentation.RefuelActivity;
import dalrodex.today.ui.SlideUpDownPanel;

public abstract class CarCardFragment extends BaseMviFragment {
    @Inject
    GetTariffStatusUseCase mapCallbacks;

    @Inject
    CarAnalytics tracker;

    /**
     * After onDestroy disposes it, CompositeDisposable disposes any later addition at once instead
     * of holding it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CarCardFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the number is null-checked; type and provider are passed through even when null.
     */
    private void sendTrackingEvent(String number, String type, String provider) {
        if (number != null) {
            tracker.trackCarCardSwipedUp(number, type, provider);
        }
    };

    /**
     * Builds a GeoPoint from the car's latitude and longitude and shows a pedestrian-mode route
     * sheet in the child fragment manager under a fixed tag.
     */
    private void showPedestrianRouteSheet(final Car car, View view) {
        OpenOtherAppToBuildRouteToCarBottomSheet sheet = OpenOtherAppToBuildRouteToCarBottomSheet.Companion.newInstance(
                GeoPointExtraKt.GeoPoint(car.getLocation().getLat(), car.getLocation().getLon()),
                Route.Mode.PEDESTRIAN);
        sheet.show(getChildFragmentManager(), "PedestrianRouteBottomSheet");
    }

    private void bindTitle(Car car, TextView insuranceTitleView) {
        // The walk time is formatted into the resource as text, e.g. 7 becomes "7".
        String title = String.valueOf(car.getLocation().getWalkTime());
        insuranceTitleView.setText(getString(AppResourceIds.car_card_walk_time, title));
    }

    /**
     * Returns null unless a subclass overrides it, so callers must accept a null list.
     */
    public List<View> getExtraViews() {
        return null;
    }

    public void onCardReset() {
    }

    public void onCardDataChanged(String carNumber) {
    }

    protected CarAnalytics getCarAnalytics() {
        return tracker;
    }

    protected void bindCarStatus(TextView fuelRemainingView,
                                 ImageView fuelIconView,
                                 Car car) {
        // The fuel icon is the default and is swapped for the charge icon on electric cars.
        int fuelDrawableResource = DrawableResources.ic_fuel;
        if (car.getInfo().isElectric()) {
            fuelDrawableResource = DrawableResources.ic_charge;
        }
        fuelIconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), fuelDrawableResource));

        // Integer division: a power reserve of 12500 gives 12, and anything below 1000 gives 0,
        // shown through car_range_km.
        int range = car.getInfo().getPowerReserve() / 1000;
        fuelRemainingView.setText(getString(AppResourceIds.car_range_km, range));
    }

    protected void bindRefuelButton(ImageView fuelIconResource, LinearLayout refuelButton, TextView refuelTextResource, Car car, final Activity activity,  final Function1<View, Unit> onCarChangesAnalytics) {
        refuelButton.setOnClickListener(v -> {
            onCarChangesAnalytics.invoke(v);
            RefuelActivity.start(activity);
        });
        // Icon and label both follow the electric flag, so the charge text always pairs with the
        // charge icon and the refuel text with the fuel icon.
        if (car.getInfo().isElectric()) {
            fuelIconResource.setImageResource(DrawableResources.ic_charge);
            refuelTextResource.setText(AppResourceIds.charge);
        } else {
            fuelIconResource.setImageResource(DrawableResources.ic_fuel);
            refuelTextResource.setText(AppResourceIds.refuel);
        }
    }

    protected void setupRouteClick(View buildRouteHere, final Car car,  final CarCardFragment fragment, final Function1<View, Unit> onCarChangesAnalytics) {
        // The button opens the link from getEOsagoLink and is made visible only when
        // URLUtil.isValidUrl accepts it; a null or malformed link hides it.
        final String url = car.getInsurance().getEOsagoLink();
        if (URLUtil.isValidUrl(url)) {
            buildRouteHere.setOnClickListener(
                    v -> {
                        onCarChangesAnalytics.invoke(v);
                        // Any exception from opening the link or from requireContext is caught, so
                        // a failed open leaves the click without effect.
                        try {
                            LinkOpener.INSTANCE.open(Uri.parse(url), fragment.requireContext());
                        } catch (Exception ignore) {
                        }
                    });
            buildRouteHere.setVisibility(View.VISIBLE);
        } else {
            buildRouteHere.setVisibility(View.GONE);
        }
    }

    protected void openCarDetails( CarCardFragment fragment) {
        new CarCardPresenter(fragment, mapCallbacks).bindCards();
    }

    protected void setupPanelListeners( SlideUpDownPanel slideUpDownPanel, ImageView closeCardButton,
                                       String currentCarNumber, String currentCarType, String currentCarProvider) {
        // The car values are captured now, so later maximize events report them until this method
        // is called again.
        slideUpDownPanel.setMaximizeListener(() -> sendTrackingEvent(currentCarNumber, currentCarType, currentCarProvider));
        closeCardButton.setOnClickListener(v -> slideUpDownPanel.toggle());
    }

    protected void setupCardClick(View cardView, TextView insuranceTitleView, Car car) {
        cardView.setOnClickListener(v -> showPedestrianRouteSheet(car, v));
        bindTitle(car, insuranceTitleView);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and ends every subscription added through
        // addDisposable.
        disposables.dispose();
    }

    private boolean mainActivityAttached = false;

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity && !mainActivityAttached) {
            mainActivityAttached = true;
        }
    }

}
