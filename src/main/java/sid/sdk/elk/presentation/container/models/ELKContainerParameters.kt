package sid.sdk.elk.presentation.container.models

/**
 * What an ELK container hands its screen (`ContainerVersionKt`): the container's version, unset
 * unless given; the first commit has only its read.
 */
data class ELKContainerParameters(
    val containerVersion: Int? = null,
)
