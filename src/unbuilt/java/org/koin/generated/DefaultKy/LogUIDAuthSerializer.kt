/*
 * Converts LogUIDAuthModel to and from kotlinx.serialization formats under the serial name
 * sid.sdk.global.analytics.models.AnalyticModels.LogUIDAuth, with ten elements at fixed indices 0
 * to 9. The descriptor, childSerializers and the index branches in deserialize and serialize all
 * share that order. Several element names are in snake case, and those names are the keys a format
 * such as JSON reads and writes. Decoding tracks the elements it reads in a bit mask passed to the
 * model's constructor. Encoding always writes the first three elements and omits the others when
 * they hold their defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Singleton, so the descriptor is built once and shared by every call.
 */
public object LogUIDAuthSerializer : GeneratedSerializer<LogUIDAuthModel> {
   override val descriptor: PluginGeneratedSerialDescriptor

   init {
      // Ten elements, matching the addElement calls below and the full mask of 1023.
      val logUIDAuthDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.LogUIDAuth", this, 10)
      // Every element is declared optional, including the three that serialize writes
      // unconditionally.
      logUIDAuthDescriptor.addElement("auth_type", true)
      logUIDAuthDescriptor.addElement("type_front", true)
      logUIDAuthDescriptor.addElement("event_category", true)
      logUIDAuthDescriptor.addElement("channel", true)
      logUIDAuthDescriptor.addElement("partnerName", true)
      logUIDAuthDescriptor.addElement("sdkVersion", true)
      logUIDAuthDescriptor.addElement("clientId", true)
      logUIDAuthDescriptor.addElement("logUid", true)
      logUIDAuthDescriptor.addElement("auth_loguid", true)
      // The serial names differ from the model's property names; for example, the element
      // eventName is read into logLabel and written from it.
      logUIDAuthDescriptor.addElement("eventName", true)
      descriptor = logUIDAuthDescriptor
   }

   /**
    * The order matches the descriptor. auth_type, type_front and eventName are non-nullable
    * strings, and the rest are nullable.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf<KSerializer<*>>(
         StringSerializer,
         StringSerializer,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer
      )
   }

   override fun deserialize(decoder: Decoder): LogUIDAuthModel {
      val serialDescriptor: PluginGeneratedSerialDescriptor = descriptor
      val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
      // All locals start at null; a missing element leaves its value null and its bit clear.
      var authType: String? = null
      var typeFront: String? = null
      var eventCategory: String? = null
      var channel: String? = null
      var partnerName: String? = null
      var sdkVersion: String? = null
      var clientId: String? = null
      var logUID: String? = null
      var authLogUID: String? = null
      var logLabel: String? = null
      // Bit i marks element i as read
      var seenMask: Int
      // Sequential decoding reads all ten elements in order, so the mask is 1023, which is ten set
      // bits.
      if (compositeDecoder.decodeSequentially()) {
         authType = compositeDecoder.decodeStringElement(serialDescriptor, 0)
         typeFront = compositeDecoder.decodeStringElement(serialDescriptor, 1)
         eventCategory = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, null)
         channel = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, null)
         partnerName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, null)
         sdkVersion = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer, null)
         clientId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, null)
         logUID = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, null)
         authLogUID = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer, null)
         logLabel = compositeDecoder.decodeStringElement(serialDescriptor, 9)
         seenMask = 1023
      } else {
         // In the indexed loop, each element read ORs in bit 1 shl index.
         seenMask = 0
         var decoding: Boolean = true

         while (decoding) {
            // -1 ends the loop; any index outside 0 to 9 throws UnknownFieldException.
            when (val index: Int = compositeDecoder.decodeElementIndex(serialDescriptor)) {
               -1 -> decoding = false
               0 -> {
                  authType = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                  seenMask = seenMask or 1
               }
               1 -> {
                  typeFront = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                  seenMask = seenMask or 2
               }
               2 -> {
                  // A repeated nullable element is decoded with the earlier value as
                  // previousValue, while the string elements at 0, 1 and 9 are simply overwritten.
                  eventCategory = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, eventCategory)
                  seenMask = seenMask or 4
               }
               3 -> {
                  channel = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, channel)
                  seenMask = seenMask or 8
               }
               4 -> {
                  partnerName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, partnerName)
                  seenMask = seenMask or 16
               }
               5 -> {
                  sdkVersion = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer, sdkVersion)
                  seenMask = seenMask or 32
               }
               6 -> {
                  clientId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, clientId)
                  seenMask = seenMask or 64
               }
               7 -> {
                  logUID = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, logUID)
                  seenMask = seenMask or 128
               }
               8 -> {
                  authLogUID = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer, authLogUID)
                  seenMask = seenMask or 256
               }
               9 -> {
                  logLabel = compositeDecoder.decodeStringElement(serialDescriptor, 9)
                  seenMask = seenMask or 512
               }
               else -> throw UnknownFieldException(index)
            }
         }
      }

      // The structure is ended before the model is built; an exception thrown in the loop skips
      // this call.
      compositeDecoder.endStructure(serialDescriptor)
      // The mask comes first, then the values in element order. For example, input with only
      // auth_type, channel and eventName gives 1 or 8 or 512 = 521.
      return LogUIDAuthModel(
         seenMask, authType, typeFront, eventCategory, channel, partnerName, sdkVersion, clientId, logUID, authLogUID, logLabel
      )
   }

   override fun serialize(encoder: Encoder, value: LogUIDAuthModel) {
      val serialDescriptor: PluginGeneratedSerialDescriptor = descriptor
      val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
      // Elements 0 to 2 are written with no default check, so eventCategory appears in the output
      // even when it is null.
      compositeEncoder.encodeStringElement(serialDescriptor, 0, value.authType)
      compositeEncoder.encodeStringElement(serialDescriptor, 1, value.typeFront)
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, value.eventCategory)
      // Elements 3 to 8 are written only when non-null or when the encoder asks for defaults at
      // that index.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.channel != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, value.channel)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.partnerName != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, value.partnerName)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.sdkVersion != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer, value.sdkVersion)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.clientId != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, value.clientId)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.logUID != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, value.logUID)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.authLogUID != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer, value.authLogUID)
      }

      // eventName is left out when logLabel equals "SID_Auth log uid", unless defaults are
      // requested.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.logLabel != "SID_Auth log uid") {
         compositeEncoder.encodeStringElement(serialDescriptor, 9, value.logLabel)
      }

      // Closes the structure opened by beginStructure above.
      compositeEncoder.endStructure(serialDescriptor)
   }

   /**
    * Delegates to the interface default, so no type-argument serializers are reported.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return super.typeParametersSerializers()
   }
}
