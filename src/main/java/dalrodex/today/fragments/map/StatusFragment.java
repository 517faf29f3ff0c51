/*
 * Shows the rental status panel on the map screen: the rent mode, price or amount owed, remaining
 * booking time, and an action button that opens the finish-order sheet. onViewCreated reads the
 * "STATUS", "CAR" and "CHECK" arguments and binds them through bindStatus. While resumed, the
 * fragment listens on the application event bus, and each StatusUpdateEvent rewrites those
 * arguments and rebinds. Booking time ticks once a second on a Handler that recolors the time
 * label by thresholds. The top window inset is applied to the header rows, and tapping the first
 * label fetches tariff status and routes to a tariff screen on MapFragment.
 */
package dalrodex.today.fragments.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import org.greenrobot.eventbus.Subscribe;

import app.designsystem.ColorRes;
import app.designsystem.DimenIds;
import app.designsystem.DrawableResources;

import app.binding.ViewSummaryBinding;

import app.analytics3.CarAnalytics;
import app.badge.TariffKind;
import app.car.booking.Car;
import app.car.booking.CarOrder;
import app.car.booking.Receipt;
import app.car.booking.RentMode;
import app.car.booking.Tariff;
import app.helpers.StatusTextFormatter;
import app.order.repository.DriverSession;
import app.rent.CarCommand;
import app.ui.views.ViewExtensionsKt;

import app.syderex.GetSydeRexAvailableForLegacyUseCase;

import events.StatusUpdateEvent;

import java.util.Calendar;

import kotlin.Unit;

import tariffs.OrderSummary;
import tariffs.AlteVel;

import dalrodex.today.DalroDexApplication;
import dalrodex.today.AppResourceIds;
import dalrodex.today.MainActivity;
import dalrodex.today.activities.map.MapFragment;
import dalrodex.today.api.response.AlteVelResponse;
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet;
import dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper;

/**
 * Extends the Hilt base, so the package-visible dependency fields are filled during onAttach,
 * before onViewCreated reads them.
 */
public class StatusFragment extends Hilt_StatusFragment {
    /**
     * Injected. Used only for fixed tariffs, to format the order's finish address.
     */
    TariffCardMapper melleVioFormatter;
    private final Handler colorHandler;
    /**
     * Seconds left on the booking color countdown. tickColor decrements it, and update resyncs it
     * from the receipt.
     */
    private int colorSeconds;
    private final Runnable colorRunnable;
    /**
     * True once the color countdown has started. It is saved under "ANIMATION_START" and passed to
     * bindStatus as adStartAnimation, so rebinding or restoring does not restart the countdown.
     */
    private boolean animationStarted;
    private ViewSummaryBinding binding;
    private final Handler countdownHandler;
    private final Runnable countdownRunnable;
    private int countdownSeconds;
    private final int hourThresholdSeconds;
    private final int warningSeconds;
    private final int criticalSeconds;
    /**
     * Chooses formatDuration over formatMinutes in tickCountdown, and changes which amount labels
     * bindStatus shows.
     */
    private boolean useLongFormat;
    private int totalSeconds;
    /**
     * -1 means the first row's layout top padding has not been captured yet.
     */
    private int firstRowBasePaddingTop = -1;

