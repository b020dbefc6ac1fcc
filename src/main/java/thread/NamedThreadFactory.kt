package thread

import java.util.concurrent.ThreadFactory

/**
 * @param name  name for a thread
 * @param daemon specifies daemon or non-daemon thread
 */
class NamedThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {


    /**
     * Constructs a new [java.lang.Thread] with this factory's
     * name and daemon status.
     *
     * @param r a runnable to be executed by new thread instance
     * @return constructed thread
     */
    override fun newThread(r: Runnable): Thread {
        // Every thread gets the same name, with no counter appended.
        val t = Thread(r, name)
        // Set before the thread starts, which setDaemon requires.
        t.isDaemon = daemon
        return t
    }
}
