/*
 * Static setters that assign an injected dependency directly to a LoyaltyProfileFragment field;
 * the fields need package visibility, and values are stored unchecked.
 */
package dalrodex.today.loyalty.presentation.profile;

import app.deeplinks.AnalyticsTracker;

import dalrodex.today.analyticsV2.domain.tracker.sidebar.LoyaltyProgramTracker;

public final class LoyaltyProfileFieldSetter {
    public static void injectLinkRouter(LoyaltyProfileFragment target, AnalyticsTracker value) {
        target.linkRouter = value;
    }

    public static void injectSidebarTracker(LoyaltyProfileFragment target, LoyaltyProgramTracker value) {
        target.sidebarTracker = value;
    }
}
