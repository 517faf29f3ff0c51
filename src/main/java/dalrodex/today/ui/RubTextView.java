/*
 * Shows non-null text only after passing it through TextTransformer.transform with this view's
 * context.
 */
package dalrodex.today.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import text.TextTransformer;

public class RubTextView extends AppCompatTextView {

    public RubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null skips the transformer and reaches TextView unchanged.
        if (text == null) {
            super.setText(text, type);
        } else {
            super.setText(TextTransformer.transform(text, getContext()), type);
        }
    }
}
