package work.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.Trackers

/**
 * An aggregator for all of the [ConstraintController]s.
 */
class WorkConstraintsTracker(
    trackers: Trackers,
    callback: WorkConstraintsCallback?
) : OnConstraintUpdatedCallback {
    @JvmField
    val callback: WorkConstraintsCallback? = callback
    @JvmField
    val constraintControllers: Array<ConstraintController<*>>
    /**
     * Guards every method below, and callbacks to callback also run while it is held.
     */
    @JvmField
    val lock = Any()

    init {
        val networkStateTracker = trackers.networkStateTracker
        // The four network controllers all share the one network state tracker.
        constraintControllers = arrayOf(
            BatteryChargingController(
                trackers.batteryChargingTracker
            ),
            BatteryNotLowController(
                trackers.batteryNotLowTracker
            ),
            StorageNotLowController(
                trackers.storageNotLowTracker
            ),
            NetworkConnectedController(
                networkStateTracker
            ),
            NetworkNotRoamingController(
                networkStateTracker
            ),
            NetworkUnmeteredController(
                networkStateTracker
            ),
            NetworkMeteredController(
                networkStateTracker
            )
        )
    }

    /**
     * Reports those of the given [WorkSpec]s that no controller constrains any
     * more to the callback.
     *
     * @param workSpecs the [WorkSpec]s whose constraints changed
     */
    override fun onConstraintMet(workSpecs: List<WorkSpec>) {
        // The callback is always called, even with an empty list when no work passed the check.
        synchronized(lock) {
            // If all constraints are met, then report it to the callback
            val satisfied = ArrayList<WorkSpec>()
            for (workSpec in workSpecs) {
                if (isUnconstrained(workSpec.id)) {
                    satisfied.add(workSpec)
                }
            }
            for (workSpec in satisfied) {
                Logger.get().debug(TAG, "Constraints met for $workSpec")
            }
            callback?.onAllConstraintsMet(satisfied)
        }
    }

    /**
     * Returns true only when no controller has a non-null value that passes isConstrained
     * while also tracking this id. The first such controller ends the search and is logged.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            // Look for the first controller that still constrains this work
            var constrainingController: ConstraintController<*>? = null
            for (controller: ConstraintController<*> in constraintControllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    constrainingController = controller
                    break
                }
            }

            if (constrainingController != null) {
                Logger.get().debug(
                    TAG,
                    "Work " + workSpecId + " constrained by " + constrainingController.javaClass.simpleName
                )
            }
            return constrainingController == null
        }
    }

    /**
     * Controllers lose their listener before their work lists change and get this tracker back
     * afterwards, so no callback reaches here for a half-swapped set.
     */
    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // Detach the listener, swap the tracked work, then attach the listener again
            for (controller: ConstraintController<*> in constraintControllers) {
                @Suppress("UNCHECKED_CAST")
                val typedController = controller as ConstraintController<Any?>
                // Skips controllers that are already detached, so the callback update is not repeated.
                if (typedController.callback != null) {
                    typedController.callback = null
                }
            }
            for (controller: ConstraintController<*> in constraintControllers) {
                controller.replace(workSpecs)
            }
            for (controller: ConstraintController<*> in constraintControllers) {
                @Suppress("UNCHECKED_CAST")
                val typedController = controller as ConstraintController<Any?>
                // Skips controllers already pointing here, so the callback update is not repeated.
                if (typedController.callback != this) {
                    typedController.callback = this
                }
            }
        }
    }

    /**
     * Only controllers that still hold work are cleared and removed from their tracker. Empty ones
     * are left alone.
     */
    fun reset() {
        synchronized(lock) {
            for (controller: ConstraintController<*> in constraintControllers) {
                controller.reset()
            }
        }
    }

    /**
     * Passes the given [WorkSpec]s on to the callback as having unmet constraints.
     *
     * @param workSpecs the [WorkSpec]s whose constraints changed
     */
    override fun onConstraintNotMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            callback?.onAllConstraintsNotMet(workSpecs)
        }
    }
}
