/*
 * Turns a TextSpec into a display string, either from literal text or from an Android string
 * resource, after resolving any TextSpec format arguments first. Any other TextSpec subtype throws
 * NoWhenBranchMatchedException.
 */
package app.payment;

import android.content.Context;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class TextResolver {
    public static final String resolve(TextSpec textSpec, Context context) {
        if (textSpec instanceof Text) {
            return ((Text) textSpec).text.toString();
        }
        if (textSpec instanceof ResourceText) {
            ResourceText resourceText = (ResourceText) textSpec;
            // With no args, the plain resource string is returned without going through
            // formatting.
            if (resourceText.args.isEmpty()) {
                return context.getString(resourceText.resId);
            }
            int size = resourceText.args.size();
            Object[] formatArgs = new Object[size];
            // Nested text specs are resolved before formatting
            for (int i = 0; i < size; i++) {
                Object obj = resourceText.args.get(i);
                if (obj instanceof TextSpec) {
                    obj = resolve((TextSpec) obj, context);
                }
                // Arguments that are not TextSpec pass through unchanged; e.g. args [5, Text "x"]
                // become [5, "x"].
                formatArgs[i] = obj;
            }
            return context.getString(resourceText.resId, Arrays.copyOf(formatArgs, size));
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds a resource reference with no format args, which resolve turns into a plain getString
     * call.
     */
    public static final ResourceText resourceRef(int i) {
        return new ResourceText(i, CollectionsKt.emptyList());
    }
}
