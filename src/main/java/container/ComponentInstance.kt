package container

/** A component instance handed out by a factory: any object. */
typealias ComponentInstance = Any
