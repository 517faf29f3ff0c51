/*
 * Drives a chat screen: it loads the chat history, shows messages and quick replies in two
 * RecyclerViews, sends typed text and camera or gallery photos, and switches between the keyboard
 * and the quick reply panel. setupListeners must run first, because it creates
 * inspectionStateHelper, which the menu, activity results and state saving use, and it starts the
 * first load. The messages and quickReplies lists are shared state: showData replaces them,
 * sendText and appendResponse add to them, and handleSendResponse redraws from them. The
 * suggestion list's tag "0" or "1" records which input mode is active.
 */
package app.peldedex;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.base.BasePresenter;
import chatbot.GetChatBotHistoryUseCase;
import chatbot.SendChatBotPhotoUseCase;
import chatbot.SendChatBotTextUseCase;
import app.designsystem.ColorRes;
import app.designsystem.DrawableResources;
import app.errormapping.ErrorMapper;
import app.helpers.DialogUtils;
import app.helpers.DpUtils;
import app.helpers.FileUtils;
import app.helpers.InspectionStateHelper;
import app.helpers.KeyboardUtils;
import app.helpers.StringUtils;
import okhttp3.MultipartBody;
import kotlinx.serialization.json.JsonElement;
import app.legacy.BlockingGetSessionIdUseCase;
import messaging.MessagingTokenRepository;
import app.model.ChatMessage;
import app.model.QuickReply;
import upload.RequestBodyFactory;
import app.tariff.MessageAdapter;
import app.tariff.QuickReplyAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalrodex.today.AppResourceIds;
import dalrodex.today.activities.other.PeldeDexActivity;
import dalrodex.today.api.response.AttachmentsResponse;
import dalrodex.today.api.response.SendResponse;

public class PeldeDexPresenter extends BasePresenter<AttachmentsResponse, PeldeDexActivity, String> {

    private final BlockingGetSessionIdUseCase session;
    private final GetChatBotHistoryUseCase chatApi;
    private final SendChatBotTextUseCase contentApi;
    private final SendChatBotPhotoUseCase uploadApi;
    private final MessagingTokenRepository analytics;
    /**
     * Stays null until setupListeners runs, which is why saveState and restoreState check it.
     */
    private InspectionStateHelper inspectionStateHelper;
    /**
     * Conversation used for redraws after a send; showData replaces it, and sendText and
     * appendResponse add to it.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Holds only the quick replies of the newest bot answer, because each update replaces it
     * instead of merging into it.
     */
    private ArrayList<QuickReply> quickReplies = new ArrayList<>();

    public PeldeDexPresenter(PeldeDexActivity view, BlockingGetSessionIdUseCase session, GetChatBotHistoryUseCase chatApi, SendChatBotTextUseCase contentApi, SendChatBotPhotoUseCase uploadApi, MessagingTokenRepository analytics, ErrorMapper errorMap) {
        super(view, errorMap);
        this.session = session;
        this.chatApi = chatApi;
        this.contentApi = contentApi;
        this.uploadApi = uploadApi;
        this.analytics = analytics;
    }

    /**
     * Wires the input field, the attach, send and avatar buttons, and then starts the first load
     * with the current session id.
     */
    public void setupListeners() {
        final PeldeDexActivity activity = getActivity();
        final EditText editText = activity.getInputField();
        final ImageView imageView = activity.getAttachButton();
        inspectionStateHelper = new InspectionStateHelper(activity);
        // Returning true means the field's own touch handling never runs; the event is passed on
        // by hand, and it is dropped if the tag is neither "0" nor "1", as happens before the
        // first showMessages.
        editText.setOnTouchListener((v, event) -> {
            Object o = activity.getSuggestionList().getTag();
            // Tag "1": the quick reply panel is open, so touching the field must not bring up the keyboard
            if ("1".equals(o)) {
                // Saved so the field gets its real input type back right after the touch is
                // handled with TYPE_NULL.
                final int inType = editText.getInputType();
                editText.setInputType(InputType.TYPE_NULL);
                editText.onTouchEvent(event);
                editText.setInputType(inType);
            } else if ("0".equals(o)) {
                editText.onTouchEvent(event);
            }
            return true;
        });

        // Toggles between the quick reply panel and the keyboard; showMessages also fires this
        // listener through callOnClick.
        imageView.setOnClickListener(v -> toggleInputMode(activity, imageView, editText, v));
        // The emoji button acts as the send button here.
        activity.getEmojiButton()
                .setOnClickListener((v) -> onSendClick(activity, v));

        activity.getAvatarView()
                .setOnClickListener(this::onMenuClick);
        load(true, getSessionToken());
    }

