/*
 * Holds the per-flag state of the payment SDK in a mutable map keyed by FeatureFlag, next to three
 * typed state fields. Each listed flag starts mapped to null, so readers such as OrderMapper check
 * the type of what they fetch before they use it.
 */
package app.payment;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class FeatureFlags {
    /**
     * mutableMapOf builds an insertion-ordered LinkedHashMap. All twenty-three flags are keys from
     * the start, so containsKey is true for each of them, and get returns null both for a listed
     * flag that has no state yet and for an unlisted key.
     */
    public final Map states = MapsKt.mutableMapOf(
            TuplesKt.to(FeatureFlag.REFRESH_TOKEN, null),
            TuplesKt.to(FeatureFlag.BNPL, null),
            TuplesKt.to(FeatureFlag.COMPOUND_WALLET, null),
            TuplesKt.to(FeatureFlag.CARD_BALANCE, null),
            TuplesKt.to(FeatureFlag.CARD_HELPER_BNPL, null),
            TuplesKt.to(FeatureFlag.CARD_HELPER_SBP, null),
            TuplesKt.to(FeatureFlag.CARD_HELPER_CREDIT, null),
            TuplesKt.to(FeatureFlag.CARD_HELPER_DEBIT, null),
            TuplesKt.to(FeatureFlag.RETRIES, null),
            TuplesKt.to(FeatureFlag.S_BONUSES, null),
            TuplesKt.to(FeatureFlag.S_BONUSES_PAYMENT, null),
            TuplesKt.to(FeatureFlag.CARD_LIST_SORT, null),
            TuplesKt.to(FeatureFlag.USE_CACHED_CARDS_LIST, null),
            TuplesKt.to(FeatureFlag.SSL, null),
            TuplesKt.to(FeatureFlag.DYNATRACE_METRICS, null),
            TuplesKt.to(FeatureFlag.CLICKSTREAM_METRICS, null),
            TuplesKt.to(FeatureFlag.LOCAL_SESSION_ID, null),
            TuplesKt.to(FeatureFlag.SEAMLESS_AUTHORIZATION, null),
            TuplesKt.to(FeatureFlag.PAY_BINDING, null),
            TuplesKt.to(FeatureFlag.S_BONUSES_PAYMENT_V2, null),
            TuplesKt.to(FeatureFlag.PHONE_NUMBER_AUTH, null),
            TuplesKt.to(FeatureFlag.APP_AUTH, null),
            TuplesKt.to(FeatureFlag.PHONE_NUMBER_AUTH_SSL, null)
    );

    public VisibilityState compoundWalletState;

    public ConditionEvaluator bonusesState;

    public TokenState tokenState;
}
