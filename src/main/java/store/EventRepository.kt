package store

/** Stores transport events until they are sent. */
interface EventRepository
