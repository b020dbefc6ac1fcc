package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates daemon threads, so they never keep the JVM running, named from a fixed prefix.
 */
public final class NamedThreadFactory implements ThreadFactory
{
    /** Naming mode; with 1 every thread gets the bare prefix as its name. */
    public final int suffixMode;

    /** Prefix of the thread names. */
    public final String namePrefix;

    /** Counter used to number the thread names. */
    public final AtomicInteger threadCounter;

    public NamedThreadFactory(final AtomicInteger threadCounter)
    {
        super();
        // Mode 1 is fixed here, so every thread gets the same bare name and the counter is never
        // advanced.
        this.suffixMode = 1;
        this.namePrefix = "reCaptcha";
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(final Runnable runnable)
    {
        String name;

        if (this.suffixMode != 1)
        {
            // Any other mode appends the next counter value, e.g. a counter at 0 gives "-1" after
            // the prefix.
            name = this.namePrefix + "-" + this.threadCounter.incrementAndGet();
        }
        else
        {
            name = this.namePrefix;
        }

        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
