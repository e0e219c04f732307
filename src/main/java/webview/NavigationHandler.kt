package webview

/** Looks up the app's Flutter assets for the webview. */
interface NavigationHandler
