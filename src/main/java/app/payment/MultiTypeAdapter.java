/*
 * RecyclerView adapter that hands each item to one of a fixed list of DelegateItem entries.
 * AdaptersState pairs the delegates with the current data. The delegate index from
 * findAdapterIndex serves as the view type, so creating and binding holders both look delegates up
 * by that index. New lists arrive through submitList, which diffs them against the old state.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBinding;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole by submitList; the delegate list carries over from one state to the
     * next.
     */
    public AdaptersState items;

    public MultiTypeAdapter(DelegateItem... delegates) {
        this.items = new AdaptersState(kotlin.collections.ArraysKt.toList(delegates), CollectionsKt.emptyList());
    }

    @Override
    public final int getItemCount() {
        return this.items.data.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The delegate index doubles as the view type, which onCreateViewHolder then uses to pick
        // the delegate.
        return this.items.findAdapterIndex(i);
    }

    public final void submitList(List list) {
        List adapters = this.items.adapters;
        AdaptersState move = new AdaptersState(adapters, list);
        // The diff compares the old and new states. items must be swapped before
        // dispatchUpdatesTo, because the dispatched notifications make RecyclerView call
        // getItemCount and bind against the new data.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, move));
        this.items = move;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AdaptersState adaptersState = this.items;
        int index = adaptersState.findAdapterIndex(i);
        DelegateItem delegateItem = adaptersState.adapters.get(index);
        List list = this.items.data;
        delegateItem.getClass();
        Object obj = list.get(i);
        DelegateViewHolder delegateViewHolder = (DelegateViewHolder) viewHolder;
        // The delegate binds the item at this position through the holder's ViewBinding.
        delegateItem.bind(delegateViewHolder.binding, obj);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        DelegateItem delegateItem = this.items.adapters.get(i);
        delegateItem.getClass();
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Boolean bool = Boolean.FALSE;
        // The delegate's bindingFactory is called as an inflate function with (inflater, parent,
        // false), which leaves attaching the view to the parent to RecyclerView.
        return new DelegateViewHolder((ViewBinding) ((Function3) delegateItem.bindingFactory).invoke(layoutInflater, parent, bool));
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        AdaptersState adaptersState = this.items;
        int itemViewType = viewHolder.getItemViewType();
        adaptersState.adapters.get(itemViewType).getClass();
        DelegateViewHolder delegateViewHolder = (DelegateViewHolder) viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        AdaptersState adaptersState = this.items;
        int itemViewType = viewHolder.getItemViewType();
        adaptersState.adapters.get(itemViewType).getClass();
        DelegateViewHolder delegateViewHolder = (DelegateViewHolder) viewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AdaptersState adaptersState = this.items;
        int itemViewType = viewHolder.getItemViewType();
        adaptersState.adapters.get(itemViewType).getClass();
        DelegateViewHolder delegateViewHolder = (DelegateViewHolder) viewHolder;
    }
}
