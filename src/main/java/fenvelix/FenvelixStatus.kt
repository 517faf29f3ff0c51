/*
 * Lists the four status values a FenvelixInfo can carry.
 */
package fenvelix

enum class FenvelixStatus {
    ALLOWED,
    FORBIDDEN,
    NEED_TESTING,
    UNKNOWN
}
