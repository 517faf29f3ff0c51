/*
 * Clickable text span that sends clicks to the fragment's BnplViewModel as a LinkClickEvent
 * carrying its id and text, and draws the link in spay_main_bank_green_color with no underline.
 */
package app.payment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import spay.ui.LinkHostFragment;

import spay.sdk.R;

public final class ClickableLinkSpan extends ClickableSpan {
    public final LinkHostFragment fragment;
    public final int linkId;
    public final String linkText;

    public ClickableLinkSpan(LinkHostFragment fragment, int id, String text) {
        this.fragment = fragment;
        this.linkId = id;
        this.linkText = text;
    }

    @Override
    public void onClick(View widget) {
        ((BnplViewModel) fragment.getViewModel()).handleEvent(new LinkClickEvent(linkId, linkText));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(k6.h_2.d(fragment.getResources(), R.color.spay_main_bank_green_color, null));
        ds.setUnderlineText(false);
    }
}