    @Override
    protected boolean useCache() {
        return true;
    }

    /**
     * Camera and gallery results both end in uploadFile. Their errors open a dialog through
     * showError instead of going to onError.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == InspectionStateHelper.CAMERA_REQUEST && resultCode == RESULT_OK && inspectionStateHelper != null) {
            FileUtils.copyUriToFile(getActivity(), inspectionStateHelper.getPhotoName(), inspectionStateHelper.getPhotoPath(), data, 90)
                    .subscribe((file) -> uploadFile(file), (e) -> showError(e));
        } else if ((requestCode == InspectionStateHelper.CAMERA_REQUEST && resultCode == RESULT_CANCELED)) {
            // A cancelled capture deletes the file that was prepared at the helper's photo path.
            FileUtils.deleteFile(inspectionStateHelper.getPhotoPath());
        }

        // This is a separate if rather than an else, because the gallery request code is checked
        // on its own.
        if (requestCode == InspectionStateHelper.GALLERY_REQUEST && resultCode == RESULT_OK) {
            FileUtils.readUriAsync(getActivity(), data.getData(), 90)
                    .subscribe((file) -> uploadFile(file), (e) -> showError(e));
        }
    }

    @Override
    protected void showData(AttachmentsResponse data, PeldeDexActivity activity) {
        List<ChatMessage> displayItems = data.getDisplayItems();
        List<QuickReply> footerLinks = data.getFooterLinks();

        // Each load brings the full history, so the local lists are replaced by this batch;
        // sendText later redraws from the full lists.
        messages.clear();
        quickReplies.clear();
        messages.addAll(displayItems);
        quickReplies.addAll(footerLinks);

        // The screen is drawn from the response's own lists; the fields hold separate ArrayLists
        // with the same elements.
        showMessages(activity, displayItems, footerLinks);
    }

    /**
     * Keeps the helper's photo state across activity recreation; it does nothing before
     * setupListeners has run.
     */
    public void saveState(Bundle bundle) {
        if (this.inspectionStateHelper != null) {
            this.inspectionStateHelper.saveState(bundle);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (this.inspectionStateHelper != null) {
            this.inspectionStateHelper.restoreState(savedInstanceState);
        }
    }

    /**
     * Chain: messaging token, then a "/start" text, then a history fetch for the same argument,
     * wrapped as AttachmentsResponse.
     */
    @Override
    protected Observable<AttachmentsResponse> createRequest(String carsharingActionType) {
        return analytics.getToken()
                .flatMap((token) -> startChat(carsharingActionType, token));
    }

    /**
     * Blank or null text does nothing. Otherwise the user's message is added to the list, the text
     * is sent, and any chained bot replies are added before handleSendResponse redraws.
     */
    public void sendText(String txt) {
        final PeldeDexActivity activity = getActivity();
        // Trims only non-blank text, so null still reaches the blank check safely; for example, "
        // hi " becomes "hi".
        final String value = StringUtils.isNotBlank(txt) ? txt.trim() : txt;
        final Observable<SendResponse> apiRequest;
        if (StringUtils.isNotBlank(value)) {
            showLoading(activity);
            // Added before the request is made, so the redraw after the response shows it above
            // the bot's replies.
            messages.add(ChatMessage.fromText(value));
            apiRequest = analytics.getToken()
                    .flatMap((token) -> sendTextRequest(value, token));
            getActivity().addSubscription(prepare(apiRequest, true).subscribe(r -> handleSendResponse(activity, r), e -> onError(e)));
        }

    }

    /**
     * Depends on setupListeners having already created inspectionStateHelper.
     */
    private void onMenuClick(View view) {
        inspectionStateHelper.openMenu();
    }

    /**
     * The text is read before the field is cleared, and the field is cleared before the send
     * starts.
     */
    private void onSendClick(PeldeDexActivity activity, View view) {
        String text = activity.getInputField().getText().toString();
        activity.getInputField().setText("");
        sendText(text);
    }

    /**
     * New adapters and layout managers are built on every call instead of updating the old ones.
     * stackFromEnd keeps the newest message at the bottom.
     */
    private void showMessages(PeldeDexActivity activity, List<ChatMessage> displayItems, List<QuickReply> footerLinks) {
        MessageAdapter messageAdapter = new MessageAdapter(activity, displayItems);

        RecyclerView messageList = getActivity().getMessageList();

        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(activity);
        messageLayoutManager.setStackFromEnd(true);

        messageList.setAdapter(messageAdapter);
        messageList.setLayoutManager(messageLayoutManager);

        QuickReplyAdapter quickReplyAdapter = new QuickReplyAdapter(activity, this, footerLinks);
        RecyclerView suggestionList = getActivity().getSuggestionList();
        final int size = footerLinks.size();
        boolean oddNumber = size % 2 == 1;
        final GridLayoutManager layoutManager;
        // Two columns are used only for an odd count of five or more. With 7 replies, positions
        // 0–5 fill three rows in pairs and position 6 spans both columns; 6 replies or 3 replies
        // use one column.
        if (size < 5) {
            layoutManager = new GridLayoutManager(activity, 1);
        } else if (oddNumber == false) {
            layoutManager = new GridLayoutManager(activity, 1);
        } else {
            layoutManager = new GridLayoutManager(activity, 2);
            // The last reply spans both columns
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == size - 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }

        suggestionList.setAdapter(quickReplyAdapter);
        suggestionList.setLayoutManager(layoutManager);
        View view = activity.getAttachButton();

        // The tag is set to the opposite of the wanted mode because callOnClick runs
        // toggleInputMode, which flips it. With replies, "0" opens the panel if the adapter
        // reports items; with no replies, "1" brings up the keyboard.
        if (size > 0) {
            activity.getSuggestionList().setTag("0");
            view.callOnClick();
        } else {
            activity.getSuggestionList().setTag("1");
            view.callOnClick();
        }

    }

    /**
     * Uploads the file as a part named "photo". The response is the full history, which showData
     * then uses to replace both lists.
     */
    private void uploadFile(File file) {
        final PeldeDexActivity activity = getActivity();
        showLoading(activity);
        MultipartBody.Part email = RequestBodyFactory.INSTANCE.createPart(file.getAbsolutePath(), "photo");
        Observable<AttachmentsResponse> apiRequest = analytics.getToken()
                .flatMap((token) -> uploadPhoto(email, file, token));
        getActivity().addSubscription(prepare(apiRequest, true).subscribe(r -> handleSupportResponse(activity, r), e -> onError(e)));
    }

    /**
     * The reply to "/start" is passed on but never read; only the history fetched afterwards
     * becomes the result.
     */
    private ObservableSource startChat(String value, String token) throws Exception {
        return contentApi.sendText("/start", token, "android", value)
                .flatMap((j) -> loadStartResponse(token, value, j));
    }

    /**
     * The local file is deleted only after the upload emits a reply, so a failed upload leaves the
     * file in place. Only the history fetched next becomes the result.
     */
    private ObservableSource uploadPhoto(MultipartBody.Part email, final File file, String token) throws Exception {
        return uploadApi.sendPhoto(null, email, token, "android", getSessionToken())
                .map((j) -> {
                    FileUtils.deleteFile(file.getAbsolutePath());
                    return j;
                })
                .flatMap((j) -> loadSession(token, j))
                .flatMap((j) -> Observable.just(new AttachmentsResponse(j)));
    }

    /**
     * Read again for every request instead of being cached in a field.
     */
    private String getSessionToken() {
        return session.invoke();
    }

    private ObservableSource loadStartResponse(String token, String sessionId, JsonElement orderAvailability) throws Exception {
        return chatApi.history(token, "android", sessionId)
                .flatMap((r) -> Observable.just(new AttachmentsResponse(r)));
    }

    /**
     * Ignores the upload reply and returns the raw history JSON for the current session id.
     */
    private ObservableSource<JsonElement> loadSession(String token, JsonElement orderAvailability) throws Exception {
        return chatApi.history(token, "android", getSessionToken());
    }

    /**
     * A fresh history replaces both lists through showData.
     */
    private void handleSupportResponse(PeldeDexActivity activity, AttachmentsResponse response) throws Exception {
        hideLoading(activity);
        showData(response, activity);
    }

    /**
     * The response argument is not read; appendResponse has already put every reply into the
     * fields during the chain.
     */
    private void handleSendResponse(PeldeDexActivity activity, SendResponse response) throws Exception {
        hideLoading(activity);
        showMessages(getActivity(), messages, quickReplies);
    }

    private Observable<SendResponse> sendRequest(SendResponse send, String token) {
        final Observable<SendResponse> apiRequest;
        // needsSession asks for one more empty send with the session id. Each reply is appended on
        // the main thread and fed back here, so the bot can answer in a chain until a reply no
        // longer needs it.
        if (send.needsSession()) {
            // A null text is sent together with the session id; the reply is wrapped, added on the
            // main thread, and fed back into sendRequest through sendOnUpload.
            apiRequest = contentApi.sendText(null, token, "android", getSessionToken())
                    .flatMap((j) -> Observable.just(new SendResponse(j)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((j) -> appendResponse(j))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap((j) -> sendOnUpload(token, j));
        } else {
            // Terminal case: the reply is added without a new request, which ends the recursion.
            apiRequest = Observable.just(send)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((j) -> appendResponse(j));
        }
        return apiRequest;
    }

    /**
     * Skips a reply whose message id matches the last message's id, ignoring case, and the quick
     * replies stay unchanged in that case. For example, a last id "a1" and a reply id "A1" means
     * the reply is skipped; a null last id always lets the reply be added.
     */
    private void appendResponse(SendResponse j) {
        final ChatMessage message = j.getMessage();

        if (messages.size() > 0) {
            ChatMessage previousMessage = messages.get(messages.size() - 1);

            if (previousMessage.getId() != null && previousMessage.getId().equalsIgnoreCase(message.getId())) {
                return;
            }
        }

        messages.add(message);
        // Quick replies follow the newest added bot answer only.
        quickReplies.clear();
        quickReplies.addAll(j.getQuickReplies());

    }

    /**
     * Used for each reply chained inside sendRequest; it only delegates.
     */
    private ObservableSource sendOnUpload(String carsharingActionType, SendResponse orderAvailability) throws Exception {
        return sendRequest(orderAvailability, carsharingActionType);
    }

    /**
     * Used for the first reply of a text send; it delegates the same way as sendOnUpload.
     */
    private ObservableSource sendFollowUp(String carsharingActionType, SendResponse orderAvailability) throws Exception {
        return sendRequest(orderAvailability, carsharingActionType);
    }

    /**
     * Chain: send the text with the current session id, wrap the reply as SendResponse, then
     * resolve any needsSession follow-ups.
     */
    private ObservableSource sendTextRequest(String value, String token) throws Exception {
        return contentApi.sendText(value, token, "android", getSessionToken())
                .flatMap((j) -> Observable.just(new SendResponse(j)))
                .flatMap((j) -> sendFollowUp(token, j));
    }

    /**
     * Shows a dialog only when the mapped API error has a message; errors without a message are
     * silently dropped. The button callback does nothing.
     */
    private void showError(Throwable e) {
        String message = ErrorMapper.toDalroDexException(e).toApiError().getMessage();
        if (message != null) {
            DialogUtils.createConfirmDialog(getActivity(), getActivity().getString(AppResourceIds.dialogTitle), message,
                    getActivity().getString(AppResourceIds.messageDialogButton), ColorRes.accent, () -> {
                        return null;
                    }).show();
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the view's parent must be a RelativeLayout or a
     * ClassCastException is thrown; the height is given in dp and converted to pixels.
     */
    private void setImageHeight(int height, View view, Context context) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = DpUtils.dpToPx(height, context);
        view.setLayoutParams(params);
    }

    /**
     * With tag "0" and at least one reply, it opens the panel: comment icon, keyboard hidden, 210
     * dp list height, tag "1". With tag "1", it shows the keyboard: row icon, 250 dp, tag "0". Any
     * other tag is ignored.
     */
    private void toggleInputMode(PeldeDexActivity activity, ImageView imageView, EditText editText, View v) {
        Object o = activity.getSuggestionList().getTag();
        if ("0".equals(o)) {
            final RecyclerView.Adapter adapter = activity.getSuggestionList().getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                imageView.setImageResource(DrawableResources.commentIcon);
                KeyboardUtils.hideKeyboard(editText, activity);
                setImageHeight(210, activity.getSuggestionList(), activity);
                activity.getSuggestionList().setTag("1");
            }

        } else if ("1".equals(o)) {
            imageView.setImageResource(DrawableResources.rowIcon);
            KeyboardUtils.showKeyboard(editText, activity);
            setImageHeight(250, activity.getSuggestionList(), activity);
            activity.getSuggestionList().setTag("0");
        }
    }
}
