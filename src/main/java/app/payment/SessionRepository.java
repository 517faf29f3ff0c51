/*
 * BaseRepository subtype that stores the given Interactor in its public repository field.
 */
package app.payment;

public final class SessionRepository extends BaseRepository {
    public final Interactor repository;

    public SessionRepository(Interactor interactor, PaymentSessionHolder paymentSessionHolder) {
        this.repository = interactor;
    }
}
