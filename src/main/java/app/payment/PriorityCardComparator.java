/*
 * Sorts payment tools by their priority card value from highest to lowest.
 */
package app.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class PriorityCardComparator implements Comparator<ListOfCardsResponseBody.PaymentToolInfo.Tool> {
    @Override
    public int compare(ListOfCardsResponseBody.PaymentToolInfo.Tool tool, ListOfCardsResponseBody.PaymentToolInfo.Tool tool2) {
        // The arguments are swapped, which reverses the order. compareValues puts null first, so
        // after the swap tools with a null priority sort last.
        return ComparisonsKt.compareValues(tool2.getPriorityCard(), tool.getPriorityCard());
    }
}
