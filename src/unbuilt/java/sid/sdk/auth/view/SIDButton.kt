/*
 * Renders a sign-in button: a FrameLayout holding an inflated label TextView, a rounded
 * GradientDrawable background and a logo drawable chosen from the measured height. Each look
 * setting comes from the optional SIDButtonModel when that field is non-null, and from styled XML
 * attributes otherwise. initView reads both during construction, and onMeasure reads them again.
 * Construction also tries to bind a custom tabs service and, for text types other than
 * LOGIN_SHORT, a loader service. While that loader is bound, the label stays hidden and onDraw
 * holds back the show event; unbindLoaderLater clears the binding on the UI thread. setVisibility
 * can refuse to show the button, based on a coroutine watching CRS.isAuthenticated and on
 * hideObservable.
 */
package sid.sdk.auth.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsClient
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import j.DrawableResources

import java.util.Observer

import kotlin.math.max

import m6.DrawableTint

import org.koin.generated.DefaultKy.AppStateHolder
import org.koin.generated.DefaultKy.AuthStateProvider
import org.koin.generated.DefaultKy.BadgeCallback
import org.koin.generated.DefaultKy.ButtonShow
import org.koin.generated.DefaultKy.ContainerDependency
import org.koin.generated.DefaultKy.DependencyPair
import org.koin.generated.DefaultKy.DeviceInfo
import org.koin.generated.DefaultKy.HideButtonAction
import org.koin.generated.DefaultKy.HideObservable
import org.koin.generated.DefaultKy.LoaderServiceConnection
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.PhoneNumberFormatter
import org.koin.generated.DefaultKy.SecondaryService
import org.koin.generated.DefaultKy.SessionCallback
import org.koin.generated.DefaultKy.SessionCallbackCleaner
import org.koin.generated.DefaultKy.decodeString
import org.koin.generated.DefaultKy.readToken

import sid.sdk.auth.R
import sid.sdk.auth.model.ButtonText
import sid.sdk.auth.model.ButtonType
import sid.sdk.auth.model.SIDButtonModel

class SIDButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val buttonModel: SIDButtonModel? = null
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val AA by inject<SecondaryService>()
    private val GA by inject<DependencyPair>()

    private val GRS by inject<AppStateHolder>()
    private val CRS by inject<AuthStateProvider>()
    private val CS by inject<ContainerDependency>()

    /**
     * Set only by setLoginName after its null and blank checks, and read by updateLoginAsText.
     */
    private var loginName: String? = null

    /**
     * While true, the button is disabled and onDraw keeps restarting the logo animation.
     */
    private var isLoading = false

    /**
     * Bound in initView; its isBound flag gates onDraw, updateLoginAsText and unbindLoaderLater.
     */
    private val loaderServiceConnection = LoaderServiceConnection(this)
    /**
     * Kept after initView because onMeasure and getButtonText read it again, so it must not be
     * used before initView assigns it.
     */
    private lateinit var styledAttributes: TypedArray

    /**
     * Filled with the real display size in initView; onMeasure compares the margins against its
     * widthPixels.
     */
    private var displayMetrics = DisplayMetrics()
    private val logoPadding = resources.getDimensionPixelSize(R.dimen.sid_logo_padding)

    private var calculatedWidth: Int = 0

    /**
     * While hasChanged() is true, setVisibility ignores requests to become VISIBLE.
     */
    public val hideObservable = HideObservable()

    public val stateListener = HideButtonAction(this)

    /**
     * Custom tabs session connection, handed to SessionCallbackCleaner on detach
     */
    private var sessionCallback: SessionCallback? = null

    /**
     * Text shown on the button label
     */
    private var buttonLabel: String? = null

    /**
     * Prevents sending the button show event more than once
     */
    private var isClickPending = false

    /**
     * Posted through the handler so the animation starts after the current draw or measure pass,
     * not during it.
     */
    private val drawableAnimationRunnable = Runnable {
        (labelView.compoundDrawables[0] as? Animatable)?.start()
    }

    /**
     * Main TextView to set drawable and text
     */
    private lateinit var labelView: TextView

    private var isAttached = false

    /**
     * Assigned in init and cancelled in onDetachedFromWindow.
     */
    private val sessionJob: Job?

    init {
        // Runs before the collector launches, so labelView and the background exist by the time
        // the first posted visibility update runs.
        initView(context, attrs)

        sessionJob = CS.primary.launch {
            // re-applies visibility whenever the authentication state changes
            CRS.isAuthenticated.collect {
                // Assigning visibility to itself sends the current value back through the
                // overridden setVisibility, which checks the auth and hide state again; post moves
                // this onto the view's UI thread.
                post { visibility = visibility }
            }
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // A failure to bind custom tabs is logged and swallowed so inflation still proceeds;
        // sessionCallback then stays null and onDetachedFromWindow hands nothing to the cleaner.
        try {
            val applicationContext = context.applicationContext
            val sessionCallback = SessionCallback()
            val token = applicationContext.readToken(null)
            // With no token, no bind is attempted, but the callback is still stored for cleanup.
            token?.let {
                CustomTabsClient.bindCustomTabsService(
                    applicationContext,
                    token,
                    sessionCallback
                )
            }
            this.sessionCallback = sessionCallback
        } catch (e: Throwable) {
            Log.e(SIDButton::class.java.simpleName, e.message.toString(), e)
        }
        val inflater = LayoutInflater.from(context)
        // Attaches the layout into this FrameLayout; this must come before the findViewById call
        // for the label.
        inflater.inflate(R.layout.sid_button_layout, this)
        styledAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.SIDButton, 0, 0
        )
        val intent = Intent()
        intent.setPackage(decodeString("636e557563324a6c636d4a68626d747462324a706247553d"))
        intent.action = decodeString("636e557563324a6c636d4a68626d7375625739696157786c4c6e4e695a584a705a43354e51564e4c583035425455553d")
        // The text type comes from the model, then the attribute, then LOGIN. Every type except
        // LOGIN_SHORT binds the loader. If binding throws SecurityException, isBound keeps its
        // earlier value, so the label is not held back.
        if ((buttonModel?.text?.textType
                ?: styledAttributes.getInt(
                    R.styleable.SIDButton_sidButtonText,
                    ButtonText.LOGIN.textType
                )) != ButtonText.LOGIN_SHORT.textType
        ) {
            try {
                loaderServiceConnection.isBound = context.applicationContext.bindService(
                    intent, loaderServiceConnection,
                    Context.BIND_AUTO_CREATE
                )
            } catch (e: SecurityException) {
                Log.e(SIDButton::class.java.simpleName, "startLoadingMaskData: ", e)
            }
        }
        labelView = findViewById(R.id.sid_login_text_view)


        val background: GradientDrawable = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        // Model radius is in dp and is truncated twice. For example, 8.6 dp becomes 8, and at
        // density 2.625 gives 21 px. The attribute value is already in pixels; its default of 0
        // gives square corners.
        background.cornerRadius = buttonModel?.cornerRadius?.let {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                resources.displayMetrics
            ).toInt().toFloat()
        }
            ?: styledAttributes.getDimension(
                R.styleable.SIDButton_sidButtonCornerRadius, 0f
            )

        // WHITE_TYPE gets a transparent fill with a 3 px stroke, whose colour comes from the
        // model, then the attribute, then grey; every other type gets a solid primary fill.
        if (
            (buttonModel?.type?.buttonType ?: styledAttributes.getInt(
                R.styleable.SIDButton_sidButtonType, ButtonType.DEFAULT_TYPE.buttonType
            )) == ButtonType.WHITE_TYPE.buttonType
        ) {
            background.setColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            background.setStroke(
                3, buttonModel?.strokeColor
                    ?: styledAttributes.getColor(
                        R.styleable.SIDButton_sidButtonStrokeColor,
                        ContextCompat.getColor(context, R.color.color_sid_button_grey)
                    )
            )
        } else {
            background.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_sid_button_primary
                )
            )
        }
        this.background = background

        // On API 30 and above, the context's display is used; below that, only an Activity context
        // can supply real metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(displayMetrics)
        } else if (context is Activity) {
            context.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        }
        // Covers the case where neither branch filled the metrics, such as an application context
        // below API 30.
        if (displayMetrics.widthPixels == 0) {
            displayMetrics = resources.displayMetrics
        }
        // WHITE_TYPE keeps the platform text appearance; the other types use white text against
        // the primary fill.
        if (
            (buttonModel?.type?.buttonType ?: styledAttributes.getInt(
                R.styleable.SIDButton_sidButtonType, ButtonType.DEFAULT_TYPE.buttonType
            )) == ButtonType.WHITE_TYPE.buttonType
        ) {
            TextViewCompat.setTextAppearance(labelView, android.R.style.TextAppearance)
        } else {
            labelView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_sid_button_white
                )
            )
        }

        labelView.alpha = 1f
        labelView.isAllCaps = false
        // Stored only; onMeasure puts it on the label for LOGIN_SHORT, and updateLoginAsText does
        // so for the other types.
        buttonLabel = getButtonText(styledAttributes)

        contentDescription =
            resources.getString(R.string.sid_talkback_click_text).format(buttonLabel)


        // The initial loading state comes from the model or attribute (default false), and the
        // button stays disabled while loading.
        isLoading = buttonModel?.buttonLoader
            ?: styledAttributes.getBoolean(R.styleable.SIDButton_sidButtonLoader, false)
        isEnabled = !isLoading
    }

    /**
     * Maps the text type to a string resource passed through decodeString; unknown types fall back
     * to LOGIN. onMeasure also calls it to measure text width.
     */
    private fun getButtonText(
        styledAttributes: TypedArray
    ) =
        when (buttonModel?.text?.textType ?: styledAttributes.getInt(
            R.styleable.SIDButton_sidButtonText,
            ButtonText.LOGIN.textType
        )) {
            ButtonText.LOGIN_SHORT.textType -> decodeString(resources.getString(ButtonText.LOGIN_SHORT.resID))
            ButtonText.CONTINUE.textType -> decodeString(resources.getString(ButtonText.CONTINUE.resID))
            ButtonText.FILL.textType -> decodeString(resources.getString(ButtonText.FILL.resID))
            else -> decodeString(resources.getString(ButtonText.LOGIN.resID))
        }


    /**
     * Method to set observer to receive info when button should be hidden
     *
     * @param observer - Observer object
     */
    fun setHideObserver(observer: Observer) {
        // Adding an observer delivers nothing by itself, so a hide that is already pending is
        // replayed to observers here.
        hideObservable.addObserver(observer)
        Logger.log("SIDButton", "Set observer with observable state ${hideObservable.hasChanged()}")
        if (hideObservable.hasChanged()) {
            Logger.log("SIDButton", "Start hide from set observer")
            hideObservable.notifyObservers()
        }
    }

    /**
     * Method to start loading process in button View
     */
    fun setLoaderState(state: Boolean) {
        // Turning loading off only re-enables the button; updateLoginAsText restores the text and
        // padding.
        isLoading = state
        isEnabled = !isLoading
        val drawable = labelView.compoundDrawables[0]
        if (isLoading) {
            // Animates the label collapsing as its text is cleared below.
            TransitionManager.beginDelayedTransition(this)
            AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, BadgeCallback(this))
            // handler is null while detached; in that case, onDraw posts the animation later.
            handler?.post(drawableAnimationRunnable)

            labelView.text = null
            labelView.compoundDrawablePadding = 0
        }
    }

    override fun setVisibility(visibility: Int) {
        // A pending hide blocks only VISIBLE, and it is checked first; INVISIBLE or GONE still
        // pass through to the auth check.
        if (visibility == View.VISIBLE && hideObservable.hasChanged())
            return

        // Once authenticated, the button is forced to GONE whatever value was requested.
        if (CRS.isAuthenticated.value) {
            super.setVisibility(GONE)
            return
        }

        super.setVisibility(visibility)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindLoaderLater()
        isLoading = false
        sessionJob?.cancel()
        // Reset so onDraw sends the show event again after the view is attached again.
        isClickPending = false
        handler?.removeCallbacks(drawableAnimationRunnable)
        sessionCallback?.let { SessionCallbackCleaner(it, this) }
        // Removes all observers, so a reattached view needs setHideObserver to be called again.
        hideObservable.deleteObservers()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While loading, while the loader is bound, or while the label is empty, each draw
        // registers a new BadgeCallback and posts the logo animation again.
        if (isLoading || loaderServiceConnection.isBound || labelView.text.isEmpty()) {
            AnimatedVectorDrawableCompat.registerAnimationCallback(
                labelView.compoundDrawables[0],
                BadgeCallback(this)
            )
            handler?.post(drawableAnimationRunnable)
        }
        // Sends the show event once per attachment, and only after the loader service is unbound.
        // Account presence is sent as "1" or "0".
        if (!isClickPending && !loaderServiceConnection.isBound) {
            isClickPending = true
            val aa  = AA
            DeviceInfo.getModel().apply {
                ButtonShow(
                    "android_1.8.13",
                    aa.r.token,
                    this,
                    aa.cs.uid,
                    decodeString(if (PhoneNumberFormatter.isSandbox) "63324a7662413d3d" else "626d39755a513d3d"),
                    aa.r.bD,
                    if (aa.r.hasAccount) "1" else "0",
                    "BUTTON"
                ).also { event -> aa.tracker.track(event) }
            }
        }
    }

    /**
     * Height is the model height in dp if set, minHeight for WRAP_CONTENT, or the spec size
     * otherwise, then clamped. For example, with min 40 px and max 56 px, a spec of 100 becomes
     * 56.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        buttonModel?.height?.let {
            measuredHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                resources.displayMetrics
            ).toInt()
        }

        val minHeight = resources.getDimensionPixelSize(R.dimen.sid_min_height)
        val maxHeight = resources.getDimensionPixelSize(R.dimen.sid_max_height)
        measuredHeight = buttonModel?.height?.let {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                resources.displayMetrics
            ).toInt()
        }
            ?: if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                minHeight
            else measuredHeight
        measuredHeight = measuredHeight.coerceAtLeast(minHeight).coerceAtMost(maxHeight)

        val mediumBorderHeight =
            resources.getDimensionPixelSize(R.dimen.sid_medium_border_height)
        val largeBorderHeight =
            resources.getDimensionPixelSize(R.dimen.sid_large_border_height)

        // Heights below medium get the 16dp logo, heights below large get the 22dp logo, and
        // larger ones get the 26dp logo; font size is 14 below large and 16 from large upward.
        val drawable = when {
            measuredHeight < mediumBorderHeight -> {
                DrawableResources.getDrawable(context, R.drawable.ic_sid_anim_sb_logo_16dp)!!
            }
            mediumBorderHeight <= measuredHeight && measuredHeight < largeBorderHeight -> {
                DrawableResources.getDrawable(context, R.drawable.ic_sid_anim_sb_logo_22dp)!!
            }
            else -> {
                DrawableResources.getDrawable(context, R.drawable.ic_sid_anim_sb_logo_26dp)!!
            }
        }
        val fontSize = when {
            measuredHeight < mediumBorderHeight -> {
                14f
            }
            mediumBorderHeight <= measuredHeight && measuredHeight < largeBorderHeight -> {
                14f
            }
            else -> {
                16f
            }
        }

        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        if ((buttonModel?.type?.buttonType ?: styledAttributes.getInt(
                R.styleable.SIDButton_sidButtonType, ButtonType.DEFAULT_TYPE.buttonType
            )) == ButtonType.WHITE_TYPE.buttonType
        )
            DrawableTint.setTint(
                drawable.mutate(),
                ContextCompat.getColor(context, R.color.color_sid_button_primary)
            )
        else
            DrawableTint.setTint(
                drawable.mutate(),
                ContextCompat.getColor(context, R.color.color_sid_button_white)
            )

        labelView.textSize = fontSize
        val textMeasure =
            labelView.paint?.measureText(getButtonText(styledAttributes))?.toInt()
                ?: 0
        // Text width plus three logo widths plus padding; for example, 120 + 3 × 48 + 16 = 280 px.
        val requiredWidth =
            textMeasure + drawable.intrinsicWidth * 3 + logoPadding
        // With MATCH_PARENT or zero width, the button shrinks to requiredWidth when the margins
        // leave too little room. For example, with a 1080 px screen and 280 px required, margins
        // over 800 px switch the width to 280; reassigning layoutParams requests another layout.
        if (layoutParams.width == LayoutParams.MATCH_PARENT || layoutParams.width == 0) {
            val marginStart =
                if (layoutParams is ViewGroup.MarginLayoutParams) (layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0
            val leftMargin =
                max(marginStart, (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
            val marginEnd =
                if (layoutParams is ViewGroup.MarginLayoutParams) (layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0
            val rightMargin = max(
                marginEnd,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            )
            val margins =
                leftMargin + rightMargin
            if (margins > displayMetrics.widthPixels - requiredWidth) {
                layoutParams.width = requiredWidth
                this.layoutParams = layoutParams
            }
        }
        // Model width in dp, else requiredWidth for WRAP_CONTENT, else the spec size; the max
        // below means the width never drops under requiredWidth.
        measuredWidth = buttonModel?.width?.let {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                resources.displayMetrics
            ).toInt()
        } ?: if (layoutParams.width == LayoutParams.WRAP_CONTENT)
            requiredWidth
        else measuredWidth
        measuredWidth = max(measuredWidth, requiredWidth)
        calculatedWidth = measuredWidth

        // Leaves room for two logo widths beside the text, based on the larger of the current
        // width and the new width.
        labelView.maxWidth = max(
            width,
            measuredWidth
        ) - drawable.intrinsicWidth * 2
        val leftDrawable = labelView.compoundDrawables[0]
        // The logo is installed only the first time; later measures compute and tint a drawable
        // but keep the existing one. LOGIN_SHORT shows its label at this point because it never
        // binds the loader.
        if (leftDrawable == null) {
            labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            if ((buttonModel?.text?.textType
                    ?: styledAttributes.getInt(
                        R.styleable.SIDButton_sidButtonText,
                        ButtonText.LOGIN.textType
                    )) == ButtonText.LOGIN_SHORT.textType
            ) {
                (labelView.compoundDrawables[0] as? Animatable)?.start()
                labelView.text = buttonLabel
                labelView.compoundDrawablePadding = logoPadding
            }
        }

        // Passes EXACTLY specs so the children are laid out within the size computed above.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Method to store User login to be shown on button label
     *
     * @param userPhone - User phone string
     */
    fun setLoginName(userPhone: String?) {
        // Unbinding is scheduled even for rejected input, so the label can appear later. A null
        // value, a blank value or the literal text "null" leaves loginName unchanged.
        unbindLoaderLater()
        if (userPhone == null) {
            return
        }
        if (userPhone.isBlank() || userPhone.trim() == "null") {
            return
        }

        loginName = userPhone
        GRS.hasAccount = true
    }

    fun unbindLoaderLater() {
        // Runs after the current UI work. The flag is cleared before unbinding, so a second queued
        // call does nothing.
        post {
            if (loaderServiceConnection.isBound) {
                loaderServiceConnection.isBound = false
                context.applicationContext.unbindService(loaderServiceConnection)
            }
        }
    }

    /**
     * Method to update button label with loginName
     */
    fun updateLoginAsText() {
        // A login longer than the current label replaces it outright; otherwise the prefix is
        // added. For example, with a 10-character label, a 16-character login is shown alone,
        // while an 8-character login gets the prefix. The talkback text always includes the
        // prefix.
        if (loginName != null) {
            val endButtonLabelLength = buttonLabel.toString().length
            buttonLabel =
                if (loginName!!.length > endButtonLabelLength) loginName else resources.getString(R.string.sid_login_as_text) + loginName
            contentDescription =
                resources.getString(R.string.sid_talkback_click_text).format(
                    resources.getString(R.string.sid_login_as_text) + loginName
                )
        }
        // While loading or bound, the new label is only stored, and a later call shows it.
        if (!isLoading && !loaderServiceConnection.isBound) {
            TransitionManager.beginDelayedTransition(this)
            labelView.text = buttonLabel
            labelView.compoundDrawablePadding = logoPadding
        }
    }

}
