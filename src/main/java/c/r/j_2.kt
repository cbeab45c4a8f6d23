package c.r

import h.a.g0

/**
 * Abstract, so only subclasses can be created; it adds no members to g0.
 */
abstract class j_2 : g0
