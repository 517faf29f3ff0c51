/*
 * Flow collector that writes each emitted UserData into the holder's views: the name resolved
 * through TextResolver, the icon drawable, and the phone number. Each emission overwrites the
 * values shown before.
 */
package app.payment;

import android.content.Context;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class ReceiptEmitter implements FlowCollector {
    public final WalletStateHolder binding;
    public final Context context;

    public ReceiptEmitter(WalletStateHolder receiptBinding, Context context) {
        this.binding = receiptBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UserData userData = (UserData) obj;
        this.binding.userName.setText(TextResolver.resolve(userData.getName(), this.context));
        ShapeableImageView shapeableImageView = this.binding.userIcon;
        // getIcon supplies a drawable resource id, which is loaded with no theme; invalidate then
        // redraws the view with the new image.
        shapeableImageView.setImageDrawable(ResourcesCompat.getDrawable(shapeableImageView.getResources(), userData.getIcon(), null));
        shapeableImageView.invalidate();
        String phone = userData.getPhone();
        // A null phone leaves the phone view's text and visibility as they were. A blank phone
        // hides the view, and any other value shows it.
        if (phone != null) {
            this.binding.userPhone.setText(phone);
            this.binding.userPhone.setVisibility(!StringsKt.isBlank(phone) ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
