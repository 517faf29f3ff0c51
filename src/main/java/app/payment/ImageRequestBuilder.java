package app.payment;

public final class ImageRequestBuilder implements coil3.request.ImageRequest.Listener {
}
