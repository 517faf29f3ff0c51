/*
 * Exception that keeps its own message field and returns it from getMessage instead of anything
 * the superclass stores.
 */
package org.koin.generated.DefaultKy;

public final class DependencyNotFoundException extends SidBaseException {

    public final String message;

    public DependencyNotFoundException(String str) {
        super(0);
        this.message = str;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
