package com.veltavex.hp.kingle.main.ChatModule;

import android.content.Context;

/**
 * Turns an epoch time in milliseconds into a relative English text such as "5 minutes ago".
 */
public class GetTimeAgo {

    /**
     * Every length is derived from this one, and division by these rounds down, so each bucket
     * below covers a half-open range.
     */
    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * A time not set (zero or less) gives an empty text; a time slightly ahead of this device's
     * clock reads as "just now".
     */
    public String getTimeAgo(long time, Context context) {
        if (time <= 0) {
            return "";
        }

        final long diff = System.currentTimeMillis() - time;
        // A time ahead of this device's clock gives a negative diff and lands here.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < HOUR_MILLIS) {
            // Rounded down: a diff of 150000 ms is "2 minutes ago", and 3599999 ms is still "59
            // minutes ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 2 * HOUR_MILLIS) {
            return "an hour ago";
        } else if (diff < DAY_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 2 * DAY_MILLIS) {
            // Counts 24-hour spans, not calendar days: anything from 24 up to 48 hours back is
            // "yesterday", whatever the date.
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
