package org.koin.generated.DefaultKy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlinx.coroutines.flow.StateFlow;

public abstract class StateFlowExtensionsKt {
   public static final MutableState collectAsState(StateFlow flow, String key, Composer composer, int changed, int defaults) {
      composer.C(10670879);
      // Bit 1 of defaults set means key was omitted; it then becomes empty.
      if ((1 & defaults) != 0) {
         key = "";
      }

      if (ComposerKt.P()) {
         ComposerKt.Y(10670879, changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.collectAsState (StateFlowExtensions.kt:11)");
      }

      // Shifts out the first parameter's bits; for example, changed 16 gives 2.
      int keyFlags = changed >> 3 & 14;
      boolean keyChanged = composer.V(key);
      Object cached = composer.D();
      // Rebuilt from the flow's current value when key changed or the slot holds Composer.a.a().
      if (keyChanged || cached == Composer.a.a()) {
         cached = SnapshotStateKt.i(flow.getValue(), null, 2, null);
         composer.t(cached);
      }

      MutableState state = (MutableState) cached;
      EffectsKt.g(key, new StateFlowCollector(flow, state, null), composer, keyFlags | 64);
      if (ComposerKt.P()) {
         ComposerKt.X();
      }

      composer.U();
      return state;
   }
}
