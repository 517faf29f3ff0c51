/*
 * Converts OpenWebViewAuthParams to and from a kotlinx.serialization format as a structure of ten
 * string elements, under a descriptor named after OpenWebViewForAuth. The descriptor sets names
 * and indices, and childSerializers supplies one serializer per index. Deserialize and serialize
 * read and write by those indices. Decoded values and a presence bit mask are handed together to
 * the constructor. Encoding omits some elements when they are null or hold the default event name.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object OpenWebViewForAuthSerializer : GeneratedSerializer<OpenWebViewAuthParams> {
  /**
   * Indices follow this order. The property browserMessage travels under serial name eventName at
   * index 9. Reordering entries would misalign childSerializers and both methods.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.OpenWebViewForAuth", this, 10).apply {
      this.addElement("auth_type", isOptional = true)
      this.addElement("type_front", isOptional = true)
      this.addElement("channel", isOptional = true)
      this.addElement("logUid", isOptional = true)
      this.addElement("partnerName", isOptional = true)
      this.addElement("sdkVersion", isOptional = true)
      this.addElement("clientId", isOptional = true)
      this.addElement("is_default_color", isOptional = true)
      this.addElement("event_category", isOptional = true)
      this.addElement("eventName", isOptional = true)
  }
  

  /**
   * Order matches the descriptor; only indices 0, 1 and 9 are non-nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer()
  )

  /**
   * Both branches fill the same locals. A field absent from the input stays null and its bit stays
   * zero.
   */
  public override fun deserialize(decoder: Decoder): OpenWebViewAuthParams {
    // bit mask of the elements that were read
    var seenFields = 0
    var authType: String? = null
    var typeFront: String? = null
    var channel: String? = null
    var logUid: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var isDefaultColor: String? = null
    var eventCategory: String? = null
    var browserMessage: String? = null

    val composite = decoder.beginStructure(descriptor)
    // In sequential mode the format promises every element in index order, so indices 0 to 9 are
    // read one after another.
    if (composite.decodeSequentially()) {
      authType = composite.decodeStringElement(descriptor, 0)
      typeFront = composite.decodeStringElement(descriptor, 1)
      channel = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), null)
      logUid = composite.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), null)
      partnerName = composite.decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), null)
      sdkVersion = composite.decodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), null)
      clientId = composite.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), null)
      isDefaultColor = composite.decodeNullableSerializableElement<String>(descriptor, 7, String.serializer(), null)
      eventCategory = composite.decodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), null)
      browserMessage = composite.decodeStringElement(descriptor, 9)
      // 1023 equals 0b1111111111, one bit per element, with all ten present.
      seenFields = 1023
    } else {
      // In element-by-element mode, decodeElementIndex reports which index comes next, so the
      // input order need not match descriptor order.
      loop@while(true) {
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          0 -> {
            authType = composite.decodeStringElement(descriptor, 0)
            // The bit for index i is 1 shl i. For example, an input with only indices 0, 1 and 9
            // ends with mask 1 or 2 or 0x200, which is 0x203.
            seenFields = seenFields or 1
          }
          1 -> {
            typeFront = composite.decodeStringElement(descriptor, 1)
            seenFields = seenFields or 2
          }
          2 -> {
            // The current value is passed as the previous one. A duplicated key replaces it, and
            // its bit, already set, stays set.
            channel = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), channel)
            seenFields = seenFields or 4
          }
          3 -> {
            logUid = composite.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), logUid)
            seenFields = seenFields or 8
          }
          4 -> {
            partnerName = composite.decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), partnerName)
            seenFields = seenFields or 0x10
          }
          5 -> {
            sdkVersion = composite.decodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), sdkVersion)
            seenFields = seenFields or 0x20
          }
          6 -> {
            clientId = composite.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), clientId)
            seenFields = seenFields or 0x40
          }
          7 -> {
            isDefaultColor = composite.decodeNullableSerializableElement<String>(descriptor, 7, String.serializer(), isDefaultColor)
            seenFields = seenFields or 0x80
          }
          8 -> {
            eventCategory = composite.decodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), eventCategory)
            seenFields = seenFields or 0x100
          }
          9 -> {
            browserMessage = composite.decodeStringElement(descriptor, 9)
            seenFields = seenFields or 0x200
          }
          -1 -> {
            // -1 means no elements remain.
            break@loop
          }
          else -> {
            // Any other index stops decoding with an exception.
            throw UnknownFieldException(index)
          }
        }
      }
    }
    // Must run after the last element is read so the format can finish the structure.
    composite.endStructure(descriptor)
    // Arguments follow descriptor order after the mask.
    return OpenWebViewAuthParams(seenFields, authType, typeFront, channel, logUid, partnerName, sdkVersion, clientId, isDefaultColor, eventCategory, browserMessage)
  }

  /**
   * Indices 0, 1 and 8 are always written. Indices 2 to 7 and 9 depend on their values and on the
   * format's default policy.
   */
  public override fun serialize(encoder: Encoder, `value`: OpenWebViewAuthParams) {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.authType)
    composite.encodeStringElement(descriptor, 1, value.typeFront)
    // A null optional element is dropped unless the format asks to encode defaults for this index.
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.channel != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), value.channel)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.logUid != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), value.logUid)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.partnerName != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), value.partnerName)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.sdkVersion != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), value.sdkVersion)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.clientId != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), value.clientId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.isDefaultColor != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 7, String.serializer(), value.isDefaultColor)
    }
    // eventCategory is written unconditionally, null included.
    composite.encodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), value.eventCategory)
    // browserMessage is dropped when it equals "SID_AUTH open browser" and defaults are not
    // requested. Any other text is written.
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.browserMessage != "SID_AUTH open browser") {
      composite.encodeStringElement(descriptor, 9, value.browserMessage)
    }
    composite.endStructure(descriptor)
  }
}
