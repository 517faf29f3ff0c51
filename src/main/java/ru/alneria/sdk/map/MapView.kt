package ru.alneria.sdk.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.lang.ref.WeakReference
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.Logger
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.createDefaultSource

/**
 * Класс для отображения карты.
 */
class MapView : FrameLayout, DefaultLifecycleObserver {
    /**
     * Конструктор.
     *
     * @param context Контекст приложения.
     */
    constructor(context: Context) : super(context) {
        init(MapOptions())
    }

    /**
     * Конструктор.
     *
     * @param context Контекст приложения.
     * @param attrs Атрибуты, переданные из XML тега элемента.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The attributes are also passed to init, so that an android:background set in XML wins
        // over the theme's loading color.
        init(MapOptions.fromAttributes(context, attrs), attrs)
    }

    /**
     * Конструктор.
     *
     * @param context Контекст приложения.
     * @param options Параметры отображения карты.
     */
    constructor(context: Context, options: MapOptions) : super(context) {
        init(options)
    }

    /**
     * Конструктор.
     *
     * @param context Контекст приложения.
     * @param map Готовый объект карты.
     */
    internal constructor(context: Context, map: Map) : super(context) {
        // sharedMap is set before init, but it is not rendered directly: onAttachedToWindow
        // renders a clone of it.
        this.sharedMap = map
        init(MapOptions())
    }

    /**
     * The fields are mutable because the insets handler overwrites only the sides selected in the
     * options mask and leaves the rest as they were.
     */
    private data class Margins(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0)

    /**
     * The clone this view renders. It is null before the map is ready and after detach, and detach
     * closes it.
     */
    private var map: Map? = null
    /**
     * The map given to getMapAsync callers and the source of every clone. Detach does not close
     * it, so a later attach can clone it again while it is still valid.
     */
    private var sharedMap: Map? = null
    private var surfaceProvider: MapSurfaceProvider? = null
    private var renderer: MapRenderer? = null
    private var surfaceView: MapViewImpl? = null
    private var touchEventsObserver: TouchEventsObserver? = null
    /**
     * Non-null only while MapBuilder creation is in flight. Both outcomes clear it, and detach
     * closes it.
     */
    private var createMapFuture: Future<Map>? = null
    /**
     * Callbacks queued before a shared map exists. onMapReady runs them once with sharedMap and
     * then empties the list.
     */
    private val readyMapCallbacks = mutableListOf<(Map) -> Unit>()
    private var interactivityChangedCloseable: AutoCloseable? = null
    private var hideCopyrightChangedCloseable: AutoCloseable? = null
    private var productTypeCloseable: AutoCloseable? = null
    /**
     * A full-size view painted with the background that hides the surface until the first render
     * finishes. It is null once hideCover has run.
     */
    private var coverView: View? = null
    private var attachedToWindow = false
    /**
     * Starts as true, so the map counts as started until the lifecycle owner reports onStop.
     */
    private var activityIsStarted = true
    private var lifecycleSubscription: AutoCloseable? = null
    private var dgisCopyrightView: DGisCopyrightView? = null
    private var copyrightMargins = Margins()
    private var copyrightInsets = Margins()
    private lateinit var _mapTheme: MapTheme
    private var gestureRecognitionManager = MapGestureRecognitionManager()
    private val objectTappedCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()
    private val objectLongTouchCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()

    /**
     * Параметры отображения карты.
     */
    lateinit var mapOptions: MapOptions
        private set

    /**
     * Канал, из которого можно получить число отображаемых кадров в секунду.
     */
    val fpsChannel: StatefulChannel<Fps>
        get() {
            // renderer exists only from onMapReady until detach, so reading this outside that
            // window throws.
            return renderer?.fpsChannel ?: throw IllegalArgumentException(
                "Map must be initialized (getMapAsync completed) before getting MapView.fpsChannel"
            )
        }

    /**
     * Тема карты.
     */
    val mapTheme: MapTheme
        get() = _mapTheme

    /**
     * Максимальное число кадров в секунду при отображении карты.
     */
    var maxFps: Fps? = null
        set(value) {
            field = value
            updateRendererFps()
        }

