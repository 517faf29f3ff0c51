/*
 * Holds one action handler behind the ActionProvider type, set once from the DefaultActionHandler
 * given at construction.
 */
package org.koin.generated.DefaultKy;

public final class ActionHolder implements ActionProvider {

    public final ActionHandler action;

    public ActionHolder(DefaultActionHandler defaultActionHandler) {
        this.action = defaultActionHandler;
    }
}
