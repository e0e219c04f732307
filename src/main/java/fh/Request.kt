/*
 * A class with no members; its instances carry only identity.
 */
package fh

class Request
