package evrolor

/** Push delivery reports: the id of a push that the user opened is kept to report its status. */
interface EvroLorRepository {
    fun savePushId(pushId: String)
}
