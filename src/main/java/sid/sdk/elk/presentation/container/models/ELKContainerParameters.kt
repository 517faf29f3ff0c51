package sid.sdk.elk.presentation.container.models

/**
 * What an ELK container hands its screen (`ELKContainerView`'s attributes, `ELKContainer`, `ELKScreen`,
 * `ContainerVersionKt`): the container's name, its version and the loader's minimal height in dp, each unset
 * unless given; the first commit has only their reads.
 */
data class ELKContainerParameters(
    val containerName: String? = null,
    val containerVersion: Int? = null,
    val elkLoaderContainerMinimalHeight: Int? = null,
)
