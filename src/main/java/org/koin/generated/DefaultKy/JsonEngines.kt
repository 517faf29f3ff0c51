package org.koin.generated.DefaultKy

import com.google.gson.Gson
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The two JSON engines of the ID SDK: kotlinx.serialization first, Gson where it fails
 * ([PayloadSerializer]). The Kotlin engine knows the analytics events as the
 * subclasses of [TrackingEvent], so an event written as a [TrackingEvent] carries its "type".
 */
object JsonEngines {
    private val kotlinJson: Json by lazy {
        Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            serializersModule = SerializersModule {
                polymorphic(TrackingEvent::class) {
                    subclass(ButtonShow::class)
                    subclass(ButtonClick::class)
                    subclass(App2AppDialogModel::class)
                    subclass(RootShow::class)
                    subclass(PopupEvent::class)
                    subclass(OpenWebViewForAuth::class)
                    subclass(AdaptiveEvent::class)
                    subclass(NativeWebViewForAuth::class)
                    subclass(LogUIDAuth::class)
                    subclass(CustomElementELK::class)
                    subclass(ButtonBlockedEvent::class)
                    subclass(ErrorEvent::class)
                    subclass(HotKeyEvent::class)
                    subclass(NativeWebViewErrorForAuth::class)
                    subclass(OffersEvent::class)
                }
            }
        }
    }
    private val gson: Gson by lazy { Gson() }

    @JvmStatic fun kotlinEngine(): Json = kotlinJson
    @JvmStatic fun gsonEngine(): Gson = gson
}

/** The event as JSON ([PayloadSerializer.serialize]). */
fun TrackingEvent.serialize(): String = PayloadSerializer.serialize(this)

/** The event's fields as a map ([PayloadSerializer.deserializeToMap]). */
fun <K, V> TrackingEvent.deserializeToMap(): Map<K, V> = PayloadSerializer.deserializeToMap(this)
