/*
 * Method a component implements to inject an InspectionActivity's fields.
 */
package dalrodex.today.inspection.presentation;

public interface InspectionActivityInjector {
  void injectActivity(InspectionActivity activity);
}
