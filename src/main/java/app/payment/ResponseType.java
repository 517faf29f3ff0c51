/*
 * Enumerates six response kinds, such as session id, card list and BNPL plan.
 */
package app.payment;

public enum ResponseType {
    SESSION_ID,
    LIST_OF_CARDS,
    BNPL_PLAN,
    ALL_RESPONSES,
    ALL,
    MERCHANT_DATA
}
