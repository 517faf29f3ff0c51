/*
 * Converts ElkDataModel to and from any kotlinx.serialization format under the serial name
 * sid.sdk.ui.models.root.ELKRoot, with 13 elements at fixed indices 0 to 12. Four places must keep
 * the same element order: the descriptor built in init, the array from childSerializers, and the
 * index branches of deserialize and serialize. The widgets and rootType elements use entries 6 and
 * 7 of ElkDataModel._typeSerializers in all three methods. Decoding records each element it reads
 * as a bit in an Int mask, which is handed to the model's constructor along with the values.
 * Encoding skips elements that equal their defaults unless the encoder asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Singleton, so the descriptor is built once in init and shared by every call.
 */
public object ELKRootSerializer : GeneratedSerializer<ElkDataModel> {
   override val descriptor: PluginGeneratedSerialDescriptor

   init {
      // The last argument is the element count. It must match the number of addElement calls below
      // and the 13 mask bits used in deserialize.
      val elkRootDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.ELKRoot", this, 13)
      // The second argument marks the element optional; every element except rootType is optional.
      elkRootDescriptor.addElement("partnerProperty", true)
      elkRootDescriptor.addElement("versionPart", true)
      elkRootDescriptor.addElement("load", true)
      elkRootDescriptor.addElement("loadLite", true)
      elkRootDescriptor.addElement("widgetName", true)
      elkRootDescriptor.addElement("isLiteELK", true)
      elkRootDescriptor.addElement("widgets", true)
      // rootType is the only required element, and serialize writes it with no default check.
      elkRootDescriptor.addElement("rootType", false)
      elkRootDescriptor.addElement("type", true)
      elkRootDescriptor.addElement("statusAnalytic", true)
      elkRootDescriptor.addElement("widgetTypeAnalytic", true)
      elkRootDescriptor.addElement("widgetNameAnalytic", true)
      elkRootDescriptor.addElement("avatarAnalytic", true)
      descriptor = elkRootDescriptor
   }

