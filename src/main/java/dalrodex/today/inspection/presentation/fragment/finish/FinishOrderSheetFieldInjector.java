package dalrodex.today.inspection.presentation.fragment.finish;

import orders.OrderActions;

import app.analytics3.TorraBexAnalytics;

import inspection.BookingCancelScreenAnalyticsTracker;

import app.designsystem.DebtInfo;

import dalrodex.today.core.ui.legacy.TopSnackBar;

/**
 * Static setters that assign the bottom sheet's injected fields, each taking one dependency.
 */
public final class FinishOrderSheetFieldInjector {
    /**
     * The tracker parameter is stored in the field named finishController.
     */
    public static void setFirstDependency(final FinishOrderBottomSheet finishOrderBottomSheet, final BookingCancelScreenAnalyticsTracker finishController) {

        finishOrderBottomSheet.finishController = finishController;
    }

    /**
     * Stores the order actions; it does not check the value for null.
     */
    public static void setSecondDependency(final FinishOrderBottomSheet finishOrderBottomSheet, final OrderActions orderActions) {

        finishOrderBottomSheet.orderActions = orderActions;
    }

    public static void setSnackBar(final FinishOrderBottomSheet finishOrderBottomSheet, final TopSnackBar snackBar) {

        finishOrderBottomSheet.snackBar = snackBar;
    }

    /**
     * Stores the post-inspection analytics in the orderTracker field.
     */
    public static void setThirdDependency(final FinishOrderBottomSheet finishOrderBottomSheet, final TorraBexAnalytics orderTracker) {

        finishOrderBottomSheet.orderTracker = orderTracker;
    }

    public static void setFourthDependency(final FinishOrderBottomSheet finishOrderBottomSheet, final DebtInfo debtInfo) {
        finishOrderBottomSheet.debtInfo = debtInfo;
    }
}
