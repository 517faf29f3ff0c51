package base

import app.binding.ItemMediaBinding

/**
 * Base of the activities that show a header bar: each names the header binding it shows
 * ([getToolbarModel]) and the layout it is drawn from ([getLayoutResId]).
 * Written: the first commit holds only a subclass of it (`RegistrationHelpActivity`).
 */
abstract class ToolbarActivity : BaseActivity() {

    protected abstract fun getToolbarModel(): ItemMediaBinding

    abstract fun getLayoutResId(): Int
}
