package dalrodex.today.refuel.presentation.proilwebview;

import com.google.gson.Gson;

import supportphone.GetSupportPhoneUseCase;

import obsaDex.ScreenEventTracker;

/**
 * Static setters that write the fragment's fields directly, so those fields must not be private.
 */
public final class ProilWebViewFieldInjector {

	public static final void injectFirstDependency(
			final ProilWebViewFragment instance,
			final GetSupportPhoneUseCase dependency) {
		instance.navigator = dependency;
	}

	public static final void injectGson(final ProilWebViewFragment instance, final Gson dependency) {
		// Overwrites any earlier value, with no null check.
		instance.gson = dependency;
	}

	public static final void injectSecondDependency(
			final ProilWebViewFragment instance,
			final ScreenEventTracker dependency) {
		instance.config = dependency;
	}
}
