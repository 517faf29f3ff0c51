package app.payment;

public final class ImageRequestBuilder implements pa.i_2.b_2 {
}
