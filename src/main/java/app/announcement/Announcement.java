/*
 * Holds one announcement's name, date, code and summary, set once by the constructor and exposed
 * only through getters.
 */
package app.announcement;

import java.util.Date;

public class Announcement {
    private String code;
    private String name;
    private Date date;
    private String summary;

    /**
     * Argument order is name, date, code, summary, unlike the field order; swapping code and
     * summary still compiles because both are String.
     */
    public Announcement(String name, Date date, String code, String summary) {
        this.code=code;
        this.name=name;
        this.date=date;
        this.summary =summary;
    }

    public Date getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getCode() {
        return code;
    }
}
