/*
 * Static setters that each store one RefuelCarInfoFragment dependency, the support use case or the
 * tracker, in its field.
 */
package dalrodex.today.refuel.presentation.info;

import obsaDex.RefuelRefundTracker;

import support.GetSupportWebViewParamsUseCase;

public final class RefuelCarInfoFieldInjector {

	public static final void injectSupportUseCase(
			final RefuelCarInfoFragment instance,
			final GetSupportWebViewParamsUseCase dependency) {
		// Direct field write: null is stored as given, and a repeated call overwrites the earlier
		// value.
		instance.supportUseCase = dependency;
	}

	public static final void injectTracker(final RefuelCarInfoFragment instance,
			final RefuelRefundTracker dependency) {
		instance.tracker = dependency;
	}
}
