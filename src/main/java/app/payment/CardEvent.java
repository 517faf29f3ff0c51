/*
 * Enumerates card UI events, each carrying the event name string that getTitle returns for
 * TitleProvider users.
 */
package app.payment;

public enum CardEvent implements TitleProvider {
    TOUCH_CARD("TouchCard"),
    LC_LIST_CARD_VIEW_APPEARED("LCListCardViewAppeared"),
    LC_LIST_CARD_VIEW_DISAPPEARED("LCListCardViewDisappeared");

    public final String eventName;

    CardEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public final String getTitle() {
        return eventName;
    }
}
