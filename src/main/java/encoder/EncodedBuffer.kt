/*
 * Has no members; EncoderListener.onEncodedData receives instances of it.
 */
package encoder

class EncodedBuffer
