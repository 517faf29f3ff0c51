/*
 * Abstract checked exception whose int constructor ignores its argument and delegates.
 */
package org.koin.generated.DefaultKy;

public abstract class SidBaseException extends Exception {
    public SidBaseException(int syntheticConstructorMaker) {
        this();
    }

    public SidBaseException() {
    }
}
