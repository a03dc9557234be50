package work.constraints

import controllers.BatteryChargingController
import controllers.BatteryNotLowController
import controllers.ConstraintController
import controllers.ConstraintController.ConstraintListener
import controllers.NetworkConnectedController
import controllers.NetworkMeteredController
import controllers.NetworkNotRoamingController
import controllers.NetworkUnmeteredController
import controllers.StorageNotLowController
import logging.Logger
import model.WorkSpec
import trackers.Trackers

/**
 * An aggregator for all of the [ConstraintController]s.
 */
class WorkConstraintsTracker(
    trackers: Trackers,
    callback: WorkConstraintsCallback?
) : ConstraintListener {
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
    override fun onConstraintsMet(workSpecs: ArrayList<WorkSpec>) {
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
            callback?.onConstraintsMet(satisfied)
        }
    }

    /**
     * Returns true only when no controller has a non-null value that passes isWithinConstraints
     * while also tracking this id. The first such controller ends the search and is logged.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            // Look for the first controller that still constrains this work
            var unconstrained: ConstraintController<*>? = null
            for (controller: ConstraintController<*> in constraintControllers) {
                @Suppress("UNCHECKED_CAST")
                val typedController = controller as ConstraintController<Any?>
                if (typedController.value != null && typedController.isWithinConstraints(
                        typedController.value
                    ) &&
                    typedController.workSpecIds.contains(workSpecId)
                ) {
                    unconstrained = controller
                    break
                }
            }

            if (unconstrained != null) {
                Logger.get().debug(
                    TAG,
                    "Work " + workSpecId + " constrained by " + unconstrained.javaClass.simpleName
                )
            }
            return unconstrained == null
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
                // Skips controllers that are already detached, so setListener is not repeated.
                if (typedController.listener != null) {
                    typedController.listener = null
                    typedController.setListener(
                        null, typedController.value
                    )
                }
            }
            for (controller: ConstraintController<*> in constraintControllers) {
                controller.replaceWorkSpecs(workSpecs)
            }
            for (controller: ConstraintController<*> in constraintControllers) {
                @Suppress("UNCHECKED_CAST")
                val typedController = controller as ConstraintController<Any?>
                // Skips controllers already pointing here, so setListener is not repeated.
                if (typedController.listener != this) {
                    typedController.listener = this
                    typedController.setListener(
                        this, typedController.value
                    )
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
                val workSpecs = controller.matchingWorkSpecs
                if (!workSpecs.isEmpty()) {
                    workSpecs.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }

    /**
     * Passes the given [WorkSpec]s on to the callback as having unmet constraints.
     *
     * @param workSpecs the [WorkSpec]s whose constraints changed
     */
    override fun onConstraintsNotMet(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            callback?.onConstraintsNotMet(workSpecs)
        }
    }
}
