/*
 * Names the three states a content area can be in: loading, empty or showing content.
 */
package app.ui.state2

enum class ContentState {
    LOADING, EMPTY, CONTENT
}
