package work.constraints

import logging.Logger

/**
 * Shared by the whole package and built once with the logger's prefix.
 */
@JvmField
val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
