package app.payment;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff rules for BNPL sections keyed only on isCurrentPayment, so two sections with the same flag
 * count as the same item with unchanged contents.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        BnplSectionState bnplSectionState = (BnplSectionState) obj;
        BnplSectionState bnplSectionState2 = (BnplSectionState) obj2;
        return bnplSectionState.isCurrentPayment == bnplSectionState2.isCurrentPayment;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        BnplSectionState bnplSectionState = (BnplSectionState) obj;
        BnplSectionState bnplSectionState2 = (BnplSectionState) obj2;
        return bnplSectionState.isCurrentPayment == bnplSectionState2.isCurrentPayment;
    }
}
