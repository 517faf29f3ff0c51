/*
 * Abstract base; the two-argument constructor discards its int and delegates to the one-string
 * constructor.
 */
package org.koin.generated.DefaultKy;

public abstract class ElkTypeBase {
    public ElkTypeBase(String str, int i) {
        this(str);
    }

    public ElkTypeBase(String str) {
    }
}