    /**
     * Максимальное число кадров в секунду при отображении карты,
     * когда карта находится в режиме энергосбережения.
     */
    var powerSavingMaxFps: Fps? = null
        set(value) {
            field = value
            updateRendererFps()
        }

    /**
     * Показывать ли версию API SDK в копирайтах.
     */
    var showApiVersionInCopyrightView: Boolean = false
        set(value) {
            field = value
            dgisCopyrightView?.setShowApiVersionInCopyrightView(value)
        }

    /**
     * Менеджер распознавания жестов на канвасе карты.
     */
    val gestureManager: GestureManager?
        get() = gestureRecognitionManager.gestureManager

    /**
     * Without a renderer this returns an already-completed future holding false instead of
     * waiting.
     */
    internal fun waitForLoading(): Future<Boolean> = renderer?.waitForLoading() ?: ReadyFuture(false)

    /**
     * Получение объекта карты асинхронно.
     *
     * @param callback Функция обратного вызова, в которую будет передан объект карты, когда он будет готов.
     */
    fun getMapAsync(callback: (Map) -> Unit) {
        // If a shared map already exists, the callback is posted to the main looper, so it always
        // runs after getMapAsync returns, even on the main thread.
        sharedMap?.let {
            // Post, чтобы выполнить асинхронно
            Handler(Looper.getMainLooper()).post { callback(it) }
            return
        }
        // Otherwise the callback waits for onMapReady. Callbacks added while the view is never
        // attached are never run.
        readyMapCallbacks.add(callback)
    }

    /**
     * Рендер-объект.
     */
    val renderView: View get() = surfaceView!!.view

    /**
     * Установка функции для открытия url копирайтов.
     *
     * @param uriOpener Функция открытия ссылок в копирайтах.
     */
    fun setUriOpener(uriOpener: (String) -> Unit) {
        dgisCopyrightView?.setUriOpener(uriOpener)
    }

    /**
     * Отрисовка текущего кадра с изображением на канвасе.
     *
     * В результате возвращается изображение с текущим состоянием рендера.
     *
     * @param copyrightPosition Позиция копирайта.
     * @return Данные изображения.
     */
    fun takeSnapshot(copyrightPosition: Alignment = Alignment.BOTTOM_RIGHT): Future<ImageData> {
        // Throws before the map is ready and after detach, because renderer is null in both cases.
        val renderer = renderer ?: throw IllegalStateException("DGis MapRenderer must be ready")
        return renderer.takeSnapshot(copyrightPosition)
    }

    /**
     * Установка темы карты.
     *
     * @param theme Тема карты, устанавливаемая в качестве основной.
     */
    fun setTheme(theme: MapTheme) {
        // The theme is always stored. When no map exists yet, onMapReady applies the stored theme
        // later.
        _mapTheme = theme
        map?.let {
            setTheme(it, theme)
        }
    }

