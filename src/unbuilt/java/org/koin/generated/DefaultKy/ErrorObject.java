package org.koin.generated.DefaultKy;

/**
 * Singleton error UI state; all instances count as equal.
 */
public final class ErrorObject extends UiState {
    public static final ErrorObject INSTANCE = new ErrorObject();

    public ErrorObject() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorObject)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash matches equals, which treats every ErrorObject as the same.
        return -327090157;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
