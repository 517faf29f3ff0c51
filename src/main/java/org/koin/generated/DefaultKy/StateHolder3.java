/*
 * Immutable wrapper holding one WebAuthTag in a public final state field.
 */
package org.koin.generated.DefaultKy;

public final class StateHolder3 {
    public final WebAuthTag state;

    public StateHolder3(WebAuthTag webAuthTag) {
        this.state = webAuthTag;
    }
}
