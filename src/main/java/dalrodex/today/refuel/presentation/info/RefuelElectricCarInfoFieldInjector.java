/*
 * Static setters that each write one RefuelElectricCarInfoFragment dependency, the tracker or the
 * support phone use case, into its field.
 */
package dalrodex.today.refuel.presentation.info;

import obsaDex.ChargeInfoTracker;

import supportphone.GetSupportPhoneUseCase;

public final class RefuelElectricCarInfoFieldInjector {

	public static final void injectTracker(
			final RefuelElectricCarInfoFragment instance,
			final ChargeInfoTracker dependency) {
		instance.tracker = dependency;
	}

	public static final void injectSupportPhoneUseCase(
			final RefuelElectricCarInfoFragment instance,
			final GetSupportPhoneUseCase dependency) {
		// No null check or copy; the fragment holds the exact reference it is given, and the last
		// call wins.
		instance.supportPhoneUseCase = dependency;
	}
}
