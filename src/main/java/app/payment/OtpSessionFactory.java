package app.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an OtpViewModel; every get() call returns a new instance.
 */
public final class OtpSessionFactory implements Factory {
   public final PresenterContextFactory presenterContextFactory;
   public final Provider sessionHolderProvider;
   public final Provider eventChannelProvider;

   public OtpSessionFactory(PresenterContextFactory presenterContextFactory, Provider sessionHolderProvider, Provider eventChannelProvider) {
      this.presenterContextFactory = presenterContextFactory;
      this.sessionHolderProvider = sessionHolderProvider;
      this.eventChannelProvider = eventChannelProvider;
   }

   @Override
   public final Object get() {
      // Arguments follow the OtpViewModel constructor order: context, then session holder, then
      // event channel.
      return new OtpViewModel(
         (PresenterContext)this.presenterContextFactory.get(), (PaymentSessionHolder)this.sessionHolderProvider.get(), (Router)this.eventChannelProvider.get()
      );
   }
}
