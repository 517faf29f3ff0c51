/*
 * Flow collector that shows promo banner data. It sets the banner text and, if an icon URL is
 * present, sends an image request for that URL through the image loader of the fragment's view
 * model. If the fragment has no view model yet, no icon request is made.
 */
package app.payment;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import pa.ImageRequest;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import spay.ui.LifecycleOwnerRef;

public final class BannerEmitter implements FlowCollector {
    public final PaymentBinding binding;
    public final LifecycleOwnerRef fragment;

    public BannerEmitter(PaymentBinding binding2, LifecycleOwnerRef lifecycleOwnerRef) {
        this.binding = binding2;
        this.fragment = lifecycleOwnerRef;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ListOfCardsResponseBody.PromoInfo.BannerData bannerData = (ListOfCardsResponseBody.PromoInfo.BannerData) obj;
        this.binding.textView.setText(bannerData.getText());
        String iconUrl = bannerData.getIconUrl();
        // Null and empty URLs both skip image loading, so the image view keeps whatever it already
        // shows.
        if (iconUrl != null && iconUrl.length() != 0) {
            AppCompatImageView appCompatImageView = this.binding.imageView;
            LifecycleOwnerRef lifecycleOwnerRef = this.fragment;
            PaymentViewModel2 paymentViewModel2 = lifecycleOwnerRef.viewModel;
            if (paymentViewModel2 == null) {
                paymentViewModel2 = null;
            }
            String iconUrl2 = bannerData.getIconUrl();
            ImageOptions imageOptions = new ImageOptions();
            if (paymentViewModel2 != null) {
                // The configurer, given fresh ImageOptions, adjusts the builder before build. The
                // finished request targets the banner image view and goes to the view model's
                // imageLoader.
                ImageRequestConfigurer configurer = new ImageRequestConfigurer(imageOptions);
                ImageRequest.Builder builder = new ImageRequest.Builder(paymentViewModel2.context).d(iconUrl2).target(appCompatImageView);
                configurer.invoke(builder);
                ImageRequest request = builder.build();
                paymentViewModel2.imageLoader.enqueue(request);
            }
        }
        return Unit.INSTANCE;
    }
}
