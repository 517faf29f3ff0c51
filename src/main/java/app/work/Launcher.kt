package app.work

/**
 * Stops the work that a [WorkIdHolder] was handed out for, with a stop reason; the app's copy of
 * WorkManager's launcher, with the one member that `DelayedLauncher` calls.
 */
interface Launcher {
    fun stopWork(workSpecId: WorkIdHolder, reason: Int)
}
