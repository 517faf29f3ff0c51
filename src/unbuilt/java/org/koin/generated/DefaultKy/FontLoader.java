/*
 * Builds single-font FontFamily values for the semi-bold and medium font resource ids held in the
 * stored preferences, returning null when no id is set or loading fails. Both getters share two
 * synchronized lazies: one yields a Context, the other the object the preferences are read from.
 * The two getters differ only in which id getter and FontWeight call they use.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import app.ui.attrs.ResourcesCompat;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import n5.ResourceFontKt;
import sid.sdk.global.models.SIDFonts;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class FontLoader {
   public static final Lazy contextLazy;
   public static final Lazy stateLazy;

   static {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      contextLazy = LazyKt.b(mode, ContextLazyInitializer.INSTANCE);
      stateLazy = LazyKt.b(mode, StateLazyInitializer.INSTANCE);
   }

   public static final FontFamily getSemiBoldFont() {
      // This lookup and its casts run outside the try, so a failure here reaches the caller
      // instead of turning into null.
      SIDFonts fonts = ((ColorModeHolder) (WebAuthTag) stateLazy.getValue()).getStore().getPreferences().getFonts();

      Object fontResult;
      try {
         Number semiBoldResId = fonts.getSemiBoldResID();
         if (semiBoldResId != null) {
            int resId = semiBoldResId.intValue();
            // resolve the resource first so a bad id fails inside the try
            ResourcesCompat.h((Context) contextLazy.getValue(), resId);
         }

         Integer semiBoldId = fonts.getSemiBoldResID();
         // A missing id returns null straight from inside the try, skipping the FontError log
         // below.
         if (semiBoldId == null) {
            return null;
         }

         int resId = semiBoldId;
         int style = FontStyle.b.b();
         fontResult = Result.b(ResourceFontKt.b(resId, FontWeight.b.f(), style, 0, 8, null));
      } catch (Throwable e) {
         // Any throwable, including one from resolving the resource, is stored as a failure result
         // instead of propagating.
         fontResult = Result.b(ResultKt.createFailure(e));
      }

      Font font = (Font) (Result.g(fontResult) ? null : fontResult);
      // When no Font came out, the id is logged under FontError and null is returned.
      if (font == null) {
         Logger.log("FontError", "Шрифт id - " + fonts.getSemiBoldResID() + ", загружен неуспешно");
         return null;
      }

      return FontFamilyKt.a(font);
   }

   public static final FontFamily getMediumFont() {
      // Follows the same steps as getSemiBoldFont, using the medium id.
      SIDFonts fonts = ((ColorModeHolder) (WebAuthTag) stateLazy.getValue()).getStore().getPreferences().getFonts();

      Object fontResult;
      try {
         Number mediumResId = fonts.getMediumResID();
         if (mediumResId != null) {
            int resId = mediumResId.intValue();
            // resolve the resource first so a bad id fails inside the try
            ResourcesCompat.h((Context) contextLazy.getValue(), resId);
         }

         Integer mediumId = fonts.getMediumResID();
         if (mediumId == null) {
            return null;
         }

         int resId = mediumId;
         int style = FontStyle.b.b();
         fontResult = Result.b(ResourceFontKt.b(resId, FontWeight.b.e(), style, 0, 8, null));
      } catch (Throwable e) {
         fontResult = Result.b(ResultKt.createFailure(e));
      }

      Font font = (Font) (Result.g(fontResult) ? null : fontResult);
      if (font == null) {
         Logger.log("FontError", "Шрифт id - " + fonts.getMediumResID() + ", загружен неуспешно");
         return null;
      }

      return FontFamilyKt.a(font);
   }
}
