/*
 * One-shot wrapper: handle passes the content to the callback only the first time, and later calls
 * do nothing.
 */
package app.payment;

import kotlin.jvm.functions.Function1;

public final class Event {
    public final Object content;
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }

    public final void handle(Function1 function1) {
        if (!this.handled) {
            // The flag is set before the callback runs, so a nested handle call, or a callback
            // that throws, still leaves the event consumed.
            this.handled = true;
            function1.invoke(this.content);
        }
    }

    @Override
    public final String toString() {
        Object obj = this.content;
        boolean z = this.handled;
        StringBuilder sb = new StringBuilder("Event(content=");
        sb.append(obj);
        sb.append(", hasBeenHandled=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
