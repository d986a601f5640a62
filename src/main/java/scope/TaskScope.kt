/*
 * Lets code name the coroutines CoroutineScope type as TaskScope.
 */
package scope

typealias TaskScope = kotlinx.coroutines.CoroutineScope
