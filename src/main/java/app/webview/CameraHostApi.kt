/*
 * Empty class with no members; instances carry only identity.
 */
package app.webview

class CameraHostApi
