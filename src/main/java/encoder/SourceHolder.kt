/*
 * Holds one integer range, fixed at construction and exposed as a field.
 */
package encoder

import android.util.Range

class SourceHolder(@JvmField val range: Range<Int>)
