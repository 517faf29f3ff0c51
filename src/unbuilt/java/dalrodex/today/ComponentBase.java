/*
 * An abstract class with an empty body that combines six listener interfaces and two short-named
 * ones into a single type.
 */
package dalrodex.today;

import app.push.PushListener;
import app.service.ServiceListener;
import theme.ThemeListener;
import ui.ClickListener;
import ui.ScrollListener;
import ui.StateListener;

public abstract class ComponentBase implements wi.d_2, ej.a_2, ServiceListener,
    ThemeListener, ClickListener, ScrollListener, StateListener, PushListener {

}
