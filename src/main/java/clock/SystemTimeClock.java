/*
 * Supplies one shared TimeSource whose readings come straight from the JVM wall clock, in
 * milliseconds since the epoch.
 */
package clock;

/**
 * Returns System.currentTimeMillis().
 */
public class SystemTimeClock
    implements TimeSource
{
    static private SystemTimeClock singleton;

    private SystemTimeClock()
    {

    }

    static public SystemTimeClock
    getInstance()
    {
        // Created on the first call and reused by every later call.
        if( singleton == null ) singleton = new SystemTimeClock();
        return singleton;
    }

    @Override
    public long
    currentTimeMillis()
    {
        return System.currentTimeMillis();
    }
}
