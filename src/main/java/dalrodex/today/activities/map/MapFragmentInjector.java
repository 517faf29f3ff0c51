/*
 * Contract that Hilt_MapFragment casts its generated component to before injecting a MapFragment.
 */
package dalrodex.today.activities.map;

public interface MapFragmentInjector {
  void inject(MapFragment fragment);
}
