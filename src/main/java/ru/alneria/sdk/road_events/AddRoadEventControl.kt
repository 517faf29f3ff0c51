/*
 * Base view for road-event card controls that binds a subclass to an AddRoadEventCardModel only
 * while the view is in a window. attachToModel runs when a model is set while attached, or when
 * the view attaches with a model already set. Detaching or replacing the model calls
 * detachFromModel, which closes and clears everything subclasses added to closeables.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Представление для UI-меню добавления события на дороге
 */
public abstract class AddRoadEventControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Модель для управления картой добавления события на дороге
     */
    public var model: AddRoadEventCardModel? = null
        set(value) {
            // Setting the same model again is ignored, so it is never attached twice.
            if (field != value) {
                if (field != null) {
                    detachFromModel()
                }
                field = value
                if (value != null && isAttachedToWindow) {
                    attachToModel(value)
                }
            }
        }

    protected val closeables = mutableListOf<AutoCloseable>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        model?.let {
            attachToModel(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromModel()
    }

    protected abstract fun attachToModel(model: AddRoadEventCardModel)

    protected open fun detachFromModel() {
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
