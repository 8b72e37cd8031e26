package time;

/** A source of time in milliseconds: the wall clock or the time since boot. */
public interface Clock {
    /**
     * Values from different clocks cannot be compared, because their starting points differ.
     */
    long getTime();
}
