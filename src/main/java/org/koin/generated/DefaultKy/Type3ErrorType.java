/*
 * A singleton ElkTypeBase built with the label type_3 and the number 0. equals treats any
 * Type3ErrorType instance as equal, which matches the constant hashCode, and toString returns
 * InfoCardLongType3.
 */
package org.koin.generated.DefaultKy;

public final class Type3ErrorType extends ElkTypeBase {

    public static final Type3ErrorType INSTANCE = new Type3ErrorType();

    public Type3ErrorType() {
        super("type_3", 0);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Type3ErrorType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1765448655;
    }

    @Override
    public final String toString() {
        return "InfoCardLongType3";
    }
}
