package interpolators;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

/**
 * Written (no file holds it): the curve of dalrodex.today.ui.ButtonScrollBehavior's hide
 * animation (scale and fade to 0 in 200 ms), the accelerating exit curve of Material's
 * floating button hide.
 */
public class HideInterpolator extends FastOutLinearInInterpolator {
}
