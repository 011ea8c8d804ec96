package androidx.work.impl.constraints

import androidx.work.Logger
import androidx.work.impl.model.b
import unnamed.f43
import unnamed.g43
import unnamed.m43
import unnamed.n1a
import unnamed.p61
import unnamed.pv0
import unnamed.r79

/**
 * A collection of constraint controllers.
 */
internal class c(val a: List<p61>) {
    constructor(r: r79) : this(n1a.b(r))

    /**
     * Returns `true` when none of the controllers currently constrain the given work spec.
     */
    fun b(workSpec: b): Boolean {
        var constraintsMet = true
        val loggableControllers = a.filterTo(mutableListOf()) { controller ->
            controller.isCurrentlyConstrained(workSpec)
        }
        // Every constraining controller is named in one debug line, not only the first, and any
        // one of them makes the result false.
        if (loggableControllers.isNotEmpty()) {
            // print out which controllers are holding back this work spec
            Logger.get().debug(n1a.c(),
                "Work " + workSpec.a + " constrained by " +
                        loggableControllers.joinToString { controller -> c.a(controller) })
            constraintsMet = false
        }
        return constraintsMet
    }

    /**
     * Tracks the controllers that apply to the given work spec and combines their states.
     * If any of the states is not [ConstraintsState.ConstraintsMet], the first such state is
     * emitted; only when all are [ConstraintsState.ConstraintsMet] is
     * [ConstraintsState.ConstraintsMet] emitted.
     */
    fun c(workSpec: b): f43<ConstraintsState> {
        // Only controllers that have a constraint for this spec are tracked, and each is given
        // workSpec.j rather than the whole spec.
        val flows = a.filterTo(mutableListOf()) { controller ->
            controller.hasConstraint(workSpec)
        }.map { controller ->
            controller.track(workSpec.j)
        }.toList().toTypedArray()
        return m43.l(object : f43<ConstraintsState> {
            override suspend fun collect(g: g43<ConstraintsState>) {
                // The first state that is not ConstraintsMet, in the order of a, is emitted, so
                // when several controllers block, the order of a decides which state is reported.
                pv0.a(g, flows, { arrayOfNulls<ConstraintsState>(flows.size) }) { t ->
                    val x = t.find { state -> state != ConstraintsState.ConstraintsMet }
                        ?: ConstraintsState.ConstraintsMet
                    emit(x)
                }
            }
        })
    }

    companion object {
        /**
         * Convenience method to return a class's simple name
         */
        fun a(p: p61): CharSequence = p::class.java.simpleName
    }
}
