/*
 * RecyclerView adapter for an installment schedule, one row per BnplGraphStep from a fixed list.
 * onCreateViewHolder inflates the row and records the layout's own text, icon and spacing styling.
 * onBindViewHolder fills in the title and amount, then either applies bold styling or restores
 * those recorded values, because recycled holders keep whatever the previous step set.
 */
package app.payment;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.core.content.res.ResourcesCompat;
import spay.sdk.R;

public final class InstallmentsAdapter extends RecyclerView.Adapter {
    public final List items;

    // Styling of a freshly inflated item, used to reset holders bound to non-bold steps.
    private float defaultTitleSize;
    private Typeface defaultTitleTypeface;
    private ColorStateList defaultTitleColors;
    private float defaultAmountSize;
    private Typeface defaultAmountTypeface;
    private ColorStateList defaultAmountColors;
    private ColorStateList defaultIconTint;
    private int defaultBottomSpaceVisibility;

    public InstallmentsAdapter(List items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InstallmentViewHolder holder = (InstallmentViewHolder) viewHolder;

        BnplGraphStep item = (BnplGraphStep) items.get(position);

        // TextResolver turns the step's title into text using the row's context.
        holder.titleView.setText(TextResolver.resolve(item.title, holder.itemView.getContext()));

        AppCompatTextView priceView = holder.amountView;
        // The amount is formatted by TimeFormatter and placed into the spay_rub_amount_template
        // string along with the currency, or with an empty string when the currency is null.
        priceView.setText(priceView.getContext().getString(
                R.string.spay_rub_amount_template,
                TimeFormatter.format(item.amount),
                item.currency == null ? "" : item.currency
        ));

        // Bold styling is applied for bold steps; other steps get the inflated layout's styling back.
        if (item.isBold) {
            AppCompatTextView titleView = holder.titleView;
            // setTextAppearance resets text colour, size and style from the style resource, so the
            // larger size and bold face are applied after it.
            titleView.setTextAppearance(R.style.SpayMainTextStyle);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because it already
            // returns pixels.
            titleView.setTextSize(0, titleView.getResources().getDimension(R.dimen.spay_bnpl_graph_bold_text_size));
            Typeface titleTypeface = titleView.getTypeface();
            // Passing the current typeface keeps its family and only adds bold.
            titleView.setTypeface(titleTypeface, Typeface.BOLD);


            AppCompatTextView priceViewBold = holder.amountView;
            priceViewBold.setTextAppearance(R.style.SpayMainTextStyle);
            priceViewBold.setTextSize(0, priceViewBold.getResources().getDimension(R.dimen.spay_bnpl_graph_bold_text_size));
            priceViewBold.setTypeface(priceViewBold.getTypeface(), Typeface.BOLD);



            ImageView iconView = holder.iconView;
            int tint = ResourcesCompat.getColor(
                    holder.itemView.getResources(),
                    R.color.spay_main_bank_green_color,
                    null
            );
            // Bold steps get a solid icon tint from spay_main_bank_green_color.
            iconView.setImageTintList(ColorStateList.valueOf(tint));

            // bottomSpace visibility is set here for bold items; other items get the layout default.
            holder.bottomSpace.setVisibility(item.isLast ? View.GONE : View.VISIBLE);
        } else {
            // Without this reset, a holder last bound to a bold step would keep its bold size,
            // face, colour, tint and spacing.
            holder.titleView.setTextSize(0, defaultTitleSize);
            holder.titleView.setTypeface(defaultTitleTypeface);
            holder.titleView.setTextColor(defaultTitleColors);
            holder.amountView.setTextSize(0, defaultAmountSize);
            holder.amountView.setTypeface(defaultAmountTypeface);
            holder.amountView.setTextColor(defaultAmountColors);
            holder.iconView.setImageTintList(defaultIconTint);
            holder.bottomSpace.setVisibility(defaultBottomSpaceVisibility);
        }

        // INVISIBLE hides the last step's connector but keeps its layout space, unlike GONE.
        holder.connectorLine.setVisibility(item.isLast ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.spay_payment_in_installments_item,
                parent,
                false
        );
        InstallmentViewHolder holder = new InstallmentViewHolder(view);
        // Every holder inflates the same layout, so each capture overwrites these fields with the
        // same values, taken before any bind has changed them.
        defaultTitleSize = holder.titleView.getTextSize();
        defaultTitleTypeface = holder.titleView.getTypeface();
        defaultTitleColors = holder.titleView.getTextColors();
        defaultAmountSize = holder.amountView.getTextSize();
        defaultAmountTypeface = holder.amountView.getTypeface();
        defaultAmountColors = holder.amountView.getTextColors();
        defaultIconTint = holder.iconView.getImageTintList();
        defaultBottomSpaceVisibility = holder.bottomSpace.getVisibility();
        return holder;
    }
}
