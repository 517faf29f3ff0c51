package app.payment

import android.os.SystemClock

/**
 * Binds a helper item's title and forwards taps on its container to onClick.
 */
internal class ActionItemBinder(
        private val binding: ActionItemBinding,
        val onClick: (HintHelperItem) -> Unit
) : ViewBindingHolder(binding) {

    override fun bind(item: Any) {
        item as HintHelperItem
        binding.title.text = TextResolver.resolve(item.text, binding.root.context)

        // Kept per bind call, so each rebinding starts a fresh tap history.
        var lastClickTime = 0L
        binding.container.setOnClickListener {
            // Remembers the moment of the last handled tap so the same tap is not handled twice
            val now = SystemClock.elapsedRealtime()
            // A second tap within 400 ms of the last handled one is dropped.
            if (now - lastClickTime >= 400L) {
                lastClickTime = now
                onClick.invoke(item)
            }
        }
    }
}
