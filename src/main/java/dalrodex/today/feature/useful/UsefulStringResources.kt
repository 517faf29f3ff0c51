package dalrodex.today.feature.useful

/** The useful screen's title: the third of its strings ([UsefulStringResourceIds]). */
object UsefulStringResources {
    val USEFUL_TITLE: Int get() = UsefulStringResourceIds.thirdResourceId
}
