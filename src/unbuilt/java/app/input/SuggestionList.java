/*
 * Wraps InputSession instances in a SuggestionBox through of(). The trim and normalize methods
 * each return a SuggestionList.
 */
package app.input;

import internal.SuggestionBox;

public abstract class SuggestionList {

    protected SuggestionList() {
    }

    /**
     * Returns null rather than an empty list.
     */
    public static SuggestionList empty() {
        return null;
    }

    public static SuggestionList of(InputSession... sessions) {
        return new SuggestionBox(sessions);
    }

    public abstract SuggestionList trimStart(int position);

    public abstract SuggestionList trimEnd(int position);


    public abstract SuggestionList normalize();

}
