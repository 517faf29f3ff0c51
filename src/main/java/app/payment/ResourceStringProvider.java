/*
 * Formats a string resource with arguments by wrapping them in a ResourceText and resolving it
 * against the held Context.
 */
package app.payment;

import android.content.Context;

import java.util.Arrays;

public final class ResourceStringProvider {
   public final Context context;

   public ResourceStringProvider(Context context) {
      this.context = context;
   }

   public final String getString(int resourceId, Object... args) {
      // The varargs array is copied and then turned into a list, so later changes to the caller's
      // array do not reach the text.
      Object[] copy = Arrays.copyOf(args, args.length);
      return TextResolver.resolve(new ResourceText(resourceId, kotlin.collections.ArraysKt.toList(copy)), this.context);
   }
}
