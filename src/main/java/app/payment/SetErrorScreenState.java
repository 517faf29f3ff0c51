package app.payment;

public final class SetErrorScreenState extends BaseHolder {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetErrorScreenState)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SetErrorScreenState(isError=false)";
    }
}