    /**
     * Установка актуального observer-а тач событий на карте.
     *
     * @param observer Устанавливаемый observer.
     */
    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        // Reassigning the same observer is ignored, so the gesture manager is not rewired for
        // nothing.
        if (touchEventsObserver == observer) return
        touchEventsObserver = observer
        updateTouchEventObserver()
    }

    /**
     * Используемый движок распознавания жестов пользователей на канвасе карты.
     *
     * @param customGestureRecognitionEngine Интерфейс распознавания пользовательских
     * жестов на канвасе карты [MapGestureRecognitionEngine].
     */
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionManager.useCustomGestureRecognitionEngine(customGestureRecognitionEngine)
    }

    /**
     * Использование дефолтного движка распознавания жестов на канвасе карты.
     */
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionManager.useDefaultGestureRecognitionEngine()
    }

    /**
     * Положение копирайта на экране.
     */
    fun setCopyrightGravity(gravity: Int) {
        val layoutDirection = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT, Gravity.START -> LAYOUT_DIRECTION_RTL
            else -> LAYOUT_DIRECTION_LTR
        }

        dgisCopyrightView?.layoutDirection = layoutDirection

        (dgisCopyrightView?.layoutParams as LayoutParams).let { params ->
            params.gravity = gravity
            dgisCopyrightView?.layoutParams = params
        }
    }

    /**
     * Позиция отступов для копирайта.
     *
     * @param left Левый отступ.
     * @param top Верхний отступ.
     * @param right Правый отступ.
     * @param bottom Нижний отступ.
     */
    fun setCopyrightMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // The stored margins are added to the current window insets, not used instead of them.
        copyrightMargins = Margins(left, top, right, bottom)
        updateCopyrightMargins()
    }

    /**
     * Добавление колбека, вызываемого, когда пользователь нажмет на объект на карте.
     *
     * @param callback Колбек, вызываемый, когда пользователь нажмет на объект на карте, результат - объект, в который
     * попали.
     */
    fun addObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        // Each add or remove rechecks whether the forwarding observer is needed.
        objectTappedCallbacks.add(callback)
        updateTouchEventObserver()
    }

    /**
     * Удаление колбека, вызываемого, когда пользователь нажмет на объект на карте.
     *
     * @param callback Колбек, вызываемый, когда пользователь нажмет на объект на карте.
     */
    fun removeObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.remove(callback)
        updateTouchEventObserver()
    }

    /**
     * Добавление колбека, вызываемого, когда пользователь делает долгий тап на карте.
     *
     * @param callback Колбек, вызываемый, когда пользователь делает долгий тап на карте, результат - объект, в который
     * попали.
     */
    fun addObjectLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectLongTouchCallbacks.add(callback)
        updateTouchEventObserver()
    }

    /**
     * Удаление колбека, вызываемого, когда пользователь делает долгий тап на карте.
     *
     * @param callback Колбек, вызываемый, когда пользователь делает долгий тап на карте.
     */
    fun removeLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectLongTouchCallbacks.remove(callback)
        updateTouchEventObserver()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        activityIsStarted = true
        updateMapVisibility()
    }

    /**
     * The map is hidden before the superclass callback runs.
     */
    override fun onStop(owner: LifecycleOwner) {
        activityIsStarted = false
        updateMapVisibility()
        super.onStop(owner)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps map icon sizes in step with the system font scale. onMapReady sets the starting
        // value.
        map?.systemFontIconSizeMultiplier = newConfig.fontScale
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Only a map id reaches the parcel. The map itself is kept in the registry of SavedState.
        return SavedState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) return
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // A map passed to the internal constructor takes priority over a restored one.
        if (sharedMap == null) {
            sharedMap = savedState.getMap()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any visibility change re-evaluates whether the surface and map are active.
        updateMapVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        // In the layout editor only the cover and background are shown, and no map is created.
        if (isInEditMode) return
        // Each attach renders its own clone, so closing it on detach leaves the shared map usable.
        val cloneMap = sharedMap?.clone()
        // A missing or invalidated shared map leads to building a new map from mapOptions.
        if (cloneMap == null || !cloneMap.isValid) {
            initMap()
        } else {
            map = cloneMap
            // Posted rather than called directly, so callbacks run asynchronously. The null check
            // skips setup if the view was detached before the post ran, because detach clears map.
            Handler(Looper.getMainLooper()).post {
                if (map != null) {
                    onMapReady()
                }
            }
        }
        findViewTreeLifecycleOwner()?.let {
            // The closeable removes this observer on detach, so the lifecycle owner does not keep
            // it registered.
            lifecycleSubscription = AutoCloseable { it.lifecycle.removeObserver(this) }
            it.lifecycle.addObserver(this)
        } ?: run {
            // Without a lifecycle owner, activityIsStarted stays true and onStart and onStop never
            // arrive.
            Logger.e("LifecycleOwner was not found. MapView will not work properly")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
        // Closing the pending creation future here means a detach during build leaves no creation
        // future behind.
        createMapFuture?.close()
        createMapFuture = null

        surfaceView?.detachFromMap()
        gestureRecognitionManager.detachFromMap()
        interactivityChangedCloseable?.close()
        interactivityChangedCloseable = null
        hideCopyrightChangedCloseable?.close()
        hideCopyrightChangedCloseable = null
        productTypeCloseable?.close()
        productTypeCloseable = null
        // The renderer is cleared before updateMapVisibility. With attachedToWindow now false,
        // that call deactivates the surface provider and hides the map before both are closed.
        renderer?.close()
        renderer = null
        updateMapVisibility()
        surfaceProvider?.close()
        surfaceProvider = null
        map?.close()
        map = null
        lifecycleSubscription?.close()
        lifecycleSubscription = null
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // The cover view mirrors the background, so the area looks the same until the cover is
        // removed.
        coverView?.setBackgroundColor(color)
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        coverView?.background = background
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        coverView?.setBackgroundResource(resid)
    }

    private fun init(options: MapOptions, attrs: AttributeSet? = null) {
        coverView = View(context)
        addView(coverView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        mapOptions = options

        // With no theme in the options, the night-mode flag picks the theme name and the matching
        // default loading background.
        _mapTheme = mapOptions.mapTheme ?: run {
            val isNightModeActivated = getNightMode(resources.configuration)
            MapTheme(
                if (isNightModeActivated) "night" else "day",
                if (isNightModeActivated) {
                    MapTheme.defaultDarkTheme.loadingBackground
                } else {
                    MapTheme.defaultTheme.loadingBackground
                }
            )
        }

        // The override below also paints the cover view. A background given in XML is kept.
        if (attrs == null || !setBackgroundAttributeColor(attrs)) {
            // Goes through the overridden setter, so the cover view gets the same color.
            setBackgroundColor(mapTheme.loadingBackground.argb)
        }

        // SURFACE mode uses MapSurfaceView; every other mode uses MapTextureView.
        surfaceView = (
            if (mapOptions.renderMode == MapRenderMode.SURFACE) {
                MapSurfaceView(context)
            } else {
                MapTextureView(context)
            }
            ).also { renderView ->
            addView(renderView.view, 0)
        }

        dgisCopyrightView = DGisCopyrightView(context).also {
            addView(it)
        }
        // Default placement is bottom-end, which gives LTR direction in setCopyrightGravity.
        setCopyrightGravity(Gravity.BOTTOM or Gravity.END)
        dgisCopyrightView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                onApplyCopyrightWindowInsets(v, insets)
            }
        }

        showApiVersionInCopyrightView = false

        // The renderer does not exist yet, so these setters only store the values. onMapReady
        // applies them through updateRendererFps.
        maxFps = mapOptions.maxFps
        powerSavingMaxFps = mapOptions.powerSavingMaxFps
    }

    private fun setBackgroundAttributeColor(attrs: AttributeSet?): Boolean {
        val backgroundAttrs = intArrayOf(android.R.attr.background)
        // Reads only android:background from the XML attributes. The typed array is recycled
        // before returning.
        val attributes = context.obtainStyledAttributes(attrs, backgroundAttrs)
        val hasBackground = attributes.hasValue(backgroundAttrs.indexOf(android.R.attr.background))
        if (hasBackground) {
            // The superclass constructor has already applied the XML background to this view, so
            // it is copied onto the cover view.
            coverView?.background = background
        }
        attributes.recycle()
        return hasBackground
    }

    private fun initMap() {
        val sdkContext = DGis.context()
        val builder = MapBuilder()
        if (mapOptions.sources == null) {
            // The default source is written back into mapOptions, so maps built on later attaches
            // reuse the same list.
            mapOptions.sources = listOf(createDefaultSource(sdkContext))
        }
        mapOptions.sources?.let { sources ->
            for (source in sources) {
                builder.addSource(source)
            }
        }

        builder.setDevicePpi(DevicePpi(resources.displayMetrics.densityDpi), DeviceDensity(resources.displayMetrics.density))
        builder.setAttribute("theme", AttributeValue(mapTheme.name))
        builder.setSystemFontIconSizeMultiplier(resources.configuration.fontScale)
        (background as? ColorDrawable)?.let {
            // Only a plain color background is passed to the map. Other drawables leave the
            // builder default.
            builder.setBackgroundColor(Color(it.color))
        }

        mapOptions.apply {
            styleFile?.let { builder.setStyle(sdkContext, it) }
            builder.setPosition(position)
            builder.setAttributes(mapAttributes)
            fontIconSizeMultiplier?.let {
                builder.setFontIconSizeMultiplier(it)
            }
            this.graphicsPreset?.let {
                builder.setGraphicsPreset(it)
            }
        }

        // The future is kept so that detach can close it while creation is still pending.
        createMapFuture = builder.createMap(sdkContext).also { future ->
            future.onComplete({
                // The new map becomes the shared map, and this view renders a clone of it, as it
                // does when reattaching.
                sharedMap = it
                map = it.clone()
                onMapReady()
            }, {
                Logger.e("MapView.createMap error:", it)
                createMapFuture = null
                // On failure the cover is removed, so the background shows instead of an endless
                // cover. readyMapCallbacks stay queued.
                hideCover()
            })
        }
    }

    private fun onApplyCopyrightWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // A null option means all sides follow insets. Sides missing from the mask keep their
        // stored value, which starts at zero.
        val mask = mapOptions.copyrightInsetsSides ?: CopyrightInsetsSide.all()

        // A mask with no side bits leaves the margins unchanged.
        if (mask and CopyrightInsetsSide.all() != 0) {
            if (mask and CopyrightInsetsSide.LEFT.value != 0) {
                copyrightInsets.left = insets.systemWindowInsetLeft
            }
            if (mask and CopyrightInsetsSide.TOP.value != 0) {
                copyrightInsets.top = insets.systemWindowInsetTop
            }
            if (mask and CopyrightInsetsSide.RIGHT.value != 0) {
                copyrightInsets.right = insets.systemWindowInsetRight
            }
            if (mask and CopyrightInsetsSide.BOTTOM.value != 0) {
                copyrightInsets.bottom = insets.systemWindowInsetBottom
            }
            updateCopyrightMargins()
        }
        // The insets are returned unchanged, so other listeners still receive them.
        return insets
    }

    private fun updateCopyrightMargins() {
        val layoutParams = dgisCopyrightView?.layoutParams as LayoutParams
        // Each side is inset plus user margin. For example, a bottom system inset of 48 and a
        // bottom margin of 16 give a bottom margin of 64.
        layoutParams.setMargins(
            copyrightInsets.left + copyrightMargins.left,
            copyrightInsets.top + copyrightMargins.top,
            copyrightInsets.right + copyrightMargins.right,
            copyrightInsets.bottom + copyrightMargins.bottom,
        )
        dgisCopyrightView?.layoutParams = layoutParams
    }

    private fun onMapReady() {
        // Creation is finished, so there is nothing left for detach to close.
        createMapFuture = null
        val map = map ?: throw IllegalStateException("there is no map available")

        // The camera is sized only once the view has been laid out. use closes the camera object
        // afterwards.
        map.camera.use {
            if (width > 0 && height > 0) {
                it.setSize(ScreenSize(width, height))
            }
        }

        surfaceProvider = MapSurfaceProvider.get(map)
        renderer = MapRenderer.create(map)
        updateRendererFps()

        // The gesture manager is attached before the surface view receives it together with the
        // surface provider.
        gestureRecognitionManager.attachToMap(map)
        surfaceView!!.attachToMap(surfaceProvider!!, gestureRecognitionManager)

        // Applies the current started, attached and visible state to the new surface provider and
        // map.
        updateMapVisibility()

        setTheme(map, mapTheme)
        map.systemFontIconSizeMultiplier = resources.configuration.fontScale

        interactivityChangedCloseable = map.interactiveChannel.connect {
            dgisCopyrightView?.setInteractive(it)
        }
        hideCopyrightChangedCloseable = map.hideCopyrightChannel.connect {
            dgisCopyrightView?.setHideDgisLogo(it)
        }
        productTypeCloseable = map.productTypeChannel.connect {
            dgisCopyrightView?.setProductType(it)
        }

        // Callers get the shared map, not the clone this view renders.
        val mapForCallback = sharedMap ?: throw IllegalStateException("map cannot be returned")
        readyMapCallbacks.forEach {
            it(mapForCallback)
        }
        readyMapCallbacks.clear()

        // The cover is removed after the first rendering completes, or after an error so it never
        // stays up.
        renderer!!.waitForRendering().onComplete({
            hideCover()
        }, {
            Logger.e("MapView.waitForRendering error:", it)
            hideCover()
        })
    }

    private fun hideCover() {
        removeView(coverView)
        coverView = null
    }

    private fun callMapObjectCallbacks(point: ScreenPoint, callbacks: List<(RenderedObjectInfo) -> Unit>) {
        // Looks for the object within a screen distance of 1.0 around the point. With no map or no
        // object found, no callback runs.
        map?.let { map ->
            map.getMapObject(point, ScreenDistance(1.0f)).onResult { objectInfo ->
                objectInfo?.let { info ->
                    callbacks.forEach { it(info) }
                }
            }
        }
    }

    private fun updateMapVisibility() {
        // Active only when all three hold. For example, an attached VISIBLE view after onStop is
        // HIDDEN and its surface inactive.
        val isActive = activityIsStarted && this@MapView.attachedToWindow && visibility == View.VISIBLE
        surfaceProvider?.setActive(isActive)
        map?.mapVisibilityState = when (isActive) {
            true -> MapVisibilityState.VISIBLE
            else -> MapVisibilityState.HIDDEN
        }
    }

    private fun updateRendererFps() {
        renderer?.setMaxFps(maxFps, powerSavingMaxFps)
    }

    private fun updateTouchEventObserver() {
        // Without object callbacks the user observer is installed directly, and it may be null.
        if (objectTappedCallbacks.isEmpty() && objectLongTouchCallbacks.isEmpty()) {
            gestureRecognitionManager.touchEventsObserver = touchEventsObserver
        } else {
            // Не сломаем то, что уже работает.
            if (
                gestureRecognitionManager.touchEventsObserver != null &&
                gestureRecognitionManager.touchEventsObserver != touchEventsObserver
            ) {
                // An observer other than the user's, including a wrapper installed earlier, is
                // kept. The wrapper reads the callback lists and touchEventsObserver when an event
                // arrives, so later additions and observer changes still take effect.
                return
            }
            // The wrapper forwards each event to the user observer first. For taps and long
            // touches it then queries the touched object.
            gestureRecognitionManager.touchEventsObserver = object : TouchEventsObserver {
                override fun onDragBegin(data: DragBeginData) {
                    touchEventsObserver?.onDragBegin(data)
                }

                override fun onDragMove(point: ScreenPoint) {
                    touchEventsObserver?.onDragMove(point)
                }

                override fun onDragEnd() {
                    touchEventsObserver?.onDragEnd()
                }

                override fun onTap(point: ScreenPoint) {
                    touchEventsObserver?.onTap(point)

                    callMapObjectCallbacks(point, objectTappedCallbacks)
                }

                override fun onLongTouch(point: ScreenPoint) {
                    touchEventsObserver?.onLongTouch(point)

                    callMapObjectCallbacks(point, objectLongTouchCallbacks)
                }
            }
        }
    }

    private class SavedState : BaseSavedState {
        companion object {
            /**
             * A process-wide registry keyed by map id. Only the id is parceled, and the weak
             * reference does not keep the map alive.
             */
            private val maps = mutableMapOf<MapId, WeakReference<Map>>()

            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        private var mapId = MapId(0)

        constructor(mapView: MapView, superState: Parcelable?) : super(superState) {
            // An entry is registered only when the view holds both a rendered clone and a shared
            // map. The key is the clone's id and the value is the shared map.
            mapView.map?.let { map ->
                mapView.sharedMap?.let { mapClone ->
                    mapId = map.id
                    maps[mapId] = WeakReference(mapClone)
                }
            }
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Restores only the id. The matching map must still be in the registry of this
            // process.
            mapId = MapId(parcel.readInt())
        }

        fun getMap(): Map? {
            // Returns the map only if it has not been collected and is still valid; otherwise the
            // caller builds a new one.
            maps[mapId]?.get()?.let { map ->
                if (map.isValid) return map
            }
            return null
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(mapId.value)
        }
    }
}
