/*
 * A single static setter that stores a RefuelSelfInfoTracker in the fragment's expenseStore field.
 */
package dalrodex.today.refuel.presentation.info;

import obsaDex.RefuelSelfInfoTracker;

public final class RefuelUserExpenseFieldInjector {

	public static final void injectDependency(final RefuelUserExpenseFragment instance,
			final RefuelSelfInfoTracker dependency) {
		instance.expenseStore = dependency;
	}
}
