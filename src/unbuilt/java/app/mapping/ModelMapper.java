/*
 * Creates a PromoCodeApi from src through ResponseParser.INSTANCE, then passes it through i_2.e.
 */
package app.mapping;

import fj.d_2;
import fj.i_2;

import nr.x_2;

import promo.PromoCodeApi;

public final class ModelMapper implements d_2<PromoCodeApi> {
    public static PromoCodeApi provide(x_2 src) {
        return i_2.e(ResponseParser.INSTANCE.create(src));
    }
}
