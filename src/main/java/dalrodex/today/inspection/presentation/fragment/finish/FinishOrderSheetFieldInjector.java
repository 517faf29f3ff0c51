/*
 * Provides static setters, one per dependency, that write analytics trackers, order actions, a
 * snack bar and debt info directly into a given FinishOrderBottomSheet's fields. Each setter only
 * assigns: it checks nothing for null and does not guard against repeat calls, so the last value
 * written is the one kept. The target fields must be visible within this package for these writes
 * to compile.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

import orders.OrderActions;

import app.analytics3.TorraBexAnalytics;

import inspection.BookingCancelScreenAnalyticsTracker;

import app.designsystem.DebtInfo;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class FinishOrderSheetFieldInjector {
    public static void setCancelScreenTracker(final FinishOrderBottomSheet finishOrderBottomSheet, final BookingCancelScreenAnalyticsTracker cancelScreenTracker) {

        finishOrderBottomSheet.cancelScreenTracker = cancelScreenTracker;
    }

    public static void setOrderActions(final FinishOrderBottomSheet finishOrderBottomSheet, final OrderActions orderActions) {

        finishOrderBottomSheet.orderActions = orderActions;
    }

    public static void setSnackBar(final FinishOrderBottomSheet finishOrderBottomSheet, final TopSnackBar snackBar) {

        finishOrderBottomSheet.snackBar = snackBar;
    }

    public static void setOrderTracker(final FinishOrderBottomSheet finishOrderBottomSheet, final TorraBexAnalytics orderTracker) {

        finishOrderBottomSheet.orderTracker = orderTracker;
    }

    public static void setDebtInfo(final FinishOrderBottomSheet finishOrderBottomSheet, final DebtInfo debtInfo) {
        finishOrderBottomSheet.debtInfo = debtInfo;
    }
}
