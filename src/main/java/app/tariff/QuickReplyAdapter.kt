/*
 * Shows each reply as a TextView inflated from item_quick_reply. A tap passes that reply's text to
 * presenter.sendText.
 */
package app.tariff

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.QuickReply
import app.peldedex.PeldeDexPresenter
import dalrodex.today.R

/** The replies the bot offers; a tap sends the reply's text. */
class QuickReplyAdapter(
    private val context: Context,
    private val presenter: PeldeDexPresenter,
    private val replies: List<QuickReply>,
) : RecyclerView.Adapter<QuickReplyAdapter.ReplyHolder>() {

    class ReplyHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast requires the layout's root view to be a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_reply, parent, false) as TextView)

    override fun onBindViewHolder(holder: ReplyHolder, position: Int) {
        val reply = replies[position]
        holder.text.text = reply.text
        /**
         * The listener is replaced on every bind and captures this position's reply, so a recycled
         * row sends its current text.
         */
        holder.text.setOnClickListener { presenter.sendText(reply.text) }
    }

    override fun getItemCount() = replies.size
}
