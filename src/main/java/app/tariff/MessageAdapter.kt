/*
 * Binds a list of chat messages, read by position, to rows inflated from item_chat_message. Each
 * row has both a text view and an image view and shows exactly one of them. The image is shown
 * when the message has an image URL, the text otherwise. Because rows are recycled, alignment and
 * visibility are reset on every bind.
 */
package app.tariff

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FileUtils
import app.model.ChatMessage
import dalrodex.today.R

/** The support chat's messages: the bot's on the left, the user's on the right; an image link shows the image. */
class MessageAdapter(
    private val context: Context,
    private val messages: List<ChatMessage>,
) : RecyclerView.Adapter<MessageAdapter.MessageHolder>() {

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes creation fail at once if the layout lacks either id.
         */
        val text: TextView = view.findViewById<TextView>(R.id.chatMessageText)!!
        val image: ImageView = view.findViewById<ImageView>(R.id.chatMessageImage)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = messages[position]
        // Outbox messages align to START, all others to END. The casts below require both views to
        // sit directly in a FrameLayout.
        val gravity = if (message.isOutbox) Gravity.START else Gravity.END
        (holder.text.layoutParams as FrameLayout.LayoutParams).gravity = gravity
        (holder.image.layoutParams as FrameLayout.LayoutParams).gravity = gravity
        val imageUrl = message.imageUrl
        // Both visibilities are set on every bind so a recycled row does not keep the previous
        // message's state.
        holder.text.visibility = if (imageUrl == null) View.VISIBLE else View.GONE
        holder.image.visibility = if (imageUrl == null) View.GONE else View.VISIBLE
        // The text is set even when it is hidden behind an image.
        holder.text.text = message.text
        if (imageUrl != null) FileUtils.loadImage(holder.image, imageUrl)
    }

    override fun getItemCount() = messages.size
}
