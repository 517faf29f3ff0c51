/*
 * Binds a SingleHelperBannerItem into a BannerItemBinding and sets its title and text. If the SDK
 * component exists, it also loads the item's icon URL into the image view. A debounced tap on the
 * click area opens a dialog with the item's header and text, but only when the holder factory is
 * one of six concrete implementations. For any other factory type the tap does nothing. Items are
 * identified by hashCode, and only SingleHelperBannerItem instances match this delegate.
 */
package app.payment

import android.view.View

import spay.sdk.SPaySdkApp

class CardItemDelegate2(
    private val holderFactory: HolderFactory
) : DelegateItem<SingleHelperBannerItem, BannerItemBinding>(BannerItemBindingFactory) {

    override fun bind(holder: BannerItemBinding, binding: SingleHelperBannerItem) {
        // If the SDK component or its image loader is null, the icon is not loaded, but the title,
        // text and click handler are still set.
        val sdkComponent = SPaySdkApp.instance.sdkComponent
        sdkComponent?.imageLoaderComponent()?.load(
            data = binding.iconUrl,
            imageView = holder.image
        )

        holder.title.text = binding.header
        holder.text.text = binding.text

        holder.clickArea.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Each branch smart-casts holderFactory to its implementation to reach showDialog.
                // The when has no else branch, so an unlisted factory type silently ignores the
                // click.
                when (holderFactory) {
                    is ServiceSettingsHolderFactoryImpl -> {
                        holderFactory.showDialog(
                            binding.header,
                            binding.text
                        )
                    }
                    is ServiceDetailsHolderFactoryImpl -> {
                        holderFactory.showDialog(
                            binding.header,
                            binding.text
                        )
                    }
                    is SummaryHolderFactoryImpl -> {
                        holderFactory.showDialog(
                            binding.header,
                            binding.text
                        )
                    }
                    is ConfirmationHolderFactoryImpl -> {
                        holderFactory.showDialog(
                            binding.header,
                            binding.text
                        )
                    }
                    is PaSStatusHolderFactoryImpl -> {
                        holderFactory.showDialog(
                            binding.header,
                            binding.text
                        )
                    }
                    is PaymentResultHolderFactoryImpl -> {
                        holderFactory.showDialog(
                            binding.header,
                            binding.text
                        )
                    }
                }
            }
        })
    }

    /**
     * Equal items share an id, because the id is the item's hashCode.
     */
    override fun id(item: SingleHelperBannerItem): Int = item.hashCode()

    override fun matches(item: Any): Boolean = item is SingleHelperBannerItem
}
