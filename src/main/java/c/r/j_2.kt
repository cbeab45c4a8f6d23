package c.r

import kotlinx.coroutines.CoroutineScope

/**
 * Abstract, so only subclasses can be created; it adds no members to CoroutineScope.
 */
abstract class j_2 : CoroutineScope
