/*
 * Static setters that store a status accessor and a state-setting use case into
 * InspectionActivity's package-visible fields, one per method.
 */
package dalrodex.today.inspection.presentation;

import inspection.usecase.InspectionStatusAccessor;
import inspection.usecase.SetInspectionStateUseCase;

public final class InspectionActivityFieldInjector {
  public static void injectState(InspectionActivity instance, InspectionStatusAccessor state) {
    instance.state = state;
  }

  public static void injectPresenter(InspectionActivity instance,
      SetInspectionStateUseCase presenter) {
    instance.presenter = presenter;
  }
}
