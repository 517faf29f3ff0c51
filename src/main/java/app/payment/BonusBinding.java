/*
 * View binding that pairs a constraint-layout root with a bonus composite view. getRoot hands back
 * the layout for attaching, and callers update the bonus view through its public field.
 */
package app.payment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import spay.sdk.view.SpayBonusCompositeView;

public final class BonusBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final SpayBonusCompositeView bonusView;

    public BonusBinding(ConstraintLayout constraintLayout, SpayBonusCompositeView spayBonusCompositeView) {
        this.rootLayout = constraintLayout;
        this.bonusView = spayBonusCompositeView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
