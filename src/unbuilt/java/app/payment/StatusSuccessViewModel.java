/*
 * View model for the success status view that derives three streams from the payment session: a
 * success message state, a balance state and a combined error stream. The session holder must be a
 * PaymentSessionHolderImpl and params an OrderScreenStateHolder, since the constructor casts both.
 * handleEvent records an analytics event when the view appears and passes every other event to the
 * base class.
 */
package app.payment;

import async.Scope;
import flow.StartPolicy;
import flow.StateStream;
import flow.Stream;
import flow.Streams;

import kotlin.Unit;

public final class StatusSuccessViewModel extends BaseEventViewModel {
   public final StateStream stateFlow;
   public final StateStream balanceFlow;
   public final Stream errorFlow;

   public StatusSuccessViewModel(
      PresenterContext presenterContext,
      PaymentSessionHolder sessionHolder,
      EventChannel eventChannel,
      PaymentHints paymentHints,
      FeatureFlags featureFlags,
      Params params,
      PaymentState paymentState
   ) {
      super(presenterContext, sessionHolder, eventChannel);
      // Any other holder type throws ClassCastException here, before any stream is built, because
      // the streams below read fields that only this implementation exposes.
      PaymentSessionHolderImpl session = (PaymentSessionHolderImpl)sessionHolder;
      Stream strategies = Streams.map(session.strategyFlow, new StrategyMapper(null));
      Scope scope = androidx.lifecycle.k1_2.a(this);
      StartPolicy.Companion startPolicy = StartPolicy.Companion;
      // Strategies are turned into one state stream on this view model's scope, so stateFlow and
      // balanceFlow both read the same instance instead of mapping strategyFlow twice.
      StateStream strategyState = Streams.stateIn(strategies, scope, StartPolicy.Companion.whileSubscribed(startPolicy, 0L, 0L, 3, null), null);
      // Cards, the shared strategy state and the order are combined through
      // PaySuccessMessageBuilder, which also receives the hints, payment state and params.
      this.stateFlow = Streams.stateIn(
         Streams.combine(
            Streams.asReadOnly(session.cardsFlow),
            strategyState,
            session.orderFlow,
            new PaySuccessMessageBuilder(paymentHints, paymentState, params, null)
         ),
         androidx.lifecycle.k1_2.a(this),
         StartPolicy.Companion.whileSubscribed(startPolicy, 0L, 0L, 3, null),
         null
      );
      // Null strategy states are filtered out before BalanceMapper runs, so the mapper only sees
      // present strategies.
      this.balanceFlow = Streams.stateIn(
         Streams.map(Streams.filterNotNull(strategyState), new BalanceMapper(paymentHints, null)),
         androidx.lifecycle.k1_2.a(this),
         StartPolicy.Companion.whileSubscribed(startPolicy, 0L, 0L, 3, null),
         null
      );
      // Unlike the other two, errorFlow is not turned into a state stream; it combines the order
      // screen state, session status and features through BonusPrecalculator.
      this.errorFlow = Streams.combine(
         ((OrderScreenStateHolder)params).getStateFlow(),
         session.sessionStatusFlow,
         session.featuresFlow,
         new BonusPrecalculator(featureFlags, null)
      );
   }

   @Override
   public final Unit handleEvent(ScreenEvent event) {
      // Appearance is tracked here and not forwarded, so the base class never handles
      // AppearedEvent.
      if (event instanceof AppearedEvent) {
         BaseEventViewModel.trackEvent(this, AnalyticsEvent.LC_STATUS_SUCCESS_VIEW_APPEARED);
         return Unit.INSTANCE;
      } else {
         return super.handleEvent(event);
      }
   }
}
