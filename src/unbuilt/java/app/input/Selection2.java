/*
 * Builds selections as RangeSelection instances and fills the position it is not given with -1;
 * only all() sets the boolean flag.
 */
package app.input;

import internal.RangeSelection;

public class Selection2 {

    protected Selection2() {
    }

    public static Selection2 ofEnd(int pos) {
        return new RangeSelection(-1, pos, false);
    }

    public static Selection2 ofStart(int pos) {
        return new RangeSelection(pos, -1, false);
    }

    public static Selection2 all() {
        return new RangeSelection(-1, -1, true);
    }

    /**
     * Returns null, so callers need a null check.
     */
    public static Selection2 none() {
        return null;
    }

}
