/*
 * Collects a flow into a Compose MutableState, writing each emitted value straight into the state
 * and returning Unit without suspending.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.compose.runtime.MutableState;

public final class StateCollector implements FlowCollector {
   public final MutableState state;

   public StateCollector(MutableState state) {
      this.state = state;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      this.state.setValue(value);
      return Unit.INSTANCE;
   }
}
