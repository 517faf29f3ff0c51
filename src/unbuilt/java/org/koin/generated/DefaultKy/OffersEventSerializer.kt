/*
 * Converts OffersEvent to and from any kotlinx.serialization format using a fixed layout of 14
 * indexed elements. The descriptor assigns the element names in index order, childSerializers
 * gives the serializer for each index, and deserialize and serialize address fields by the same
 * indices. These three lists must therefore stay aligned whenever a field is added, removed or
 * reordered. Decoding records which elements were read in a bitmask passed to the OffersEvent
 * constructor. Encoding omits most optional elements when they hold their default, unless the
 * format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Structure of the `OffersEvent` class serialization
 */
@OptIn(InternalSerializationApi::class)
object OffersEventSerializer : GeneratedSerializer<OffersEvent> {
  /**
   * The count of 14 must equal the number of addElement calls. The position of each call fixes the
   * element index used by every method below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.OffersEvent",
      this@OffersEventSerializer, 14).apply {
      // event_type is the only element added without the optional flag. All others may be absent
      // from input, and their variables then stay null in deserialize.
      addElement("event_type")
      addElement("auth_type", true)
      addElement("type_front", true)
      addElement("channel", true)
      addElement("clientId", true)
      addElement("logUid", true)
      addElement("sdkVersion", true)
      addElement("partnerName", true)
      addElement("event_category", true)
      addElement("widget_type", true)
      addElement("widget_name", true)
      addElement("side", true)
      addElement("value", true)
      // Element 13 is called eventName in the encoded form but is read and written through the
      // description property.
      addElement("eventName", true)
  }

  /**
   * Indices 0 to 2 and 13 use non-null String serializers, and indices 3 to 12 use nullable ones,
   * matching the decode and encode calls by position.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
       String.serializer(),
       String.serializer(),
       String.serializer(),
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       (String.serializer()).nullable,
       String.serializer()
  )

  override fun deserialize(decoder: Decoder): OffersEvent {
    val descriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    // Values are held as Any? and start at null, so an element missing from input reaches the
    // constructor as null together with a cleared bit in the mask.
    var eventType: Any? = null

    var authType: Any? = null

    var typeFront: Any? = null

    var channel: Any? = null

    var clientId: Any? = null

    var logUid: Any? = null

    var sdkVersion: Any? = null

    var partnerName: Any? = null

    var eventCategory: Any? = null

    var widgetType: Any? = null

    var widgetName: Any? = null

    var side: Any? = null

    var value: Any? = null

    var description: Any? = null

    // Bit n of i is set once element n has been decoded.
    var i: Int
    // A decoder returns true here only when it will supply every element in index order. In that
    // case all 14 are read directly, without asking for indices.
    if (compositeDecoder.decodeSequentially()) {
      eventType = compositeDecoder.decodeStringElement(descriptor, 0)
      authType = compositeDecoder.decodeStringElement(descriptor, 1)
      typeFront = compositeDecoder.decodeStringElement(descriptor, 2)
      // One String serializer is reused for every nullable element in this branch. null is passed
      // as the previous value because nothing has been decoded yet.
      val stringSerializer: KSerializer<String> = String.serializer()
      channel = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
      clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
      logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
      sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
      partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
      eventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
      widgetType = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
      widgetName = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
      side = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, stringSerializer, null)
      value = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, stringSerializer, null)
      description = compositeDecoder.decodeStringElement(descriptor, 13)
      // 16383 equals 0x3FFF, the low 14 bits set, which marks all elements 0 to 13 as present.
      i = 16383
    } else {
      // Otherwise the input decides the order. The loop keeps asking for the next index until
      // DECODE_DONE, and j exists only to end the loop.
      i = 0
      var j = 1
      while (j != 0) {
        // Any index outside 0 to 13 other than DECODE_DONE throws UnknownFieldException.
        val m: Int = compositeDecoder.decodeElementIndex(descriptor)
        when (m) {
          CompositeDecoder.DECODE_DONE -> j = 0
          0 -> {
            // A repeated key overwrites the earlier value, and OR-ing its bit again changes
            // nothing.
            eventType = compositeDecoder.decodeStringElement(descriptor, 0)
            // For example, input holding only event_type and side leaves i as 0x1 | 0x800 = 0x801.
            i = i or 0x1
          }
          1 -> {
            authType = compositeDecoder.decodeStringElement(descriptor, 1)
            i = i or 0x2
          }
          2 -> {
            typeFront = compositeDecoder.decodeStringElement(descriptor, 2)
            i = i or 0x4
          }
          3 -> {
            // An explicit null in the input is stored as null but still sets the element's bit, so
            // it counts as present.
            channel = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel)
            i = i or 0x8
          }
          4 -> {
            clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), clientId)
            i = i or 0x10
          }
          5 -> {
            logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), logUid)
            i = i or 0x20
          }
          6 -> {
            sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), sdkVersion)
            i = i or 0x40
          }
          7 -> {
            partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), partnerName)
            i = i or 0x80
          }
          8 -> {
            eventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), eventCategory)
            i = i or 0x100
          }
          9 -> {
            widgetType = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), widgetType)
            i = i or 0x200
          }
          10 -> {
            widgetName = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), widgetName)
            i = i or 0x400
          }
          11 -> {
            side = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), side)
            i = i or 0x800
          }
          12 -> {
            value = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), value)
            i = i or 0x1000
          }
          13 -> {
            description = compositeDecoder.decodeStringElement(descriptor, 13)
            i = i or 0x2000
          }
          else -> throw UnknownFieldException(m)
        }
      }
    }
    // endStructure is called after the last element, in both branches, to close the structure
    // opened by beginStructure.
    compositeDecoder.endStructure(descriptor)
    // The mask goes first so the constructor can tell absent elements from supplied ones. The Any?
    // holders are cast back to the property types here.
    return OffersEvent(
       i, 
       eventType as String?, 
       authType as String?, 
       typeFront as String?, 
       channel as String?, 
       clientId as String?, 
       logUid as String?, 
       sdkVersion as String?, 
       partnerName as String?, 
       eventCategory as String?, 
       widgetType as String?, 
       widgetName as String?, 
       side as String?, 
       value as String?, 
       description as String
    )
  }

  override fun serialize(encoder: Encoder, value: OffersEvent) {
    val descriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    // Elements 0 to 2 are written on every call as non-null strings, with no default check.
    compositeEncoder.encodeStringElement(descriptor, 0, value.eventType)
    compositeEncoder.encodeStringElement(descriptor, 1, value.authType)
    compositeEncoder.encodeStringElement(descriptor, 2, value.typeFront)

    // These locals are reused for each element: nullable2 holds the current nullable field, and
    // nullable holds the description.
    var stringSerializer: KSerializer<String>;
    var nullable: String?;
    var nullable2: String?;
    // Elements 3 to 7 and 9 to 12 are written only if the format requests defaults or the value is
    // non-null. For example, with defaults off, a null channel produces no entry at all.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
      stringSerializer = String.serializer()
      nullable2 = value.channel
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.clientId != null) {
      stringSerializer = String.serializer()
      nullable2 = value.clientId
      compositeEncoder.encodeNullableSerializableElement(descriptor, 4, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.logUid != null) {
      stringSerializer = String.serializer()
      nullable2 = value.logUid
      compositeEncoder.encodeNullableSerializableElement(descriptor, 5, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
      stringSerializer = String.serializer()
      nullable2 = value.sdkVersion
      compositeEncoder.encodeNullableSerializableElement(descriptor, 6, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.partnerName != null) {
      stringSerializer = String.serializer()
      nullable2 = value.partnerName
      compositeEncoder.encodeNullableSerializableElement(descriptor, 7, stringSerializer, nullable2)
    }

    // Element 8 has no check, so event_category is written on every call, as an explicit null when
    // the property is null.
    stringSerializer = String.serializer()
    nullable2 = value.eventCategory
    compositeEncoder.encodeNullableSerializableElement(descriptor, 8, stringSerializer, nullable2)

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.widgetType != null) {
      stringSerializer = String.serializer()
      nullable2 = value.widgetType
      compositeEncoder.encodeNullableSerializableElement(descriptor, 9, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.widgetName != null) {
      stringSerializer = String.serializer()
      nullable2 = value.widgetName
      compositeEncoder.encodeNullableSerializableElement(descriptor, 10, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.side != null) {
      stringSerializer = String.serializer()
      nullable2 = value.side
      compositeEncoder.encodeNullableSerializableElement(descriptor, 11, stringSerializer, nullable2)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.value != null) {
      stringSerializer = String.serializer()
      nullable2 = value.value
      compositeEncoder.encodeNullableSerializableElement(descriptor, 12, stringSerializer, nullable2)
    }

    // description is skipped when it equals this literal, unless the format requests defaults. For
    // example, "SID_ELK_Offer widget" with defaults off writes no eventName, while any other text
    // is written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.description != "SID_ELK_Offer widget") {
      nullable = value.description
      compositeEncoder.encodeStringElement(descriptor, 13, nullable)
    }
    // endStructure closes the structure opened by beginStructure so the encoder can finish the
    // object.
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * Uses the interface's default type parameter serializers.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
