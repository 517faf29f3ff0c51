/*
 * Contract that fills a RefuelElectricCarInfoFragment's fields; its base class calls it once per
 * instance.
 */
package dalrodex.today.refuel.presentation.info;

public interface RefuelElectricCarInfoFragmentInjector {

	public abstract void inject(RefuelElectricCarInfoFragment instance);

}
