package work

// The session an AppHelper (session role) keeps as its state.
interface SessionHandle
