/*
 * Wraps a FourthDependency as a StateSource through one field.
 */
package org.koin.generated.DefaultKy;

public final class StateWrapper3 implements StateSource {
   public final FourthDependency state;

   public StateWrapper3(FourthDependency holder) {
      this.state = holder;
   }
}