    CarAnalytics statusActions;
    GetSydeRexAvailableForLegacyUseCase scopedTaskRunner;
    /**
     * Drops only the pending ticks; the labels keep the last text written.
     */
    private void stopCountdown() {
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * Writes the current value, then decrements it and reposts itself after one second while the
     * value is above zero. Starting from 2: it shows 2 and reposts, then shows 1 and stops at 0.
     */
    private void tickCountdown() {

        if (useLongFormat) {
            binding.labelTwo.setText(StatusTextFormatter.formatDuration(totalSeconds, requireContext()));
            binding.labelFour.setText(StatusTextFormatter.formatDuration(totalSeconds, requireContext()));
        } else {
            binding.labelTwo.setText(StatusTextFormatter.formatMinutes(countdownSeconds));
            binding.labelFour.setText(StatusTextFormatter.formatMinutes(countdownSeconds));
        }
        binding.labelOne.setVisibility(View.VISIBLE);
        countdownSeconds--;
        if (countdownSeconds > 0) {
            countdownHandler.postDelayed(countdownRunnable, 1000);
        } else {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }

    private void showCheckDetails(@NonNull Receipt check) {
        // With a 15 percent discount and no cap, the text is the percent string followed by a
        // space. A nonzero cap appends the limit, formatted with the receipt's currency divider.
        if (check.getDiscountPercent() > 0) {
            binding.valueText.setVisibility(View.VISIBLE);
            String discountString = "";
            if(check.getMaxDiscountAmount() != 0)
                discountString = getString(AppResourceIds.discountLimit, StatusTextFormatter.formatPrice(check.getMaxDiscountAmount(), check.getCurrencyDivider()));
            String discountStringWithPercent = getString(AppResourceIds.discountPercent, check.getDiscountPercent()) + " " + discountString;
            binding.valueText.setText(discountStringWithPercent);
        } else {
            binding.valueText.setVisibility(View.GONE);
        }
    }

    /**
     * Colors labelTwo by the seconds left, using thresholds set in the constructor. For example,
     * 700 gives countdownHigh (at or above 600), 400 gives countdownMedium (at or above 300) and
     * 100 gives countdownLow. Recoloring is skipped while detached, but the time text still
     * updates.
     */
    private void tickColor() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (colorSeconds >= criticalSeconds) {
                binding.labelTwo.setTextColor(ContextCompat.getColor(activity, ColorRes.countdownHigh));
            } else if (colorSeconds >= warningSeconds) {
                binding.labelTwo.setTextColor(ContextCompat.getColor(activity, ColorRes.countdownMedium));
            } else {
                binding.labelTwo.setTextColor(ContextCompat.getColor(activity, ColorRes.countdownLow));
            }
        }
        showTimeText(colorSeconds);
        colorSeconds--;
        if (colorSeconds > 0) {
            // Reposts every second. Once the count reaches zero, the label goes back to white and
            // pending ticks are removed.
            colorHandler.postDelayed(colorRunnable, 1000);
        } else {
            binding.labelTwo.setTextColor(Color.WHITE);
            colorHandler.removeCallbacks(colorRunnable);
        }
    }

    // ----------------- Helpers -----------------
    private MapFragment getMapFragment() {
        // Requires the fragment to be attached to MainActivity.
        return ((MainActivity) getActivity()).findMapFragment();
    }

    private Tariff getStatusOrNull(CarOrder order) {
        if (order != null && order.getTariff() != null) return order.getTariff();
        return null;
    }

    private void hideCheckDetails() {
        binding.valueText.setVisibility(View.GONE);
    }

