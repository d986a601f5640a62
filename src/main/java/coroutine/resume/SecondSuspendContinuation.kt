package coroutine.resume

import scope.TaskScope
import task.SuspendTask

// Coroutine block that runs the task's suspending work once and completes with Unit.
fun secondTaskBlock(task: SuspendTask): suspend TaskScope.() -> Unit = {
    SuspendTask.execute(task)
}
