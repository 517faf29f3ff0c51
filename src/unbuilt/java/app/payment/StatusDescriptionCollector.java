/*
 * Collects description strings for the status fragment, writing each into the description text
 * view and hiding the view when the normalized text is null or empty.
 */
package app.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import binding.Binding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import spay.ui.BaseFragment2;
import spay.ui.MissingBinding;
import spay.ui.StatusFragment;

public final class StatusDescriptionCollector implements FlowCollector {
   public final StatusFragment fragment;

   public StatusDescriptionCollector(StatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      String text = (String)value;
      BaseFragment2 baseFragment = this.fragment;
      int version = StatusFragment.version;
      Binding binding = baseFragment.binding;
      // When the fragment's binding is null the collector throws MissingBinding rather than
      // skipping the value.
      if (binding == null) {
         throw MissingBinding.INSTANCE;
      }

      AppCompatTextView description = ((StatusBinding)binding).tvDescription;
      description.setText(text);
      String normalized = TextNormalizer.normalize(text);
      // The raw text is set before the check, and visibility follows TextNormalizer.normalize
      // alone: if normalization yields an empty string, the text is still set but the view becomes
      // GONE, while any non-empty result makes it VISIBLE.
      description.setVisibility(normalized != null && normalized.length() != 0 ? View.VISIBLE : View.GONE);
      return Unit.INSTANCE;
   }
}
