/*
 * Defines the request body for fetching car categories: a location, a user id and a list of named
 * boolean filter states. Each nested class has its own serializer object. On encode, that object
 * opens a structure, lets the companion writeSelf write the fields by descriptor index, and closes
 * the structure. On decode, it reads the fields either in order or by the index from
 * decodeElementIndex, sets one bit per field seen, and passes the mask to a constructor that
 * throws a missing-field error unless every bit is set. The outer serializer calls the Coordinates
 * and Filters serializers, and Filters reaches State through a lazily built list serializer.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.filter.request

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Immutable request with three required fields. Callers use the three-argument constructor; the
 * mask-taking constructor is only for deserialization.
 */
@Serializable(with = CarCategoriesRequest.CarCategoriesRequestSerializer::class)
class CarCategoriesRequest {
    /**
     * Private, so in this code only the companion writeSelf reads it. It travels under the key
     * coords.
     */
    private val coordinates: Coordinates
    /**
     * Sent under the key cs_user_id, not userId.
     */
    private val userId: String
    private val filters: Filters

    constructor(coordinates: Coordinates, userId: String, filters: Filters) {
        this.coordinates = coordinates
        this.userId = userId
        this.filters = filters
    }

    /**
     * Two doubles sent as lat and lon. Both are required, so input missing either fails to decode
     * instead of defaulting to 0.0.
     */
    @Serializable(with = Coordinates.CoordinatesSerializer::class)
    class Coordinates {
        private val latitude: Double
        private val longitude: Double

        constructor(latitude: Double, longitude: Double) {
            this.latitude = latitude
            this.longitude = longitude
        }

        @Deprecated("Generated serializer; use serializer() instead")
        object CoordinatesSerializer : GeneratedSerializer<Coordinates> {
            /**
             * Element order fixes the indices used below: 0 is lat and 1 is lon. The false
             * argument marks each element as non-optional.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("dalrodex.today.data.filter.network.model.CarCategoriesRequest.Coordinates", this, 2).apply {
                addElement("lat", false)
                addElement("lon", false)
            }
            override fun serialize(encoder: Encoder, value: Coordinates) {
                // writeSelf runs between beginStructure and endStructure so its elements land
                // inside this object.
                val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
                Coordinates.writeSelf(value, compositeEncoder, descriptor)
                compositeEncoder.endStructure(descriptor)
            }
            override fun deserialize(decoder: Decoder): Coordinates {
                var latitude: Double
                var longitude: Double
                var seenMask: Int
                val descriptor: SerialDescriptor = this.descriptor
                val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
                // When decodeSequentially is true, the decoder promises every element in
                // descriptor order, so the else branch reads both and sets the mask to 3 without
                // checks. Otherwise elements arrive by index in any order.
                if (!compositeDecoder.decodeSequentially()) {
                    // These placeholders only satisfy definite assignment. A field that never
                    // arrives leaves its bit clear and the constructor throws, so 0.0 never
                    // reaches an instance.
                    latitude = 0.0
                    longitude = 0.0
                    seenMask = 0
                    var reading = true
                    while (reading) {
                        // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index other
                        // than 0 or 1 throws UnknownFieldException.
                        when (val index: Int = compositeDecoder.decodeElementIndex(descriptor)) {
                            -1 -> reading = false
                            0 -> {
                                latitude = compositeDecoder.decodeDoubleElement(descriptor, 0)
                                // Bit 1 marks lat and bit 2 marks lon. A repeated key overwrites
                                // the value and sets the same bit again.
                                seenMask = seenMask or 1
                            }
                            1 -> {
                                longitude = compositeDecoder.decodeDoubleElement(descriptor, 1)
                                seenMask = seenMask or 2
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                } else {
                    latitude = compositeDecoder.decodeDoubleElement(descriptor, 0)
                    longitude = compositeDecoder.decodeDoubleElement(descriptor, 1)
                    seenMask = 3
                }
                compositeDecoder.endStructure(descriptor)
                // Example: input with only lat gives mask 1; 1 and 3 is 1, not 3, so the
                // constructor throws for lon.
                return Coordinates(seenMask, latitude, longitude, null)
            }
            /**
             * Keeps the interface default, as Coordinates has no type parameters.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return super.typeParametersSerializers()
            }
            /**
             * Must follow descriptor order: lat at index 0, then lon at index 1.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(Double.serializer(), Double.serializer())
            }
        }

        companion object {

            /**
             * Writes index 0 then index 1, matching the descriptor. The companion can read selff's
             * private fields directly.
             */
            @JvmStatic
            fun writeSelf(
                selff: Coordinates,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                output.encodeDoubleElement(serialDesc, 0, selff.latitude)
                output.encodeDoubleElement(serialDesc, 1, selff.longitude)
            }
        }

