/*
 * Holds one ElkService, set at construction, in a public final field.
 */
package org.koin.generated.DefaultKy;

public final class StateHolder2 {

    public final ElkService state;

    public StateHolder2(ElkService elkService) {
        this.state = elkService;
    }
}
