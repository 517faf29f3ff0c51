/*
 * Static setters that each write one ProilWebViewFragment dependency, the support phone use case,
 * the Gson instance or the screen tracker, into its field.
 */
package dalrodex.today.refuel.presentation.proilwebview;

import com.google.gson.Gson;

import supportphone.GetSupportPhoneUseCase;

import obsaDex.ScreenEventTracker;

public final class ProilWebViewFieldInjector {

	public static final void injectSupportPhoneUseCase(
			final ProilWebViewFragment instance,
			final GetSupportPhoneUseCase dependency) {
		instance.supportPhoneUseCase = dependency;
	}

	/**
	 * Stores the given Gson reference directly, so the fragment shares that instance rather than
	 * holding its own copy.
	 */
	public static final void injectGson(final ProilWebViewFragment instance, final Gson dependency) {
		instance.gson = dependency;
	}

	public static final void injectScreenTracker(
			final ProilWebViewFragment instance,
			final ScreenEventTracker dependency) {
		// Like the other setters, this has no null check, and a later call replaces the field's
		// value.
		instance.screenTracker = dependency;
	}
}