        // Used by the serializer; seen0 holds one bit per decoded field.
        constructor(
            seen0: Int,
            latitude: Double,
            longitude: Double,
            serializationConstructorMarker: SerializationConstructorMarker?
        ) {
            // Masking with 3 ignores higher bits. throwMissingFieldException reports the fields
            // whose bits are clear, checked against this descriptor.
            if (3 != (seen0 and 3)) {
                throwMissingFieldException(seen0, 3, CoordinatesSerializer.descriptor)
            }
            this.latitude = latitude
            this.longitude = longitude
        }
    }

    /**
     * Wraps the list sent under the key state. The list may be empty, but the key itself must be
     * present.
     */
    @Serializable(with = Filters.FiltersSerializer::class)
    class Filters {
        private val state: List<State>

        constructor(state: List<State>) {
            this.state = state
        }

        @Deprecated("Generated serializer; use serializer() instead")
        object FiltersSerializer : GeneratedSerializer<Filters> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("dalrodex.today.data.filter.network.model.CarCategoriesRequest.Filters", this, 1).apply {
                addElement("state", false)
            }
            override fun serialize(encoder: Encoder, value: Filters) {
                val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
                Filters.writeSelf(value, compositeEncoder, descriptor)
                compositeEncoder.endStructure(descriptor)
            }
            @Suppress("UNCHECKED_CAST")
            override fun deserialize(decoder: Decoder): Filters {
                var state: List<State>?
                var seenMask: Int = 1
                val descriptor: SerialDescriptor = this.descriptor
                val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
                // This is the same lazy list serializer that writeSelf uses, shared through the
                // companion.
                val childSerializers = Filters.getChildSerializers()
                if (!compositeDecoder.decodeSequentially()) {
                    var reading = true
                    seenMask = 0
                    state = null
                    while (reading) {
                        val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                        // -1 ends the loop. Any index other than 0 throws UnknownFieldException.
                        if (index == -1) {
                            reading = false
                        } else if (index != 0) {
                            throw UnknownFieldException(index)
                        } else {
                            // The list decoded so far, null at first, is passed as the previous
                            // value for a repeated state key. The cast is needed because the
                            // shared serializer is typed KSerializer<Any>.
                            state = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                childSerializers[0].value,
                                state
                            ) as List<State>
                            seenMask = seenMask or 1
                        }
                    }
                } else {
                    state = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        childSerializers[0].value,
                        null
                    ) as List<State>
                }
                compositeDecoder.endStructure(descriptor)
                // If state never arrived, the mask stays 0 and the constructor throws before the
                // !! on the null list runs.
                return Filters(seenMask, state, null)
            }
            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return super.typeParametersSerializers()
            }
            /**
             * Index 0 is the list-of-State serializer, taken from the same lazy holder as decode
             * and encode.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf<KSerializer<*>>(Filters.getChildSerializers()[0].value)
            }
        }

        companion object {
            /**
             * PUBLICATION mode lets concurrent first calls each build a ListSerializer, but only
             * one value is stored and every later read returns it.
             */
            private val childSerializers: Array<Lazy<KSerializer<Any>>> =
                arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { createStateListSerializer() })

            @Suppress("UNCHECKED_CAST")
            private fun createStateListSerializer(): KSerializer<Any> {
                // Erased to KSerializer<Any> so it fits the shared array. Decode casts the result
                // back to List<State>.
                return ListSerializer(State.StateSerializer) as KSerializer<Any>
            }

            /**
             * Exposes the lazy array so the serializer object and writeSelf resolve the same
             * instance.
             */
            @JvmStatic
            fun getChildSerializers(): Array<Lazy<KSerializer<Any>>> {
                return childSerializers
            }


            @JvmStatic
            fun writeSelf(
                selff: Filters,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                // Encodes the whole list as element 0, and each State goes through
                // StateSerializer.
                output.encodeSerializableElement(
                    serialDesc,
                    0,
                    childSerializers[0].value,
                    selff.state
                )
            }
        }

        /**
         * One named boolean flag. The name travels under the key field; the flag is sent under
         * value.
         */
        @Serializable(with = State.StateSerializer::class)
        class State {
            private val name: String
            private val value: Boolean

            constructor(name: String, value: Boolean) {
                this.name = name
                this.value = value
            }

            @Deprecated("Generated serializer; use serializer() instead")
            object StateSerializer : GeneratedSerializer<State> {
                override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("dalrodex.today.data.filter.network.model.CarCategoriesRequest.Filters.State", this, 2).apply {
                    // Index 0 is field (the name) and index 1 is value. Both are non-optional.
                    addElement("field", false)
                    addElement("value", false)
                }
                override fun serialize(encoder: Encoder, value: State) {
                    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
                    State.writeSelf(value, compositeEncoder, descriptor)
                    compositeEncoder.endStructure(descriptor)
                }
                override fun deserialize(decoder: Decoder): State {
                    var name: String?
                    var value: Boolean
                    var seenMask: Int
                    val descriptor: SerialDescriptor = this.descriptor
                    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
                    if (!compositeDecoder.decodeSequentially()) {
                        var reading = true
                        // Placeholders for definite assignment. A missing key is caught by the
                        // mask check, not by these defaults.
                        value = false
                        seenMask = 0
                        name = null
                        while (reading) {
                            // The nested checks send 0 to the name string and 1 to the boolean. -1
                            // ends the loop and any other index throws.
                            val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                            if (index == -1) {
                                reading = false
                            } else if (index != 0) {
                                if (index != 1) {
                                    throw UnknownFieldException(index)
                                } else {
                                    value = compositeDecoder.decodeBooleanElement(descriptor, 1)
                                    seenMask = seenMask or 2
                                }
                            } else {
                                name = compositeDecoder.decodeStringElement(descriptor, 0)
                                // Bit 1 records the name and bit 2 the boolean. Both must be set
                                // for the constructor to accept the result.
                                seenMask = seenMask or 1
                            }
                        }
                    } else {
                        // The sequential path reads name then value in descriptor order and marks
                        // both as seen with mask 3.
                        name = compositeDecoder.decodeStringElement(descriptor, 0)
                        value = compositeDecoder.decodeBooleanElement(descriptor, 1)
                        seenMask = 3
                    }
                    compositeDecoder.endStructure(descriptor)
                    // The name is still nullable here. The constructor rejects a missing one
                    // before dereferencing it.
                    return State(seenMask, name, value, null)
                }
                override fun typeParametersSerializers(): Array<KSerializer<*>> {
                    return super.typeParametersSerializers()
                }
                override fun childSerializers(): Array<KSerializer<*>> {
                    return arrayOf(String.serializer(), Boolean.serializer())
                }
            }

            companion object {

                @JvmStatic
                fun writeSelf(selff: State, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                    // Writes field first, then value, matching descriptor indices 0 and 1.
                    output.encodeStringElement(serialDesc, 0, selff.name)
                    output.encodeBooleanElement(serialDesc, 1, selff.value)
                }
            }

            // Used by the serializer; seen0 holds one bit per decoded field.
            constructor(
                seen0: Int,
                name: String?,
                value: Boolean,
                serializationConstructorMarker: SerializationConstructorMarker?
            ) {
                // Example: {"field":"x"} alone gives mask 1, so this throws for value. With both
                // keys the mask is 3 and name was decoded as non-null, so the !! below holds.
                if (3 != (seen0 and 3)) {
                    throwMissingFieldException(seen0, 3, StateSerializer.descriptor)
                }
                this.name = name!!
                this.value = value
            }
        }

        // Used by the serializer; seen0 holds one bit per decoded field.
        constructor(seen0: Int, state: List<State>?, serializationConstructorMarker: SerializationConstructorMarker?) {
            // Only bit 1 exists here. A mask of 0 means the state key was absent.
            if (1 != (seen0 and 1)) {
                throwMissingFieldException(seen0, 1, FiltersSerializer.descriptor)
            }
            // Reached only once the state bit is set, and the list was then decoded non-null.
            this.state = state!!
        }
    }

    // Used by the serializer; seen0 holds one bit per decoded field.
    constructor(
        seen0: Int,
        coordinates: Coordinates?,
        userId: String?,
        filters: Filters?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bits: 1 is coords, 2 is cs_user_id, 4 is filters. Example: a body without filters gives
        // 1 or 2 = 3; 3 and 7 is 3, not 7, so this throws naming filters.
        if (7 != (seen0 and 7)) {
            throwMissingFieldException(seen0, 7, CarCategoriesRequestSerializer.descriptor)
        }
        // Each !! runs only after the mask check, and every recorded field was decoded as
        // non-null.
        this.coordinates = coordinates!!
        this.userId = userId!!
        this.filters = filters!!
    }

    @Deprecated("Generated serializer; use serializer() instead")
    object CarCategoriesRequestSerializer : GeneratedSerializer<CarCategoriesRequest> {
        /**
         * Indices used by decode and writeSelf: 0 coords, 1 cs_user_id, 2 filters. All three are
         * required.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("dalrodex.today.data.filter.network.model.CarCategoriesRequest", this, 3).apply {
            addElement("coords", false)
            addElement("cs_user_id", false)
            addElement("filters", false)
        }
        /**
         * Nested coords and filters open their own structures inside the one begun here.
         */
        override fun serialize(encoder: Encoder, value: CarCategoriesRequest) {
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
            CarCategoriesRequest.writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): CarCategoriesRequest {
            var coordinates: Coordinates? = null
            var filters: Filters?
            var userId: String?
            var seenMask: Int
            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            // The non-sequential path accepts keys in any order. The sequential path trusts the
            // descriptor order and sets mask 7.
            if (!compositeDecoder.decodeSequentially()) {
                var reading = true
                seenMask = 0
                userId = null
                filters = null
                while (reading) {
                    // -1 ends the loop. Indices 0 to 2 are dispatched by the nested checks, and
                    // anything else throws UnknownFieldException.
                    val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                    if (index == -1) {
                        reading = false
                    } else if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw UnknownFieldException(index)
                            } else {
                                // The filters decoded so far are passed as the previous value, so
                                // a repeated filters key has something to build on.
                                filters = compositeDecoder.decodeSerializableElement(
                                    descriptor,
                                    2,
                                    Filters.FiltersSerializer,
                                    filters
                                )
                                seenMask = seenMask or 4
                            }
                        } else {
                            userId = compositeDecoder.decodeStringElement(descriptor, 1)
                            seenMask = seenMask or 2
                        }
                    } else {
                        // Delegates to CoordinatesSerializer, which applies its own lat and lon
                        // mask check before returning.
                        coordinates = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            Coordinates.CoordinatesSerializer,
                            coordinates
                        )
                        seenMask = seenMask or 1
                    }
                }
            } else {
                // On the sequential path, nested objects get null as their previous value because
                // each is read once.
                coordinates = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    Coordinates.CoordinatesSerializer,
                    null
                )
                userId = compositeDecoder.decodeStringElement(descriptor, 1)
                filters = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    2,
                    Filters.FiltersSerializer,
                    null
                )
                seenMask = 7
            }
            compositeDecoder.endStructure(descriptor)
            // Missing fields are reported by the constructor's mask check, not here.
            return CarCategoriesRequest(seenMask, coordinates, userId, filters, null)
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
        /**
         * Order must match the descriptor: Coordinates, then String, then Filters.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(Coordinates.CoordinatesSerializer, String.serializer(), Filters.FiltersSerializer)
        }
    }

    companion object {

        /**
         * Writes coords, cs_user_id and filters in index order, handing the nested objects to
         * their own serializers.
         */
        @JvmStatic
        fun writeSelf(
            selff: CarCategoriesRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            output.encodeSerializableElement(serialDesc, 0, Coordinates.CoordinatesSerializer, selff.coordinates)
            output.encodeStringElement(serialDesc, 1, selff.userId)
            output.encodeSerializableElement(serialDesc, 2, Filters.FiltersSerializer, selff.filters)
        }
    }
}
