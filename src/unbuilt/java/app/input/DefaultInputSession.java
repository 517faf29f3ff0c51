/*
 * A base InputSession whose overrides do nothing: the boolean queries return false and the setters
 * ignore their arguments. Subclasses must still supply getRange and resolveSelection.
 */
package app.input;

import addon.Addon;
import booking.BookingRequest;

public abstract class DefaultInputSession implements InputSession {

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setText(CharSequence text) {

    }

    @Override
    public void reset() {
    }

    /**
     * Returns false for any Addon passed in, null included.
     */
    @Override
    public boolean tryCommit(Addon bubble) {
        return false;
    }

    @Override
    public void setCallback(BookingRequest callback) {

    }

    @Override
    public boolean isDone() {
        return false;
    }
}
