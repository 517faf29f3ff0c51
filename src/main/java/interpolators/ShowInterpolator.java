package interpolators;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Written (no file holds it): the curve of dalrodex.today.ui.ButtonScrollBehavior's show
 * animation (scale and fade to 1 in 200 ms), the decelerating entry curve of Material's
 * floating button show.
 */
public class ShowInterpolator extends LinearOutSlowInInterpolator {
}
