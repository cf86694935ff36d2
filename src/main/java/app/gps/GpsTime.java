/*
 * Converts a Unix millisecond time to GPS time once, at construction, and keeps seconds since the
 * GPS epoch, seconds into the week, the week number modulo 1024 and the rollover count.
 */
package app.gps;

import java.util.Locale;

public class GpsTime {

    private int rollovers;

    private int week;

    private long gpsSeconds;

    private int secondsOfWeek;

    public GpsTime(long time) {
        decompose(time);
    }

    private void decompose(long utcMs)
    {
        long utcSecs = utcMs / 1000;
        // Shifts the seconds to the GPS epoch and adds a fixed 18-second offset.
        gpsSeconds = utcSecs - 315964800L + 18;
        secondsOfWeek = (int)(gpsSeconds % 604800);
        week = (int)(gpsSeconds / 604800);
        // Each rollover is 1024 weeks; week keeps only the remainder.
        rollovers = week / 1024;
        week = week % 1024;
    }

    public int getWeek()
    {
        return week;
    }

    public int getRollovers()
    {
        return rollovers;
    }

    public long getGpsSeconds()
    {
        return gpsSeconds;
    }

    public int getSecondsOfWeek()
    {
        return secondsOfWeek;
    }
    /**
     * Rounds down to a whole day, so 200000 seconds gives 172800.
     */
    public int getStartOfDay() {
        return secondsOfWeek / 86400 * 86400;
    }

    @Override
    public String toString()
    {
        return String.format(Locale.ENGLISH,"", rollovers, week, secondsOfWeek);
    }
}
