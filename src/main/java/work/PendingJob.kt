package work

/** A job waiting in a job tracker. */
class PendingJob
