/*
 * Contract for an input session that resolves a Selection2 from a CompositionState and accepts or
 * rejects an Addon commit.
 */
package app.input;

import addon.Addon;
import booking.BookingRequest;

public interface InputSession {

    boolean isActive();

    Addon getRange();

    void setText(CharSequence text);

    Selection2 resolveSelection(CompositionState state);

    void reset();

    boolean tryCommit(Addon bubble);

    void setCallback(BookingRequest callback);

    public boolean isDone();
}
