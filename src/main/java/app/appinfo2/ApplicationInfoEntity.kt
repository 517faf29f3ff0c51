/*
 * Holds a build's type, version name and version code; id defaults to 1.
 */
package app.appinfo2

data class ApplicationInfoEntity(
    val id: Int = 1,
    val buildType: String,
    val versionName: String,
    val versionCode: Int,
)
