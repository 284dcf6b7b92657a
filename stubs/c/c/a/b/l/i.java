package c.c.a.b.l;

/**
 * Stand-in for the Play services task API (not served under this name): a task's outcome.
 */
public abstract class i<T> {

    /** Whether the task completed with a result. */
    public abstract boolean o();

    /** The exception the task failed with, or null. */
    public abstract Exception j();
}
