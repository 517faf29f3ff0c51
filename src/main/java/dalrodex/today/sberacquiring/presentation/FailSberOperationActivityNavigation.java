/*
 * Stores the given FlowPresenter in the presenter field of a FailSberOperationActivity from
 * outside the activity.
 */
package dalrodex.today.sberacquiring.presentation;

import screen.analytics.FlowPresenter;

public final class FailSberOperationActivityNavigation {
  public static void setNavigator(FailSberOperationActivity extraInjectedObject,
      FlowPresenter injected) {
    extraInjectedObject.presenter = injected;
  }
}
