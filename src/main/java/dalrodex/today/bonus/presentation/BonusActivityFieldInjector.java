/*
 * Sets BonusActivity's fields from outside the class. Each static method assigns its argument
 * directly to one field, and a null argument is stored as given.
 */
package dalrodex.today.bonus.presentation;

import app.analytics3.CardBindAnalytics;

import screen.analytics.BonusPresenter;

import app.deeplinks.AnalyticsTracker;

public final class BonusActivityFieldInjector {
    public static void injectBonusPresenter(BonusActivity instance, BonusPresenter bonusPresenter) {
      instance.bonusPresenter = bonusPresenter;
    }

    public static void injectFlowAnalytics(BonusActivity instance, CardBindAnalytics cardBindFlowAnalytics) {
      instance.flowAnalytics = cardBindFlowAnalytics;
    }

    /**
     * The AnalyticsTracker lands in the field deeplinkHandler.
     */
    public static void injectDeeplinkHandler(BonusActivity instance, AnalyticsTracker deepLinkAnalyticsTracker) {
      instance.deeplinkHandler = deepLinkAnalyticsTracker;
    }
}
