package org.koin.generated.DefaultKy;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import m3.v4_2;

import sid.sdk.ui.models.ELKColorModel;

/**
 * Converts response colors to ELKColorModel and models to Compose colors; an unusable color gives
 * a fallback color instead of an exception.
 */
public abstract class ELKColorExtensionsKt {
    public static final ELKColorModel toColorModel(ColorResponse response) {
        String hex = response.hex;
        // only '#' followed by 6 or 8 characters is accepted
        if (hex == null || !StringsKt.X(hex, "#", false, 2, null) || hex.length() != 7 && hex.length() != 9) {
            hex = null;
        }
        // A missing or malformed hex makes the whole result null, whatever transparent holds.
        if (hex == null) {
            return null;
        }
        Float transparent = response.transparent;
        // A missing transparent value means fully opaque, 1.0.
        float alpha = transparent != null ? transparent.floatValue() : 1.0F;
        return new ELKColorModel(hex, alpha);
    }

    /**
     * The color is recomputed only when `changed` is true or nothing is stored yet, so onError
     * runs only then; a null model gives the fallback without calling onError.
     */
    public static final long getColorOrDo(ELKColorModel model, Function0 onError, m3.l_2 composer) {
        composer.C(1303983496);
        if (m3.v_2.P()) {
            m3.v_2.Y(1303983496, 48, -1, "sid.sdk.ui.models.utils.getColorOrDo (ELKColorExtensions.kt:36)");
        }
        boolean changed = composer.V(model);
        Object remembered = composer.D();
        if (changed || remembered == m3.l_2.a.a()) {
            h4.r1_2 composeColor;
            long color;
            if (model != null && (composeColor = toComposeColorOrNull(model, onError)) != null) {
                color = composeColor.A();
            } else {
                color = h4.r1_2.b.e();
            }
            remembered = v4_2.i(h4.r1_2.m(color), null, 2, null);
            composer.t(remembered);
        }
        long result = ((h4.r1_2) ((m3.c2_2) remembered).getValue()).A();
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return result;
    }

    /**
     * Any Throwable from parsing, such as a string Color.parseColor rejects, is caught: onError
     * runs first, then the error is logged and the fallback color is returned.
     */
    public static final h4.r1_2 toComposeColorOrNull(ELKColorModel model, Function0 onError) {
        if (model == null) {
            return null;
        }
        Object result;
        try {
            yk.t.a_2 companion = yk.t.b;
            long parsed = h4.s1_2.b(Color.parseColor(model.getHex$SIDSDK_release()));
            // Transparent replaces alpha only when it differs from 1.0 and isInRange holds;
            // otherwise the parsed color, including alpha from #AARRGGBB, is kept.
            result = yk.t.b(h4.r1_2.m(model.getTransparent$SIDSDK_release() != 1.0F && model.isInRange$SIDSDK_release()
                    ? h4.r1_2.q(parsed, model.getTransparent$SIDSDK_release(), 0.0F, 0.0F, 0.0F, 14, null) : parsed));
        } catch (Throwable e) {
            yk.t.a_2 companion = yk.t.b;
            result = yk.t.b(yk.u_2.a(e));
        }
        Throwable error = yk.t.e(result);
        if (error != null) {
            onError.invoke();
            Logger2.logError("ELKColorModel", error.toString(), false, 12);
        }
        Object value = result;
        if (yk.t.g(result)) {
            value = null;
        }
        h4.r1_2 color = (h4.r1_2) value;
        if (value == null) {
            color = h4.r1_2.m(h4.r1_2.b.e());
        }
        return color;
    }
}
