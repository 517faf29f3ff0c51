/*
 * Singleton type constant that passes "type_4" and 0 to its base; any two instances are equal,
 * share one fixed hash code and print as the class name.
 */
package org.koin.generated.DefaultKy;

public final class InfoCardLongType4 extends ElkTypeBase {
    public static final InfoCardLongType4 INSTANCE = new InfoCardLongType4();

    public InfoCardLongType4() {
        super("type_4", 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof InfoCardLongType4;
    }

    @Override
    public final int hashCode() {
        return -1765448654;
    }

    @Override
    public final String toString() {
        return "InfoCardLongType4";
    }
}
