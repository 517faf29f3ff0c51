/*
 * DiffUtil callback for BnplSectionState items in which identity and content both compare only the
 * isCurrentPayment flag. Two sections with the same flag therefore count as the same item,
 * unchanged.
 */
package app.payment;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        BnplSectionState bnplSectionState = (BnplSectionState) oldItem;
        BnplSectionState bnplSectionState2 = (BnplSectionState) newItem;
        return bnplSectionState.isCurrentPayment == bnplSectionState2.isCurrentPayment;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        BnplSectionState bnplSectionState = (BnplSectionState) oldItem;
        BnplSectionState bnplSectionState2 = (BnplSectionState) newItem;
        return bnplSectionState.isCurrentPayment == bnplSectionState2.isCurrentPayment;
    }
}
