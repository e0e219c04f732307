package audio.route

/** Marks a source of audio route changes. */
interface RouteListener
