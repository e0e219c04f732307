package camera

/** Kind 0: the focus request [id] timed out; other kinds: its auto-cancel delay passed. */
class MeteringTimeoutTask(private val kind: Int, private val id: Long, private val controller: MeteringController) : Runnable {
    override fun run() {
        if (kind == 0) controller.onTimeout(id) else controller.cancel(id)
    }
}
