package dalrodex.today;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's singleton component (what Hilt generates for the application): InjectingApplication
 * builds it with DaggerTodayComponent, injects App with it, and Hilt's component managers reach every
 * entry point below through it.
 */
public interface TodayComponent extends GeneratedComponent, DalroDexApplication.AppComponent, app.helpers.DialogUtils.DialogDependencies,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    void inject(App app);
}
