/*
 * Collects a flow of FakeBankAuthData and, for each value emitted, opens RedirectActivity from the
 * fragment's host activity with that data attached as an intent extra.
 */
package app.payment;

import android.content.Intent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import spay.ui.FakeBankFragment;

import spay.sdk.RedirectActivity;
import spay.sdk.domain.model.FakeBankAuthData;

public final class FakeBankAuthCollector implements FlowCollector {
   public final FakeBankFragment fragment;

   public FakeBankAuthCollector(FakeBankFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      FakeBankAuthData data = (FakeBankAuthData)value;
      // requireActivity() throws IllegalStateException if the fragment is not attached, so values
      // must only arrive while it is; any code reading the data back must use the identical extra
      // key string.
      this.fragment.requireActivity()
         .startActivity(new Intent(this.fragment.getContext(), RedirectActivity.class)
         .putExtra("FAKE_BANK_AUTH_INTENT_KEY", data));
      return Unit.INSTANCE;
   }
}
