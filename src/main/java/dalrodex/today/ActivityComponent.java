/*
 * Joins Hilt's activity component with its entry points for default view model factories, view
 * model creation and fragment component building, plus one injector or entry-point interface per
 * activity screen, into one abstract type. It has no body or state, so a concrete subclass must
 * implement every abstract method of all these interfaces.
 */
package dalrodex.today;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import dalrodex.today.activities.map.other.CarOperationActivityInjector;
import dalrodex.today.activities.other.PeldeDexActivityInjector;
import dalrodex.today.activities.start.RegistrationHelpActivityInjector;
import dalrodex.today.activities.start.RestoreActivityInjector;
import dalrodex.today.activities.start.StatusActivityInjector;
import dalrodex.today.auth.presentation.SignInActivityGeneratedInjector;
import dalrodex.today.bonus.presentation.BonusActivityEntryPoint;
import dalrodex.today.debt.DebtActivityInjector;
import dalrodex.today.externalrentinfo.ExternalRentInfoInjector;
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsInjector;
import dalrodex.today.inspection.presentation.InspectionActivityInjector;
import dalrodex.today.penalty.presentation.PenaltyActivityInjector;
import dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraInjector;
import dalrodex.today.refuel.presentation.RefuelActivityInjector;
import dalrodex.today.registration.presentation.main.NewRegistrationActivityComponent;
import dalrodex.today.sberacquiring.presentation.FailSberOperationActivityInjector;
import dalrodex.today.selfie.presentation.SelfieWithPassportActivityInjector;
import dalrodex.today.splash.SplashActivityInjector;

/**
 * Hilt's ActivityComponent is written fully qualified because this class takes the same simple
 * name, so importing it would clash. Java accepts only interfaces after implements. A duplicate
 * entry stops compilation, and so do two methods with equal signatures but incompatible return
 * types. A new activity injector is added by importing it and appending it here.
 */
public abstract class ActivityComponent
    implements dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent, MainActivityInjector,
    CarOperationActivityInjector, PeldeDexActivityInjector, RegistrationHelpActivityInjector,
    RestoreActivityInjector, StatusActivityInjector, SignInActivityGeneratedInjector,
    BonusActivityEntryPoint, DebtActivityInjector, ExternalRentInfoInjector,
    FavoriteLocationsInjector, InspectionActivityInjector, PenaltyActivityInjector,
    PostFeedbackCameraInjector, RefuelActivityInjector, NewRegistrationActivityComponent,
    FailSberOperationActivityInjector, SelfieWithPassportActivityInjector, SplashActivityInjector {
}
