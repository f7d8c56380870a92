/*
 * Works out which UTC calendar periods have begun since a user was last seen. Each period is
 * encoded as one bit. A period counts when the last-seen time lies before the start of the period
 * containing now. The result is DAILY 1, WEEKLY 2, MONTHLY 4 and QUARTERLY 8, so all four give 15.
 */
package com.torletro.uma;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

final class UMAActiveUser {

    /**
     * Equals 15 with the current four constants.
     */
    static final int ACTIVE_PERIOD_MASK =  toMask(EnumSet.allOf(Period.class));

    static int computeActiveMask(long now, long seen) {
        return toMask(periodsSince(now, seen));
    }

    static Set<Period> periodsSince(long now, long seen) {
        // Rejects a last-seen time later than now rather than producing a mask.
        if (now < seen) {
            throw new IllegalArgumentException("now < seen");
        }
        // UTC keeps the boundaries independent of the device time zone.
        final Calendar c = utcCalendar();
        c.setTimeInMillis(now);
        final Set<Period> activePeriods = EnumSet.noneOf(Period.class);
        // One calendar is truncated step by step in declaration order: day start, then month and
        // quarter; the week start is taken from a copy of the day start. Reordering the constants
        // changes both the boundaries and the bits.
        for (Period p : Period.values()) {
            if (p.isActiveSince(p == Period.WEEKLY ? (Calendar) c.clone() : c, seen)) {
                activePeriods.add(p);
            }
        }
        return activePeriods;
    }

    static int toMask(Set<Period> periods) {
        int mask = 0;
        for (Period p : periods) {
            mask |= p.bit();
        }
        return mask;
    }

    static Calendar utcCalendar() {
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        // The US locale starts weeks on Sunday, matching WEEKLY's truncation.
        return Calendar.getInstance(tz, Locale.US);
    }

    enum Period {
        DAILY {
            @Override
            void truncate(Calendar c) {
                c.set(Calendar.MILLISECOND,  0);
                c.set(Calendar.SECOND,       0);
                c.set(Calendar.MINUTE,       0);
                c.set(Calendar.HOUR_OF_DAY,  0);
            }
        },
        WEEKLY {
            @Override
            void truncate(Calendar c) {
                // Moves to Sunday of the current week, keeping the time of day already zeroed by
                // DAILY.
                c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            }
        },
        MONTHLY {
            @Override
            void truncate(Calendar c) {
                c.set(Calendar.DAY_OF_MONTH, 1); // 1-based
            }
        },
        QUARTERLY {
            @Override
            void truncate(Calendar c) {
                final int month = c.get(Calendar.MONTH);
                // Rounds the zero-based month down to the quarter's first month, for example 4 to
                // 3 and 11 to 9.
                c.set(Calendar.MONTH, month / 3 * 3);
            }
        };

        private int bit() {
            // Bit position follows declaration order, so reordering constants changes the mask
            // values.
            return 1 << ordinal();
        }

        private boolean isActiveSince(Calendar c, long epochMs) {
            truncate(c);
            // Strictly earlier. A time seen exactly at midnight today does not set DAILY, while
            // one at 23:59 yesterday does.
            return epochMs < c.getTimeInMillis();
        }

        abstract void truncate(Calendar c);
    }
}
