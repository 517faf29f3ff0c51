package base

import app.binding.ItemMediaBinding

/**
 * Base of the view-bound activities that show a header bar: each names the layout it is drawn from
 * ([getLayoutId]) and the header binding it shows ([getToolbar]).
 * Written: the first commit holds only a subclass of it (`activities/common/ImageDetailActivity`).
 */
abstract class BaseBindingActivity : BaseActivity() {

    abstract fun getLayoutId(): Int

    protected abstract fun getToolbar(): ItemMediaBinding
}
