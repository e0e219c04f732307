/*
 * An empty result type with no state or behaviour of its own.
 */
package results

class Outcome
