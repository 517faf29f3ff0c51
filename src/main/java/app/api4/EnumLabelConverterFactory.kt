package app.api4

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.serialization.SerialName
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Фабрика конвертеров, которая сериализует значения enum
 * в строки на основе значения аннотации на элементе enum,
 * если она присутствует.
 *
 * Если аннотации на enum-элементе нет — используется
 * стандартный [Enum.toString].
 */
class EnumLabelConverterFactory : Converter.Factory() {

    private fun getEnumLabel(enumValue: Enum<*>): String {
        // Each lookup is wrapped in runCatching, so a missing public field for the constant is
        // treated as having no annotation and the next source is tried.
        return runCatching {
            enumValue.javaClass
                .getField(enumValue.name)
                .getAnnotation(SerializedName::class.java)
                ?.value
        }.getOrNull()
            ?: runCatching {
                // The second annotation is consulted only when the first one is absent or its
                // value is null.
                enumValue.javaClass
                    .getField(enumValue.name)
                    .getAnnotation(SerialName::class.java)
                    ?.value
            }.getOrNull()
            ?: enumValue.toString()
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Only enum parameter types are handled; returning null lets Retrofit fall back to the
        // next converter factory.
        if (type is Class<*> && type.isEnum) {
            return Converter<Enum<*>, String> { enumValue -> getEnumLabel(enumValue) }
        }
        return null
    }
}
