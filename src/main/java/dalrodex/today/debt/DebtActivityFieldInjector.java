/*
 * Static setters that store injected dependencies into DebtActivity fields; the tracker setter
 * writes to the activity's deeplinkRouter field.
 */
package dalrodex.today.debt;

import screen.analytics.Analytics;

import app.deeplinks.AnalyticsTracker;

import app.designsystem.DebtInfo;

public final class DebtActivityFieldInjector {
    public static void injectAnalyticsTracker(final DebtActivity instance, final AnalyticsTracker analyticsTracker) {
        instance.deeplinkRouter = analyticsTracker;
    }
    
    public static void injectAnalytics(final DebtActivity instance, final Analytics analytics) {
        instance.analytics = analytics;
    }
    
    public static void injectDebtInfo(final DebtActivity instance, final DebtInfo debtInfo) {
        instance.debtInfo = debtInfo;
    }
}
