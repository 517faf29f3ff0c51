/*
 * Hosts a chat screen built on the search screen layout and hands its behaviour to a presenter.
 * onCreate turns on edge-to-edge drawing, inflates the binding and sets it as content. initViews
 * then fits the toolbar and suggestion list around the system bars, builds the presenter from the
 * injected use cases and lets it set up its listeners. Saved state, restored state and activity
 * results are forwarded to that presenter, and its Rx subscriptions are collected here and cleared
 * in onDestroy. Back presses and the toolbar's navigation icon both end the screen through the
 * same path.
 */
package dalrodex.today.activities.other

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.errormapping.ErrorMapper
import app.legacy.BlockingGetSessionIdUseCase
import chatbot.GetChatBotHistoryUseCase
import chatbot.SendChatBotPhotoUseCase
import chatbot.SendChatBotTextUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import messaging.MessagingTokenRepository
import app.peldedex.PeldeDexPresenter
import dalrodex.today.analyticsV2.domain.tracker.sidebar.ChatbotScreenTracker
import app.binding.SearchScreenBinding

class PeldeDexActivity : BasePeldeDexActivity() {

    @Inject
    lateinit var sessionIdUseCase: BlockingGetSessionIdUseCase

    @Inject
    lateinit var sendTextUseCase: SendChatBotTextUseCase

    @Inject
    lateinit var sendPhotoUseCase: SendChatBotPhotoUseCase

    @Inject
    lateinit var historyUseCase: GetChatBotHistoryUseCase

    @Inject
    lateinit var messagingTokenRepository: MessagingTokenRepository

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var sidebarTracker: ChatbotScreenTracker

    /**
     * Null until initViews runs; the lifecycle callbacks below use a safe call, so they forward
     * nothing while it is null.
     */
    private var presenter: PeldeDexPresenter? = null
    private var binding: SearchScreenBinding? = null
    /**
     * Holds the disposables handed over by addSubscription until onDestroy clears them.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * These accessors read the binding on every call, so each returns null until onCreate has
     * inflated it.
     */
    val attachButton: ImageView? get() = binding?.trailingIcon
    val inputField: EditText? get() = binding?.searchInput
    val avatarView: ImageView? get() = binding?.leadingIcon
    val emojiButton: ImageView? get() = binding?.clearButton
    val messageList: RecyclerView? get() = binding?.resultsList
    val suggestionList: RecyclerView? get() = binding?.contentList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        binding?.root?.let { ViewCompat.requestApplyInsets(it) }
        // Inflation has to come before setContentView and initViews, because initViews
        // dereferences the binding and suggestionList with !!.
        binding = SearchScreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initViews()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // The callback is registered with this activity as its lifecycle owner. It replaces the
        // default back handling with performNavigateUp.
        onBackPressedDispatcher.addCallback(this) {
            performNavigateUp()
        }
    }

    /**
     * The back callback and the toolbar's navigation icon both come here, so either one reaches
     * the tracker before the activity finishes.
     */
    private fun performNavigateUp() {
        sidebarTracker.getScreenFlow()
        finish()
    }

    private fun initViews() {
        // The toolbar takes the top system-bar inset as its top padding and keeps its other three
        // paddings. For example, a 24 px status bar sets the top padding to 24, whatever it was
        // before. Returning CONSUMED keeps the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemInsets.top, view.paddingRight, view.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }

        // The suggestion list takes the bottom inset instead, so its last items stay above the
        // navigation bar. A 48 px bar sets its bottom padding to 48.
        ViewCompat.setOnApplyWindowInsetsListener(suggestionList!!) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding?.toolbar?.setNavigationOnClickListener { performNavigateUp() }

        sidebarTracker.trackScreenAppeared()

        // The presenter is stored before setupListeners(), so the restore, save and result callbacks below
        // forward to it once setupListeners has run.
        PeldeDexPresenter(this, sessionIdUseCase, historyUseCase, sendTextUseCase, sendPhotoUseCase, messagingTokenRepository, errorMapper)
            .also { presenter = it }.setupListeners()
    }

    /**
     * Runs after onCreate, so the presenter built in initViews is already there to receive the
     * saved bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter?.restoreState(savedInstanceState)
    }

    /**
     * super runs first, so the framework writes its view state before the presenter adds its own
     * entries to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.saveState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.handleActivityResult(requestCode, resultCode, data)
    }

    /** The presenter's requests, disposed with the screen. */
    fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the presenter's pending requests are disposed while
        // the activity is still being torn down.
        subscriptions.clear()
        super.onDestroy()
    }
}
