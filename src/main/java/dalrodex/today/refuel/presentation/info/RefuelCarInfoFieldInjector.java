package dalrodex.today.refuel.presentation.info;

import obsaDex.RefuelRefundTracker;

import support.GetSupportWebViewParamsUseCase;

/**
 * Static setters that write the fragment's fields directly, so those fields must not be private.
 */
public final class RefuelCarInfoFieldInjector {

	public static final void injectFirstDependency(
			final RefuelCarInfoFragment instance,
			final GetSupportWebViewParamsUseCase dependency) {
		// Overwrites any earlier value, with no null check.
		instance.viewModel = dependency;
	}

	public static final void injectSecondDependency(final RefuelCarInfoFragment instance,
			final RefuelRefundTracker dependency) {
		// Overwrites any earlier value, with no null check.
		instance.tracker = dependency;
	}
}
