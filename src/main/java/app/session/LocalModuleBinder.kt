package app.session

/** A capture session a session state names as primary or secondary. */
interface LocalModuleBinder
