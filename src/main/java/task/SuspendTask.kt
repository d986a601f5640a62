package task

/**
 * Suspending work, run by the task blocks in coroutine.resume.
 */
class SuspendTask(val block: suspend () -> Unit) {
    companion object {
        @JvmStatic
        suspend fun execute(task: SuspendTask) {
            // Runs the block in the caller's coroutine each time it is called, so two calls run it
            // twice.
            task.block()
        }
    }
}
