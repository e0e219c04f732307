/*
 * Holds one fixed set of session references as a value type: equals, hashCode and toString each
 * read the same ten fields in declaration order, so adding a field means updating all three.
 */
package app.session

import apkmanager.stringen.v1.Hed77d8aa
import androidx.camera.core.streamsharing.StreamSharing

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * The collections are compared by content, so mutating one after a state is used as a hash key
 * changes its hash code and lookups miss.
 */
class SessionState(
    val surfaces: LinkedHashSet<Any>,

    val outputs: ArrayList<Any>,

    val inputs: ArrayList<Any>,

    val actions: ArrayList<Any>,

    val listeners: ArrayList<Any>,

    val config: StreamSharing?,

    val options: androidx.camera.core.UseCase?,

    val mapping: HashMap<Any, Any>,

    val primarySession: LocalModuleBinder,

    val secondarySession: LocalModuleBinder?
) {
    /**
     * Each field is prefixed by its own label string, and the text is closed with ')'.
     */
    override fun toString(): String {
        return Hed77d8aa._se_v1("").intern() + surfaces +
            Hed77d8aa._se_v1("").intern() + outputs +
            Hed77d8aa._se_v1("").intern() + inputs +
            Hed77d8aa._se_v1("").intern() + actions +
            Hed77d8aa._se_v1("").intern() + listeners +
            Hed77d8aa._se_v1("").intern() + config +
            Hed77d8aa._se_v1("").intern() + options +
            Hed77d8aa._se_v1("").intern() + mapping +
            Hed77d8aa._se_v1("").intern() + primarySession +
            Hed77d8aa._se_v1("").intern() + secondarySession +
            ')'
    }
    override operator fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SessionState) return false

        val that: SessionState = o

        // Kotlin == is null-safe, so two null config, options or secondarySession values count as
        // equal; surfaces compares as a set, while outputs, inputs, actions and listeners must
        // match element by element in order.
        return (((((((((surfaces == that.surfaces) && (outputs == that.outputs)) && (inputs == that.inputs)) && (actions == that.actions)) && (listeners == that.listeners)) && (config == that.config)) && (options == that.options)) && (mapping == that.mapping)) && (primarySession == that.primarySession)) && (secondarySession == that.secondarySession)
    }
    override fun hashCode(): Int {
        var result = surfaces.hashCode()

        result = 31 * result + (outputs.hashCode())

        result = 31 * result + (inputs.hashCode())

        result = 31 * result + (actions.hashCode())

        result = 31 * result + (listeners.hashCode())

        // Nullable fields contribute 0; for example, surfaces hashing to 1 and outputs to 2 give
        // 31 * 1 + 2 = 33 before inputs is mixed in.
        result = 31 * result + (if (config != null) config.hashCode() else 0)

        result = 31 * result + (if (options != null) options.hashCode() else 0)

        result = 31 * result + (mapping.hashCode())

        result = 31 * result + (primarySession.hashCode())

        result = 31 * result + (if (secondarySession != null) secondarySession.hashCode() else 0)

        return result
    }
}
