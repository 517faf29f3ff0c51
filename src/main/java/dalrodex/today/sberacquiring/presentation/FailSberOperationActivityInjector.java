/*
 * Declares the one method that injects a FailSberOperationActivity's dependencies.
 */
package dalrodex.today.sberacquiring.presentation;

public interface FailSberOperationActivityInjector {
  void injectFailSberOperationActivity(FailSberOperationActivity activity);
}
