package c.r

/**
 * Has no members, so instances carry no state.
 */
class c_2
