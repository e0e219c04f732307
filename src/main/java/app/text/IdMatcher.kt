/*
 * Tests whether a major version and four integer ids match.
 */
package app.text

interface IdMatcher {
    fun isMatch(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
}
