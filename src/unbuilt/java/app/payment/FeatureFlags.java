package app.payment;

import java.util.Map;

import common.Tuples;
import kotlin.collections.MapsKt;

public final class FeatureFlags {
    /**
     * Every known flag starts mapped to null, meaning no state yet. Readers must check the type of
     * each value, as resetBonusesPayment does.
     */
    public final Map states = MapsKt.n(
            Tuples.pairOf(FeatureFlag.REFRESH_TOKEN, null),
            Tuples.pairOf(FeatureFlag.BNPL, null),
            Tuples.pairOf(FeatureFlag.COMPOUND_WALLET, null),
            Tuples.pairOf(FeatureFlag.CARD_BALANCE, null),
            Tuples.pairOf(FeatureFlag.CARD_HELPER_BNPL, null),
            Tuples.pairOf(FeatureFlag.CARD_HELPER_SBP, null),
            Tuples.pairOf(FeatureFlag.CARD_HELPER_CREDIT, null),
            Tuples.pairOf(FeatureFlag.CARD_HELPER_DEBIT, null),
            Tuples.pairOf(FeatureFlag.RETRIES, null),
            Tuples.pairOf(FeatureFlag.S_BONUSES, null),
            Tuples.pairOf(FeatureFlag.S_BONUSES_PAYMENT, null),
            Tuples.pairOf(FeatureFlag.CARD_LIST_SORT, null),
            Tuples.pairOf(FeatureFlag.USE_CACHED_CARDS_LIST, null),
            Tuples.pairOf(FeatureFlag.SSL, null),
            Tuples.pairOf(FeatureFlag.DYNATRACE_METRICS, null),
            Tuples.pairOf(FeatureFlag.CLICKSTREAM_METRICS, null),
            Tuples.pairOf(FeatureFlag.LOCAL_SESSION_ID, null),
            Tuples.pairOf(FeatureFlag.SEAMLESS_AUTHORIZATION, null),
            Tuples.pairOf(FeatureFlag.PAY_BINDING, null),
            Tuples.pairOf(FeatureFlag.S_BONUSES_PAYMENT_V2, null),
            Tuples.pairOf(FeatureFlag.PHONE_NUMBER_AUTH, null),
            Tuples.pairOf(FeatureFlag.APP_AUTH, null),
            Tuples.pairOf(FeatureFlag.PHONE_NUMBER_AUTH_SSL, null)
    );

    public VisibilityState compoundWalletState;

    public ConditionEvaluator bonusesState;

    public TokenState tokenState;
}
