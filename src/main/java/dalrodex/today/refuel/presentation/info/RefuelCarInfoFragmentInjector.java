/*
 * Contract that fills a RefuelCarInfoFragment's fields; its base class casts its component to this
 * type.
 */
package dalrodex.today.refuel.presentation.info;

public interface RefuelCarInfoFragmentInjector {

	public abstract void inject(RefuelCarInfoFragment instance);

}
