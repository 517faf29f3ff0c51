package dalrodex.today.refuel.presentation.proilwebview;

/**
 * The component is cast to this type to fill the fragment's fields.
 */
public interface ProilWebViewFragmentInjector {

	public abstract void inject(ProilWebViewFragment instance);

}
