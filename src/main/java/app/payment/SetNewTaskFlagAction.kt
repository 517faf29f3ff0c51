/*
 * When invoked, replaces all of the Intent's flags with FLAG_ACTIVITY_NEW_TASK.
 */
package app.payment

import android.content.Intent

internal class SetNewTaskFlagAction(private val intent: Intent) : () -> Unit {

    override operator fun invoke() {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
}
