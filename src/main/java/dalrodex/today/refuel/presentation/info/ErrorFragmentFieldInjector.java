/*
 * Static setters that each write one ErrorFragment dependency into its field: the deep link
 * handler, the colors provider and the error tracker.
 */
package dalrodex.today.refuel.presentation.info;

import app.designsystem.ColorResolver;

import app.deeplinks.AnalyticsTracker;

import obsaDex.RefuelErrorTracker;

public final class ErrorFragmentFieldInjector {

	public static final void injectDeepLinkHandler(final ErrorFragment instance,
			final AnalyticsTracker dependency) {
		// Plain field write with no null check, so a null dependency is stored as is and a later
		// call replaces the earlier value.
		instance.deepLinkHandler = dependency;
	}

	public static final void injectColorsProvider(final ErrorFragment instance,
			final ColorResolver dependency) {
		instance.colorsProvider = dependency;
	}

	public static final void injectErrorTracker(final ErrorFragment instance,
			final RefuelErrorTracker dependency) {
		instance.errorTracker = dependency;
	}
}
