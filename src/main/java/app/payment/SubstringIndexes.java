package app.payment;

public final class SubstringIndexes {
    public final int firstIndex;
    public final int lastIndex;

    public SubstringIndexes(int firstIndex, int lastIndex) {
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SubstringIndexes)) {
                return false;
            } else {
                SubstringIndexes temp = (SubstringIndexes) other;
                if (this.firstIndex != temp.firstIndex) {
                    return false;
                } else if (this.lastIndex != temp.lastIndex) {
                    return false;
                } else return true;
            }
        } else return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.firstIndex);
        result = result * 31 + Integer.hashCode(this.lastIndex);
        return result;
    }

    @Override
    public final String toString() {
        return "SubstringIndexes(firstIndex=" + this.firstIndex + ", lastIndex=" + this.lastIndex + ")";
    }
}