    // ----------------- Основная логика -----------------
    @SuppressLint("StringFormatMatches")
    private void bindStatus(@NonNull RentMode status, @NonNull Car car, Receipt check, Tariff status1, CarOrder orderTracker, boolean adStartAnimation) {
        // Colors need a context, so a detached fragment binds nothing.
        Context context = getContext();
        if (context == null) {
            return;
        }
        int visibilityOfInnerFirstRow;
        int dividerColor;
        // Cars with transfer available, or the TRANSFER mode, get the transfer divider color and
        // show labelSix. Everything else gets the default color with labelSix hidden.
        if (car.getTransfer().isAvailable()) {
            dividerColor = ColorRes.transferBackground;
            visibilityOfInnerFirstRow = View.VISIBLE;
        } else {
            dividerColor = ColorRes.defaultBackground;
            visibilityOfInnerFirstRow = View.GONE;
        }
        if (status == RentMode.TRANSFER) {
            dividerColor = ColorRes.transferBackground;
            visibilityOfInnerFirstRow = View.VISIBLE;
        }

        int actionButtonTextColor;
        int actionButtonBackground;
        // Button style: transfer available and confirmed gives the secondary style; available but
        // unconfirmed gives the primary style with transfer text color; transfer requested or
        // TRANSFER mode gives secondary; anything else gives default.
        if (car.getTransfer().isAvailable()) {
            if (car.getTransfer().isConfirmed()) {
                actionButtonTextColor = ContextCompat.getColor(context, ColorRes.actionText);
                actionButtonBackground = DrawableResources.actionBackgroundSecondary;
            } else {
                actionButtonTextColor = ContextCompat.getColor(context, ColorRes.transferActionText);
                actionButtonBackground = DrawableResources.actionBackgroundPrimary;
            }
        } else if (car.getTransfer().isRequested() || status == RentMode.TRANSFER) {
            actionButtonTextColor = ContextCompat.getColor(context, ColorRes.actionText);
            actionButtonBackground = DrawableResources.actionBackgroundSecondary;
        } else if (!car.getTransfer().isAvailable()) {
            actionButtonTextColor = ContextCompat.getColor(context, ColorRes.actionText);
            actionButtonBackground = DrawableResources.actionBackgroundDefault;
        } else {
            actionButtonTextColor = ContextCompat.getColor(context, ColorRes.actionText);
            actionButtonBackground = DrawableResources.actionBackgroundDefault;
        }

        boolean isBooking = status == RentMode.BOOKING;
        boolean isPackage = status == RentMode.PACKAGE_TARIFF;
        boolean isPerMinute = status == RentMode.NORMAL;
        boolean isFixed = status == RentMode.FIX_TARIFF;

        binding.divider.setBackgroundColor(ContextCompat.getColor(getContext(), dividerColor));

        int amountTextColor;
        // During a live booking countdown, the color last set by tickColor is kept so that a
        // rebind does not reset it; otherwise the label turns white.
        if (!useLongFormat && isBooking && check != null && check.getBookingTimeLeft() > 0) {
            amountTextColor = binding.labelTwo.getCurrentTextColor();
        } else {
            amountTextColor = Color.WHITE;
        }

        int secondAmountVisibility; int thirdAmountVisibility;
        // Package mode shows both amount labels. Long format shows only labelTwo. Otherwise NORMAL
        // hides both and every other mode shows both.
        if (!isPackage) {
            if (useLongFormat) {
                secondAmountVisibility = View.VISIBLE;
                thirdAmountVisibility = View.GONE;
            } else {
                secondAmountVisibility = isPerMinute ? View.GONE : View.VISIBLE;
                thirdAmountVisibility = secondAmountVisibility;
            }
        } else { secondAmountVisibility = View.VISIBLE; thirdAmountVisibility = View.VISIBLE; }

        if (visibilityOfInnerFirstRow == View.VISIBLE) {
            // Restores the fixed top margin when labelSix is visible. updateWindowInsets then
            // leaves that margin alone.
            resetTopMargin();
        }
        binding.labelSix.setVisibility(visibilityOfInnerFirstRow);
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.labelTwo.setVisibility(secondAmountVisibility);
        binding.labelThree.setVisibility(thirdAmountVisibility);
        binding.labelTwo.setTextColor(amountTextColor);
        binding.labelThree.setTextColor(Color.WHITE);

        binding.titleText.setTextColor(actionButtonTextColor);
        binding.titleText.setBackgroundResource(actionButtonBackground);
        // False by default; true marks a pending transfer, set below. The FINISH_RENT path clears
        // it to null instead.
        binding.titleText.setTag(false);

        // Without a receipt or tariff, only the styling above is applied; no click action or texts
        // are set.
        if (check == null || status1 == null) return;
        ViewExtensionsKt.setOnClickAction(binding.labelOne, () -> submitStatusAction(car, orderTracker));
        binding.labelOne.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), DrawableResources.arrowEnd), null);

        showCheckDetails(check);

        switch (status) {
            case BOOKING, FIX_TARIFF, PACKAGE_TARIFF -> {
                binding.labelOne.setVisibility(View.VISIBLE);
                if (!car.getTransfer().isAvailable()) {
                    binding.titleText.setText(AppResourceIds.finishBooking);
                } else if (car.getTransfer().isConfirmed()) {
                    binding.titleText.setText(AppResourceIds.transferConfirmed);
                } else {
                    binding.titleText.setText(AppResourceIds.transferPending);
                    binding.titleText.setTag(true);
                }
                if (check.getBookingTimeLeft() > 0) {
                        // The countdown is started only if it was not already running, so repeated
                        // rebinds from events do not restart it from the receipt value.
                        if (!adStartAnimation) {
                            showTimeText(check.getBookingTimeLeft());
                            startColorCountdown(check);
                        }
                } else {
                    stopCountdown();
                }

                // Package mode cancels both countdowns. It shows the package time left, or the
                // current usage price once that time reaches zero.
                if (isPackage) {
                    stopCountdown();
                    stopColorCountdown();
                    showAmountLabels(check, context);
                    if (check.getTariffPackageInfo().getTimeLeft() > 0) {
                        binding.labelOne.setText(getString(AppResourceIds.packageTimeLeft, StatusTextFormatter.formatRemaining(check.getTariffPackageInfo().getTimeLeft(), context)));
                    } else {
                        binding.labelOne.setText(getString(AppResourceIds.currentPrice, StatusTextFormatter.formatPrice(status1.getUsage().getPriceKopecks(), check.getCurrencyDivider())));
                    }
                    binding.labelOne.setVisibility(View.VISIBLE);
                } else if (isFixed) {
                    binding.labelOne.setText(melleVioFormatter.formatFinishAddress(orderTracker.getFinishAddress()));
                    showAmountLabels(check, context);
                } else if (check.getBookingTimeLeft() <= 0) {
                    hideCheckDetails();
                    binding.labelOne.setText(getString(AppResourceIds.bookingExpired));
                    binding.labelOne.setOnClickListener(null);
                    binding.labelOne.setCompoundDrawables(null,null,null,null);
                } else {
                    binding.labelOne.setText(getString(AppResourceIds.currentPrice, StatusTextFormatter.formatPrice(status1.getUsage().getPriceKopecks(), check.getCurrencyDivider())));
                }
            }
            // Parking shows the parking price, labelled as current or as parking price depending
            // on whether the order is activated. The button offers cancelling a requested
            // transfer, the transfer state, or finishing the rent.
            case PARKING -> {
                stopColorCountdown();
                stopCountdown();
                showAmountLabels(check, context);
                if (orderTracker.isOrderActivated()) {
                    binding.labelOne.setText(getString(AppResourceIds.currentPrice, StatusTextFormatter.formatPrice(status1.getParking().getPriceKopecks(), check.getCurrencyDivider())));
                } else {
                    binding.labelOne.setText(getString(AppResourceIds.parkingPrice, StatusTextFormatter.formatPrice(status1.getParking().getPriceKopecks(), check.getCurrencyDivider())));
                }
                if (car.getTransfer().isRequested()) {
                    binding.titleText.setText(AppResourceIds.cancelTransfer);
                } else if (car.getTransfer().isAvailable()) {
                    if (car.getTransfer().isConfirmed()) {
                        binding.titleText.setText(AppResourceIds.transferConfirmed);
                    } else {
                        binding.titleText.setText(AppResourceIds.transferPending);
                        binding.titleText.setTag(true);
                    }
                } else {
                    binding.titleText.setText(AppResourceIds.finishRent);
                }
            }
            // Per-minute mode labels the usage price as current once the order is activated, and
            // as the minute price before that.
            case MINUTE_TARIFF -> {
                stopColorCountdown();
                stopCountdown();
                if (orderTracker.isOrderActivated()) {
                    binding.labelOne.setText(getString(AppResourceIds.currentPrice, StatusTextFormatter.formatPrice(status1.getUsage().getPriceKopecks(), check.getCurrencyDivider())));
                } else {
                    binding.labelOne.setText(getString(AppResourceIds.minutePrice, StatusTextFormatter.formatPrice(status1.getUsage().getPriceKopecks(), check.getCurrencyDivider())));
                }
                showAmountLabels(check, context);
                if (!car.getTransfer().isAvailable()) {
                    binding.titleText.setText(AppResourceIds.finishRent);
                } else {
                    if (car.getTransfer().isConfirmed()) {
                        binding.titleText.setText(AppResourceIds.transferConfirmed);
                    } else {
                        binding.titleText.setText(AppResourceIds.transferPending);
                        binding.titleText.setTag(true);
                    }
                }
            }
            // Modes without a case here, such as NORMAL or CHARGING, receive only the styling
            // above.
            case TRANSFER -> {
                stopColorCountdown();
                binding.labelTwo.setVisibility(View.VISIBLE);
                binding.labelThree.setVisibility(View.VISIBLE);
                binding.labelOne.setText(getString(AppResourceIds.transferPrice, StatusTextFormatter.formatPrice(status1.getTransfer().getPriceKopecks(), check.getCurrencyDivider())));
                stopCountdown();
                showAmountLabels(check, context);
                binding.titleText.setText(AppResourceIds.cancelTransfer);
            }
        }

        // labelSix visibility may have changed, so the insets are reapplied.
        updateWindowInsets();
        // Runs the use case in the fragment's lifecycle scope. Each result toggles the pending
        // indicator for this receipt.
        scopedTaskRunner.invoke(LifecycleOwnerKt.getLifecycleScope(this), show -> showPendingIndicator(check, show));
    }

    /**
     * The title and the subtitle both open the finish-order sheet.
     */
    private void bindActionButtons(Car car) {
        bindActionClick(binding.titleText, car);
        bindActionClick(binding.subtitleText, car);
    }

    private void onOrderLoaded(AlteVelResponse order) throws Exception {
        routeToTariffScreen(order);
    }

    GetTariffStatusUseCase orderApi;

    /**
     * Logs the tap with the order id and step, then fetches tariff status and routes the result.
     * Errors from the fetch are discarded. Returns null to satisfy the Unit-returning click
     * action.
     */
    private Unit submitStatusAction(Car car, CarOrder orderTracker) {
        statusActions.trackOrderDetailsTapped(car, orderTracker.getOrderId(), orderTracker.getOrderStep().toString());
        orderApi.invoke().subscribe(this::onOrderLoaded, err -> {});
        return null;
    }

    private Unit showPendingIndicator(Receipt check, Boolean showPending) {
        // Shown only when the receipt carries a nonzero SydeRex cost and the use case reports
        // true.
        if (check.getSydeRexCost() != 0 && showPending) {
            binding.pendingIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.pendingIndicator.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Reads the mode and car from the arguments, which update keeps current. The car passed in is
     * used only for analytics.
     */
    private Unit openFinishOrderSheet(Car car) {
        if (getArguments() == null) return null;
        RentMode status23 = (RentMode) getArguments().getSerializable("STATUS");
        Car carArg = getArguments().getParcelable("CAR");
        if (carArg == null) return null;
        CarCommand targetCommand = null;

        // A command is chosen only when transfer is available or the mode is TRANSFER. For
        // example, BOOKING gives TRANSFER, and PARKING with a requested transfer gives
        // CANCEL_TRANSFER.
        if (carArg.getTransfer().isAvailable() || status23 == RentMode.TRANSFER) {
            if (((MainActivity) getActivity()) != null) {
                switch (status23) {
                    case BOOKING, FIX_TARIFF, MINUTE_TARIFF, PACKAGE_TARIFF -> {
                        targetCommand = CarCommand.TRANSFER;
                    }
                    case TRANSFER -> {
                        targetCommand = CarCommand.CANCEL_TRANSFER;
                    }
                    case FINISH_RENT -> {
                        targetCommand = CarCommand.CANCEL;
                    }
                    case PARKING, CHARGING -> {
                        if (carArg.getTransfer().isRequested()) {
                            targetCommand = CarCommand.CANCEL_TRANSFER;
                        } else {
                            targetCommand = CarCommand.TRANSFER;
                        }
                    }
                }
            }

        }
        // Analytics is logged only when no command applies. The sheet is still shown, with a null
        // command.
        if (targetCommand == null) {
            CarOrder tracker = orderStateHolder.getLocationTracker();
            if (tracker != null) {
                statusActions.trackBookingCancelButton(car, tracker.getOrderId(), tracker.getOrderStep().toString());
            }
        }
        FinishOrderBottomSheet.newInstance(orderStateHolder.getLocationTracker(), carArg, true, targetCommand, false, false)
                .show(getParentFragmentManager(), "FinishOrderBottomSheet");
        return null;
    }

    // ----------------- Lifecycle -----------------
    DriverSession orderStateHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores whether the countdown was running, so that bindStatus does not start it again
        // after recreation.
        if (savedInstanceState != null) animationStarted = savedInstanceState.getBoolean("ANIMATION_START");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewSummaryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops color ticks so they do not run after destruction, and restores the activity's
        // status bar style.
        colorHandler.removeCallbacks(colorRunnable);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) activity.setStatusBarStyle(false);
    }

    @Override
        public void onPause() {
        super.onPause();
        // Events are received only between onResume and onPause.
        DalroDexApplication.eventBus.unregister(this);
    }

    @Override
        public void onResume() {
        super.onResume();
        // Insets may have changed while paused, so they are reapplied before listening again.
        updateWindowInsets();
        DalroDexApplication.eventBus.register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ANIMATION_START", animationStarted);
    }

    @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).setStatusBarStyle(true);

        // Assumes the arguments set by newInstance are present.
        RentMode status = (RentMode) getArguments().getSerializable("STATUS");
        Car car = getArguments().getParcelable("CAR");
        Receipt check = getArguments().getParcelable("CHECK");
        // The current order comes from DriverSession, not from the arguments.
        CarOrder orderTracker = orderStateHolder.getLocationTracker();

        bindActionButtons(car);
        Tariff statusOrNull = getStatusOrNull(orderTracker);

        if (((MainActivity) getActivity()) == null) return;

        // Finished rent shows only the first row, without calling bindStatus.
        if (status == RentMode.FINISH_RENT) {
            binding.divider.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.defaultBackground));
            binding.firstRow.setVisibility(View.VISIBLE);
            binding.labelSix.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.GONE);
            binding.titleText.setTag(null);
            return;
        }

        if (car != null) {
            binding.firstRow.setVisibility(View.GONE);
            bindStatus(status, car, check, statusOrNull, orderTracker, animationStarted);
        }
    }

    // ----------------- EventBus -----------------
    @Subscribe
    public void update(StatusUpdateEvent event) {
        // Stores the new mode before the null-receipt check, so later reads of the arguments see
        // it even when no rebind happens.
        requireArguments().putSerializable("STATUS", event.getStatus());
        Receipt check = event.getCheck();
        if (check == null) return;

        // Resync the color countdown only when it drifted noticeably
        if (Math.abs(colorSeconds - check.getBookingTimeLeft()) > 20) {
            colorSeconds = check.getBookingTimeLeft();
        }

        // Kept in the arguments so that the sheet and a recreated fragment use the latest receipt
        // and car.
        requireArguments().putParcelable("CHECK", check);
        requireArguments().putParcelable("CAR", event.getCar());

        Tariff status = getStatusOrNull(event.getOrder());
        if (event.getStatus() == RentMode.FINISH_RENT) {
            binding.firstRow.setVisibility(View.VISIBLE);
            binding.labelSix.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.GONE);
            binding.titleText.setTag(null);
            return;
        }

        if (event.getCar() != null) {
            binding.firstRow.setVisibility(View.GONE);
            bindStatus(event.getStatus(), event.getCar(), check, status, event.getOrder(), animationStarted);
        }
    }

    // ----------------- UI helpers -----------------
    private void showTimeText(int seconds) {
        // 3600 seconds or more is formatted as hours, and 3599 as minutes.
        if (seconds >= hourThresholdSeconds) {
            binding.labelTwo.setText(StatusTextFormatter.formatHours(seconds));
            binding.labelFour.setText(StatusTextFormatter.formatHours(seconds));
        } else {
            binding.labelTwo.setText(StatusTextFormatter.formatMinutes(seconds));
            binding.labelFour.setText(StatusTextFormatter.formatMinutes(seconds));
        }
    }

    private void bindActionClick(View view, Car car) {
        ViewExtensionsKt.setOnClickAction(view, () -> openFinishOrderSheet(car));
    }

    private void updateWindowInsets() {
        Window window = requireActivity().getWindow();
        // Null before the decor view is attached to a window. In that case only the divider is
        // shown.
        WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
        if (rootWindowInsets == null) {
            binding.divider.setVisibility(View.VISIBLE);
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.secondRow.getLayoutParams();
        int statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();

        // When labelSix is visible, it takes the inset as top padding, and secondRow keeps the
        // margin from resetTopMargin.
        if (binding.labelSix.getVisibility() != View.VISIBLE) {
            layoutParams.topMargin = statusBarHeight;
        }

        binding.secondRow.setLayoutParams(layoutParams);

        binding.labelSix.setPadding(
                binding.labelSix.getPaddingLeft(),
                statusBarHeight,
                binding.labelSix.getPaddingRight(),
                binding.labelSix.getPaddingBottom()
        );

        // Adds the inset to the layout's original top padding, captured once, so repeated calls do not accumulate it.
        if (firstRowBasePaddingTop < 0) {
            // Captured once. With a base of 8 and an inset of 24, the padding is 32 on every call
            // instead of growing.
            firstRowBasePaddingTop = binding.firstRow.getPaddingTop();
        }
        binding.firstRow.setPadding(
                binding.firstRow.getPaddingLeft(),
                firstRowBasePaddingTop + statusBarHeight,
                binding.firstRow.getPaddingRight(),
                binding.firstRow.getPaddingBottom()
        );

        // A nonzero inset hides the divider.
        binding.divider.setVisibility(statusBarHeight != 0 ? View.GONE : View.VISIBLE);
    }

    private void resetTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.secondRow.getLayoutParams();
        // The dimension in pixels is truncated to an int.
        layoutParams.topMargin = (int) getResources().getDimension(DimenIds.statusTopMargin);
        binding.secondRow.setLayoutParams(layoutParams);
    }

    private void showAmountLabels(@NonNull Receipt check, @NonNull Context context) {
        // Both label pairs show the same discounted total: the amount in labelTwo and labelFour,
        // the currency in labelThree and labelFive.
        binding.labelTwo.setText(StatusTextFormatter.formatAmount(check.getTotalPriceWithDiscount()));
        binding.labelFour.setText(StatusTextFormatter.formatAmount(check.getTotalPriceWithDiscount()));
        binding.labelThree.setText(StatusTextFormatter.formatCurrency(check.getTotalPriceWithDiscount(), context));
        binding.labelFive.setText(StatusTextFormatter.formatCurrency(check.getTotalPriceWithDiscount(), context));
    }

    // ----------------- Countdown методы -----------------
    private void startColorCountdown(Receipt check) {
        animationStarted = true;
        colorSeconds = check.getBookingTimeLeft();
        // Runs the first tick at once, and that tick posts the following ones.
        colorRunnable.run();
    }

    private void stopColorCountdown() {
        animationStarted = false;
        colorHandler.removeCallbacks(colorRunnable);
        // Resets the color that tickColor may have left on the label.
        binding.labelTwo.setTextColor(Color.WHITE);
    }

    public StatusFragment() {
        // The no-argument Handler binds to the looper of the thread creating the fragment.
        colorHandler = new Handler();
        countdownHandler = new Handler();
        colorRunnable = this::tickColor;
        countdownRunnable = this::tickCountdown;
        animationStarted = false;
        colorSeconds = 0;
        countdownSeconds = 0;
        totalSeconds = 0;
        useLongFormat = false;

        // Time thresholds in seconds: one hour for formatting, and five and ten minutes for
        // colors.
        hourThresholdSeconds = 3600;
        warningSeconds = 5 * 60;
        criticalSeconds = 10 * 60;
    }

    /**
     * The arguments use the keys read in onViewCreated and openFinishOrderSheet, and rewritten by
     * update.
     */
    public static StatusFragment newInstance(RentMode status, Car car, Receipt check) {
        Bundle args = new Bundle();
        args.putSerializable("STATUS", status);
        args.putParcelable("CHECK", check);
        args.putParcelable("CAR", car);
        StatusFragment fragment = new StatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void routeToTariffScreen(AlteVelResponse alteVel) {
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity == null) return;

        // MINUTE builds an OrderSummary, PACK converts with AlteVel.fromResponse, and FIXED passes
        // only the insurances. Any other kind does nothing.
        TariffKind kind = alteVel.getTariffKind();
        if (kind == TariffKind.MINUTE) {
            OrderSummary orderSummary = new OrderSummary(alteVel.getTariff(), alteVel.isTransferModeExists(), alteVel.getReputation(),
                    alteVel.getInsurances(), alteVel.getInsuranceHint(), alteVel.getTariffBottomText());
            getMapFragment().showAlteVelPerMinute(orderSummary);
        } else if (kind == TariffKind.PACK) {
            AlteVel info = AlteVel.fromResponse(alteVel);
            getMapFragment().showAlteVelPackage(info);
        } else if (kind == TariffKind.FIXED) {
            getMapFragment().showAlteVel(null,true, alteVel.getInsurances(), null);
        }
    }
}
