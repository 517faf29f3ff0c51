package ru.fendatia.cbr.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.fendatia.cbr.R;

/**
 * A list row of the SDK (intro items, documents, moderator comments): an icon, a title and a
 * subtitle, an end icon, and the state of the step that it stands for. Written in Java so that its
 * callers can use both the setters and the property form of the texts and icons.
 */
public class CBRStepView extends CBRStepStateLayout {

    public CBRStepView(@NonNull Context context) {
        this(context, null);
    }

    public CBRStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBRStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CBRStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.cbr_layout_step_view, this, true);
    }

    @Nullable
    public CharSequence getTitle() {
        return this.<TextView>findViewById(R.id.cbr_step_title).getText();
    }

    public void setTitle(@Nullable CharSequence title) {
        showText(R.id.cbr_step_title, title);
    }

    @Nullable
    public CharSequence getSubtitle() {
        return this.<TextView>findViewById(R.id.cbr_step_subtitle).getText();
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        showText(R.id.cbr_step_subtitle, subtitle);
    }

    @Nullable
    public Drawable getIconStart() {
        return this.<ImageView>findViewById(R.id.cbr_step_icon_start).getDrawable();
    }

    public void setIconStart(@Nullable Drawable icon) {
        showIcon(R.id.cbr_step_icon_start, icon);
    }

    @Nullable
    public Drawable getIconEnd() {
        return this.<ImageView>findViewById(R.id.cbr_step_icon_end).getDrawable();
    }

    public void setIconEnd(@Nullable Drawable icon) {
        showIcon(R.id.cbr_step_icon_end, icon);
    }

    private void showText(int id, @Nullable CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showIcon(int id, @Nullable Drawable icon) {
        ImageView view = findViewById(id);
        view.setImageDrawable(icon);
        view.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }
}
