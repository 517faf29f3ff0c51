/*
 * An exception holding two private integer values, title and description, with no message.
 */
package dalrodex.today.api.errors

class RetriesExceededException(private val title: Int, private val description: Int) : Exception()
