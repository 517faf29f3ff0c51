/*
 * Subclass of Glide's request manager type whose factory methods return GlideRequestBuilder, so
 * chains started here keep the app's builder type. c builds each new builder from the inherited
 * glide and context fields with this instance as its manager; the other methods cast superclass
 * results, which works only when those results are GlideRequestBuilder instances. loadUri,
 * loadResourceId and loadAny give readable names to q, r and s. y passes request options to the
 * superclass only as ValuePair instances.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.i_2;

public class GlideRequests extends com.bumptech.glide.l_2 {

	public GlideRequests(
		@NonNull com.bumptech.glide.c_2 glide,
		@NonNull yc.j_2 lifecycle,
		@NonNull yc.p_2 requestTracker,
		@NonNull Context context
	) {
		super(glide, lifecycle, requestTracker, context);
	}

	@NonNull
	@Override
	public <ResourceType> GlideRequestBuilder<ResourceType> c(@NonNull Class<ResourceType> resourceClass) {
		// Inherited field a goes in as the glide argument and b as the context.
		return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<Bitmap> f() {
		return (GlideRequestBuilder<Bitmap>) super.f();
	}

	@NonNull
	@Override
	public GlideRequestBuilder<Drawable> k() {
		return (GlideRequestBuilder<Drawable>) super.k();
	}

	@NonNull
	public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
		return (GlideRequestBuilder<Drawable>) super.q(uri);
	}

	@NonNull
	public GlideRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
		return (GlideRequestBuilder<Drawable>) super.r(resourceId);
	}

	@NonNull
	public GlideRequestBuilder<Drawable> loadAny(Object model) {
		return (GlideRequestBuilder<Drawable>) super.s(model);
	}

	@Override
	@NonNull
	public GlideRequestBuilder<Drawable> t(@NonNull String model) {
		return (GlideRequestBuilder<Drawable>) super.t(model);
	}

	@Override
	protected void y(@NonNull i_2 requestOptions) {
		// options of another type are first applied onto the app's own options class
		if (requestOptions instanceof ValuePair) {
			super.y(requestOptions);
		} else {
			// An object already of ValuePair reaches super.y as is; any other goes in through a
			// new ValuePair, so the caller's object is not the one passed on.
			super.y((new ValuePair()).a(requestOptions));
		}
	}

}
