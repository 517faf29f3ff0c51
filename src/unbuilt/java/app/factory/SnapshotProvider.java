/*
 * Supplies a PaymentMethodMapper by passing a DebtInfo to CardMapperFactory.instance.create and
 * returning the result through i_2.e.
 */
package app.factory;

import app.designsystem.DebtInfo;
import fj.d_2;
import fj.i_2;
import meltatec.mappers.PaymentMethodMapper;

public final class SnapshotProvider implements d_2<PaymentMethodMapper> {

    public static PaymentMethodMapper provideSnapshot(DebtInfo info) {
        return i_2.e(CardMapperFactory.instance.create(info));
    }
}