   /**
    * Serializers are listed by element index, and formats use them to describe each element, so
    * reordering them without the descriptor breaks the mapping. Only isLiteELK (Boolean) and type
    * (String) are non-nullable primitives here.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      // Entries 6 and 7 come from the model's own array, so the list and parent-context elements
      // use the same serializers here as in deserialize and serialize.
      val typeSerializers = ElkDataModel._typeSerializers
      return arrayOf<KSerializer<*>>(
         PartnerPropertySerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         BooleanSerializer,
         typeSerializers[6],
         typeSerializers[7],
         StringSerializer,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable,
         StringSerializer.nullable
      )
   }

   /**
    * The casts of _typeSerializers entries to concrete KSerializer types cannot be checked at
    * runtime.
    */
   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: Decoder): ElkDataModel {
      val serialDescriptor: PluginGeneratedSerialDescriptor = descriptor
      val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
      val typeSerializers = ElkDataModel._typeSerializers
      // Each local starts at null or false; an element absent from the input keeps that start
      // value and its mask bit stays clear.
      var partnerProperty: PartnerProperty? = null
      var versionPart: String? = null
      var load: String? = null
      var loadLite: String? = null
      var widgetName: String? = null
      var isLiteELK: Boolean = false
      var widgets: List<*>? = null
      var rootType: ElkParentContext? = null
      var type: String? = null
      var statusAnalytic: String? = null
      var widgetTypeAnalytic: String? = null
      var widgetNameAnalytic: String? = null
      var avatarAnalytic: String? = null
      // Bit i marks element i as read
      var seenMask: Int
      // This branch runs only when the decoder guarantees every element in index order. All 13 are
      // then read with no index lookups, and the mask is 8191, which is thirteen set bits.
      if (compositeDecoder.decodeSequentially()) {
         partnerProperty = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, PartnerPropertySerializer, null)
         versionPart = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, null)
         load = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, null)
         loadLite = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, null)
         widgetName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, null)
         isLiteELK = compositeDecoder.decodeBooleanElement(serialDescriptor, 5)
         widgets = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, typeSerializers[6] as KSerializer<List<*>>, null)
         rootType = compositeDecoder.decodeSerializableElement(serialDescriptor, 7, typeSerializers[7] as KSerializer<ElkParentContext>, null)
         type = compositeDecoder.decodeStringElement(serialDescriptor, 8)
         statusAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, null)
         widgetTypeAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer, null)
         widgetNameAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer, null)
         avatarAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer, null)
         seenMask = 8191
      } else {
         // Otherwise elements may arrive in any order or be missing, so the mask starts empty and
         // gains bit 1 shl index for each element read.
         seenMask = 0
         var decoding: Boolean = true

         while (decoding) {
            // -1 is the decoder's end-of-structure signal; any index above 12 is rejected with
            // UnknownFieldException.
            when (val index: Int = compositeDecoder.decodeElementIndex(serialDescriptor)) {
               -1 -> decoding = false
               0 -> {
                  // The current value is passed as previousValue, so a repeated key is decoded
                  // against what was read before, and its bit is simply set again.
                  partnerProperty = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, PartnerPropertySerializer, partnerProperty)
                  seenMask = seenMask or 1
               }
               1 -> {
                  versionPart = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, versionPart)
                  seenMask = seenMask or 2
               }
               2 -> {
                  load = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, load)
                  seenMask = seenMask or 4
               }
               3 -> {
                  loadLite = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, loadLite)
                  seenMask = seenMask or 8
               }
               4 -> {
                  widgetName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, widgetName)
                  seenMask = seenMask or 16
               }
               5 -> {
                  // Booleans and the type string are decoded as primitives, with no previous value
                  // passed.
                  isLiteELK = compositeDecoder.decodeBooleanElement(serialDescriptor, 5)
                  seenMask = seenMask or 32
               }
               6 -> {
                  widgets = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, typeSerializers[6] as KSerializer<List<*>>, widgets)
                  seenMask = seenMask or 64
               }
               7 -> {
                  rootType = compositeDecoder.decodeSerializableElement(serialDescriptor, 7, typeSerializers[7] as KSerializer<ElkParentContext>, rootType)
                  seenMask = seenMask or 128
               }
               8 -> {
                  type = compositeDecoder.decodeStringElement(serialDescriptor, 8)
                  seenMask = seenMask or 256
               }
               9 -> {
                  statusAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, statusAnalytic)
                  seenMask = seenMask or 512
               }
               10 -> {
                  widgetTypeAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer, widgetTypeAnalytic)
                  seenMask = seenMask or 1024
               }
               11 -> {
                  widgetNameAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer, widgetNameAnalytic)
                  seenMask = seenMask or 2048
               }
               12 -> {
                  avatarAnalytic = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer, avatarAnalytic)
                  seenMask = seenMask or 4096
               }
               else -> throw UnknownFieldException(index)
            }
         }
      }

      // endStructure runs before the model is built so the decoder finishes the structure; an
      // exception thrown inside the loop skips it.
      compositeDecoder.endStructure(serialDescriptor)
      // The mask goes first so the model can tell read elements from absent ones. For example,
      // input holding only rootType and type gives 128 or 256 = 384.
      return ElkDataModel(
         seenMask,
         partnerProperty,
         versionPart,
         load,
         loadLite,
         widgetName,
         isLiteELK,
         widgets,
         rootType,
         type,
         statusAnalytic,
         widgetTypeAnalytic,
         widgetNameAnalytic,
         avatarAnalytic
      )
   }

   /**
    * The casts of typeSerializers entries below are unchecked, as in deserialize.
    */
   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: Encoder, value: ElkDataModel) {
      val serialDescriptor: PluginGeneratedSerialDescriptor = descriptor
      val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
      val typeSerializers = ElkDataModel._typeSerializers
      // Each optional element is written when the encoder asks for defaults at that index or when
      // the value differs from its default; for the nullable elements that default is null.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.partnerProperty != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, PartnerPropertySerializer, value.partnerProperty)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.versionPart != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, value.versionPart)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.load != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, value.load)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.loadLite != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, value.loadLite)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.widgetName != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, value.widgetName)
      }

      // A false isLiteELK is left out unless defaults are requested.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.isLiteELK) {
         compositeEncoder.encodeBooleanElement(serialDescriptor, 5, value.isLiteELK)
      }

      // widgets is compared with an empty list by equality, so any empty list counts as the
      // default and is skipped.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.widgets != emptyList<Any?>()) {
         compositeEncoder.encodeSerializableElement(serialDescriptor, 6, typeSerializers[6] as KSerializer<List<*>>, value.widgets)
      }

      // Written with no check, matching the required flag on rootType in the descriptor.
      compositeEncoder.encodeSerializableElement(serialDescriptor, 7, typeSerializers[7] as KSerializer<ElkParentContext>, value.rootType)
      // type is left out when it equals "Root" and defaults are not requested.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.type != "Root") {
         compositeEncoder.encodeStringElement(serialDescriptor, 8, value.type)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.statusAnalytic != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, value.statusAnalytic)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || value.widgetTypeAnalytic != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer, value.widgetTypeAnalytic)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || value.widgetNameAnalytic != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer, value.widgetNameAnalytic)
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || value.avatarAnalytic != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer, value.avatarAnalytic)
      }

      // Closes the structure opened by beginStructure at the start of this method.
      compositeEncoder.endStructure(serialDescriptor)
   }

   /**
    * Delegates to the interface default, so no type-argument serializers are reported.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return super.typeParametersSerializers()
   }
}
