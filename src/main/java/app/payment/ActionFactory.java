/*
 * Abstract factory whose subclasses supply a Kotlin no-argument function as an action.
 */
package app.payment;

import kotlin.jvm.functions.Function0;

public abstract class ActionFactory {
   public abstract Function0 createAction();
}
