/*
 * Log tag for WorkConstraintsTracker, with WorkManager's Logger prefix.
 */
package work.constraints

import androidx.work.Logger

@JvmField
val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
