/*
 * Contract that BaseCarOperationActivity casts its generated component to before injecting
 * CarOperationActivity.
 */
package dalrodex.today.activities.map.other;

public interface CarOperationActivityInjector {
  void inject(CarOperationActivity activity);
}
