package com.landetia.jx.core.time;

/**
 * An instant, in milliseconds since 1970-01-01T00:00Z.
 */
public final class JxDateTime
{
    /**
     * Negative values are instants before 1970.
     */
    private final long millis;

    /**
     * Package-private, so code outside this package creates instances through
     * JxDateTimeBuilder.fromMillis.
     */
    JxDateTime(long millis)
    {
        this.millis = millis;
    }

    public long getMillis()
    {
        return millis;
    }
}
