/*
 * ArrayList of parse errors with an initial capacity and a size cap; a() reports room below the
 * cap, and the copy constructor copies both numbers but none of the entries.
 */
package org.jsoup.parser;

import java.util.ArrayList;

public class p_2 extends ArrayList<ParseError> {
    private final int a;
    private final int b;

    p_2(int a, int b) {
        super(a);
        this.a = a;
        this.b = b;
    }

    public static p_2 i() {
        return new p_2(0, 0);
    }

    // True while the list is still below its size cap.
    boolean a() {
        return size() < b;
    }

    @Override
    public Object clone() {
        return super.clone();
    }

    int e() {
        return this.b;
    }

    p_2(p_2 other) {
        this(other.a, other.b);
    }
}
