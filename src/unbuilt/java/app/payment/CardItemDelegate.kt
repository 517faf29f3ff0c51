/*
 * Binds HelperBannerItem values into HelperBannerBinding views: it loads the icon from iconUrl
 * through the SDK image loader, fills in the header and text, and sets a click listener on the row
 * root.
 */
package app.payment

import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Ref
import pa.i_2
import spay.sdk.SPaySdkApp

class CardItemDelegate(
    val binder: CardItemBinder
) : DelegateItem(SpayRvItemHelperBindingInflater) {

    /**
     * The id is the item's hashCode, so equal items share an id; the cast throws for null or any
     * other type.
     */
    override fun itemId(item: Any?): Int = (item as HelperBannerItem).hashCode()

    override fun isForItem(item: Any?): Boolean = item is HelperBannerItem

    override fun bind(binding: ViewBinding, item: Any?) {
        val helperBinding = binding as HelperBannerBinding
        val helperItem = item as HelperBannerItem

        // When sdkComponent is null the icon load is skipped, but the header, text and click
        // listener are still bound.
        SPaySdkApp.instance.sdkComponent?.let { component ->
            val imageLoader = (component as SdkComponentImpl).imageLoader
            // Build the icon request, let the configurer adjust it, then enqueue it
            val request = i_2.a_2(imageLoader.context)
                .d(helperItem.iconUrl)
                .r(helperBinding.icon)
                .apply(ImageRequestConfigurer)
                .a()
            imageLoader.loader.e(request)
        }

        helperBinding.header.text = helperItem.header
        helperBinding.text.text = helperItem.text

        val clickListener = DebouncedClickListener(Ref.LongRef(), this, helperItem)
        helperBinding.root.setOnClickListener(clickListener)
    }
}
