/*
 * Declares an empty class with no fields or methods.
 */
package bitmaps

class BitmapInfo
