/*
 * Subclass of Glide's request builder type whose overrides each call the superclass and cast the
 * result back to GlideRequestBuilder, so a chain of calls keeps this type and its extra methods.
 * Each cast holds only while the superclass returns a GlideRequestBuilder, normally this instance;
 * otherwise it throws ClassCastException. The one method without @Override, timeout, exposes
 * super.p0 under a readable name. The constructor is package-private, and GlideRequests creates
 * instances through its c method.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.a_2;
import com.bumptech.glide.request.h_2;

import kc.e_2;
import kc.f_2;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.k_2<TranscodeType> implements Cloneable {

	/**
	 * Arguments pass unchanged to the superclass in the same order.
	 */
	GlideRequestBuilder(@NonNull com.bumptech.glide.c_2 glide, @NonNull com.bumptech.glide.l_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> v0(h_2<TranscodeType> requestListener) {
		return (GlideRequestBuilder<TranscodeType>) super.v0(requestListener);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> a(@NonNull a_2<?> requestOptions) {
		return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> h() {
		return (GlideRequestBuilder<TranscodeType>) super.h();
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> clone() {
		// Cloneable allows super.clone, and the cast lets the copy go on chaining as a
		// GlideRequestBuilder.
		return (GlideRequestBuilder<TranscodeType>) super.clone();
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> j(@NonNull Class<?> resourceClass) {
		return (GlideRequestBuilder<TranscodeType>) super.j(resourceClass);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> k(@NonNull mc.a_2 strategy) {
		return (GlideRequestBuilder<TranscodeType>) super.k(strategy);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> l(@NonNull com.bumptech.glide.load.resource.bitmap.l_2 downsampleStrategy) {
		return  (GlideRequestBuilder<TranscodeType>) super.l(downsampleStrategy);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> m(int drawableRes) {
		return (GlideRequestBuilder<TranscodeType>) super.m(drawableRes);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> n(Drawable drawable) {
		return (GlideRequestBuilder<TranscodeType>) super.n(drawable);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> M0(h_2<TranscodeType> requestListener) {
		return (GlideRequestBuilder<TranscodeType>) super.M0(requestListener);
	}

	/**
	 * N0, O0, P0 and Q0 each take one model type: a Uri, an Integer, any Object and a String.
	 */
	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> N0(Uri uri) {
		return (GlideRequestBuilder<TranscodeType>) super.N0(uri);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> O0(Integer resourceId) {
		return (GlideRequestBuilder<TranscodeType>) super.O0(resourceId);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> P0(Object model) {
		return (GlideRequestBuilder<TranscodeType>) super.P0(model);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> Q0(String string) {
		return (GlideRequestBuilder<TranscodeType>) super.Q0(string);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> T() {
		return (GlideRequestBuilder<TranscodeType>) super.T();
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> U() {
		return (GlideRequestBuilder<TranscodeType>) super.U();
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> V() {
		return (GlideRequestBuilder<TranscodeType>) super.V();
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> W() {
		return (GlideRequestBuilder<TranscodeType>) super.W();
	}

	/**
	 * Width and height reach super.Z in that order.
	 */
	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> Z(int width, int height) {
		return (GlideRequestBuilder<TranscodeType>) super.Z(width, height);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> b0(int drawableRes) {
		return (GlideRequestBuilder<TranscodeType>) super.b0(drawableRes);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> c0(Drawable drawable) {
		return (GlideRequestBuilder<TranscodeType>) super.c0(drawable);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> d0(@NonNull com.bumptech.glide.h_2 priority) {
		return (GlideRequestBuilder<TranscodeType>) super.d0(priority);
	}

	/**
	 * Y ties the value's type to the option's type parameter, so a mismatched pair fails to
	 * compile.
	 */
	@NonNull
	@Override
	public <Y> GlideRequestBuilder<TranscodeType> j0(@NonNull f_2<Y> option, @NonNull Y value) {
		return (GlideRequestBuilder<TranscodeType>) super.j0(option, value);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> l0(@NonNull e_2 key) {
		return (GlideRequestBuilder<TranscodeType>) super.l0(key);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> m0(float sizeMultiplier) {
		return (GlideRequestBuilder<TranscodeType>) super.m0(sizeMultiplier);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> n0(boolean value) {
		return (GlideRequestBuilder<TranscodeType>) super.n0(value);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> o0(Resources.Theme theme) {
		return (GlideRequestBuilder<TranscodeType>) super.o0(theme);
	}

	@NonNull
	public GlideRequestBuilder<TranscodeType> timeout(int timeout) {
		// Not an override, so the superclass still offers p0 directly; the int goes through
		// unchanged.
		return (GlideRequestBuilder<TranscodeType>) super.p0(timeout);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> s0(@NonNull kc.k_2<Bitmap> transformation) {
		return (GlideRequestBuilder<TranscodeType>) super.s0(transformation);
	}

	@NonNull
	@Override
	public GlideRequestBuilder<TranscodeType> u0(boolean isRequired) {
		return (GlideRequestBuilder<TranscodeType>) super.u0(isRequired);
	}

}
