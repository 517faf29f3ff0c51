/*
 * RecyclerView holder that wraps any ViewBinding, uses the binding's root as the item view and
 * keeps the binding in a public field.
 */
package app.payment;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DelegateViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public DelegateViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
