package app.model;

/**
 * One message of the support chat: a text or an image link, from the bot (outbox) or from the user.
 */
public class ChatMessage {
    private String id;
    private String text;
    private String imageUrl;
    private boolean outbox;

    /** The user's own message, shown before the server answers. */
    public static ChatMessage fromText(String text) {
        ChatMessage message = new ChatMessage();
        message.setText(text);
        return message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isOutbox() {
        return outbox;
    }

    public void setOutbox(boolean outbox) {
        this.outbox = outbox;
    }

    /** The text or the image link, whichever the message holds. */
    public String getLink() {
        return imageUrl != null ? imageUrl : text;
    }
}
