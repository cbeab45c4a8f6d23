package text.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onDefContext
 * This is a suspend function that runs the given code snippet on the default coroutine dispatcher.
 * Using the default coroutine dispatcher is good for CPU-intensive tasks or tasks that don't need access to the UI thread.
 * For example, it can be used for sorting a large dataset, processing complex algorithms, or performing mathematical calculations.
 * This function allows you to execute the given code snippet asynchronously, without blocking the UI thread.
 * It returns the result of the code snippet.
 *
 * For example, you could use it like this:
 *
 * val result = onDefContext {
 *     // CPU-intensive task or background work
 *     // ...
 *     19 + 49
 * }
 *
 */

suspend fun <T> onDefContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Default) { block() }

/**
 * onMainContext
 *
 * This is a suspend function that runs the given code snippet on the main coroutine dispatcher (UI thread).
 * It allows you to switch to the main dispatcher while executing the given code snippet asynchronously.
 * It returns the result of the code snippet.
 *
 * For example, you could use it like this:
 *
 * val result = onMainContext {
 *     // UI-related task
 *     // ...
 *     19 + 49
 * }
 *
 */
suspend fun <T> onMainContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) { block() }
