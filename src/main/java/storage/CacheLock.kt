package storage

// The lock object an AppHelper (session role) synchronises on.
interface CacheLock
