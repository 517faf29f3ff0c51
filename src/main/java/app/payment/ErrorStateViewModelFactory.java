/*
 * Dagger factory that builds a new ErrorStateViewModel on each get(), pulling the presenter
 * context, session holder, event channel and payment state from its stored sources.
 */
package app.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorStateViewModelFactory implements Factory {
   public final PresenterContextFactory presenterContextFactory;
   public final Provider sessionHolderProvider;
   public final Provider eventChannelProvider;
   public final Provider paymentStateProvider;

   public ErrorStateViewModelFactory(
      PresenterContextFactory presenterContextFactory,
      Provider sessionHolderProvider,
      Provider eventChannelProvider,
      Provider paymentStateProvider
   ) {
      this.presenterContextFactory = presenterContextFactory;
      this.sessionHolderProvider = sessionHolderProvider;
      this.eventChannelProvider = eventChannelProvider;
      this.paymentStateProvider = paymentStateProvider;
   }

   @Override
   public final Object get() {
      // Every call asks each source again, in the ErrorStateViewModel constructor's order; the
      // value from eventChannelProvider is cast to Router, so it must be one or get() throws
      // ClassCastException.
      return new ErrorStateViewModel(
         (PresenterContext)this.presenterContextFactory.get(),
         (PaymentSessionHolder)this.sessionHolderProvider.get(),
         (Router)this.eventChannelProvider.get(),
         (PaymentState2)this.paymentStateProvider.get()
      );
   }
}
