/*
 * An abstract class with no body that joins several interfaces, among them TodayComponent and the
 * application component, into one type.
 */
package dalrodex.today;

import di.EntryPointHost;

public abstract class BaseBinder implements xi.a_2.a_3, bj.b_2.b_3, bj.h_2.a_2,
    ej.a_2, TodayComponent, DalroDexApplication.AppComponent, EntryPointHost.DependencyContainer {

}
