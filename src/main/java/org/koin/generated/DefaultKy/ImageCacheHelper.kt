package org.koin.generated.DefaultKy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Помощник для загрузки изображений из кэша с возможностью загрузки и сохранения в кэш при отсутствии
 */
object ImageCacheHelper {
    /**
     * Filled lazily by getImageLoader and reused afterwards; there is no locking, so two threads
     * calling at once can each build a loader and the last write wins.
     */
    private var imageLoaderInstance: ImageLoader? = null
    
        internal val appContextLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContextResolver2)

        /** The SDK's coroutine scopes from its container; `getPictureFromCache` hands its picture on in the main one. */
        internal val scopeProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DiContainer.root.getScoped(ContainerDependency::class) }
        
        /**
         * Composable функция для отображения изображения, используя кэш с возможностью загрузки
         */
        @Composable
        fun AsyncImageWithCache(
            imageUrl: String,
            contentDescription: String?,
            modifier: Modifier = Modifier,
            placeholder: Painter? = null,
            error: Painter? = null,
            fallback: Painter? = error,
            onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
            onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
            onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = 1.0f,
            colorFilter: ColorFilter? = null,
            filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
        ) {
            // Состояние для отслеживания успешной загрузки
            val isLoadingSucceeded = remember { mutableStateOf(false) }
            
            // Настройка запроса через ImageRequest.Builder
            val context = LocalContext.current.applicationContext
            val builderForRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
            val request = builderForRequest.build()
            
            AsyncImage(
                model = request,
                contentDescription = contentDescription,
                imageLoader = getImageLoader(),
                modifier = if (isLoadingSucceeded.value) modifier else modifier.then(
                    Modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Max)
                ),
                placeholder = placeholder,
                error = error,
                fallback = fallback,
                onLoading = onLoading,
                onSuccess = remember(isLoadingSucceeded, onSuccess) {
                    { state: AsyncImagePainter.State.Success ->
                        // При успешной загрузке
                        isLoadingSucceeded.value = true
                        // Если пользователь предоставил свой обработчик, вызываем его
                        onSuccess?.invoke(state)
                    }
                },
                onError = onError,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter,
                filterQuality = filterQuality
            )
        }
    
        fun getImageLoader(): ImageLoader {
        // Returns the cached instance when present; the memory and disk caches that loadBitmap
        // reads belong to this single loader.
        return imageLoaderInstance ?: run {
            val builder = ImageLoader.Builder(appContextLazy.value)
            
            // 1. Настраиваем HTTP-клиент
            // The SDK's OkHttp builder from its container (`ResolveAuthSessionSupplier`; the first commit cast
            // `DependencyResolver7`'s answer, a `MaxIntProvider`, to the trust-manager factory `HttpClientFactory`
            // here, which always fails).
            val okHttpClient = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveAuthSessionSupplier).value.build()
            builder.okHttpClient(okHttpClient)
            
            // 2. Включаем memory cache
            builder.memoryCachePolicy(CachePolicy.ENABLED)
            builder.memoryCache(ImageCacheFactory)
            
            // 3. Включаем disk cache
            builder.diskCachePolicy(CachePolicy.ENABLED)
            builder.diskCache(ImageCacheProvider)
            
            // Set before build() because the builder settings take effect only when the loader is
            // built.
            builder.respectCacheHeaders(false)
            
            // The built loader is cached here, so the HTTP client and cache setup above runs only
            // while imageLoaderInstance is still null.
            builder.build().also { imageLoaderInstance = it }
        }
    }
    
    /**
     * Загружает bitmap из кэша или из сети, если изображение не кэшировано
     */
    suspend fun loadBitmap(imageUrl: String): Bitmap? {
        // Сначала проверяем memory cache
        val memoryCache = getImageLoader().memoryCache
        // A null cache means that cache is disabled, so the step is skipped and lookup falls
        // through to the next source.
        if (memoryCache != null) {
            // The memory key is built from the URL, while the disk lookup below uses the raw URL
            // string.
            val key = MemoryCache.Key(imageUrl)
            val value = memoryCache[key]
            if (value != null) {
                return value.bitmap
            }
        }
        
        // Затем проверяем disk cache
        val diskCache = getImageLoader().diskCache
        if (diskCache != null) {
            val snapshot = diskCache.openSnapshot(imageUrl)
            if (snapshot != null) snapshot.use {
                val cachedFile = snapshot.data
                if (cachedFile != null) {
                    // A file that cannot be decoded gives null here and falls through to the
                    // network load instead of returning.
                    val bitmap = BitmapFactory.decodeFile(cachedFile.toFile().absolutePath)
                    if (bitmap != null) {
                        return bitmap
                    }
                }
            }
        }
        
        // Если нигде не нашли, загружаем через ImageLoader
        val builderForRequest = ImageRequest.Builder(appContextLazy.value)
            .data(imageUrl)
        val request = builderForRequest.build()
        
        // Suspends until the request finishes; a failed load yields no drawable, and the method
        // then returns null rather than throwing.
        val result = getImageLoader().execute(request)
        val drawable = result.drawable
        if (drawable != null) {
            return drawable.toBitmap()
        }
        
        // Reached only when memory, disk and network all give no image.
        return null
    }
}
