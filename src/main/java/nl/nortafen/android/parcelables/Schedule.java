/*
 * The base type for a match: an id, a start time and the two team names, bound to JSON by Jackson,
 * which skips properties it does not know. Result extends it with the poule and the goals.
 */
package nl.nortafen.android.parcelables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A match as the REST server sends it. dateTime is its start in seconds since the epoch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Schedule {

    private long      id;
    private long      dateTime;
    private String    home;
    private String    away;

    /**
     * Jackson needs this empty constructor; it then sets each property that the JSON contains, and
     * the others keep their defaults of 0 or null.
     */
    public Schedule() {
    }

    /**
     * Sets all four fields at once; Result's full constructor reaches it through super.
     */
    public Schedule(final long id, final long dateTime, final String home, final String away) {
        this.id = id;
        this.dateTime = dateTime;
        this.home = home;
        this.away = away;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(final long dateTime) {
        this.dateTime = dateTime;
    }

    public String getHome() {
        return home;
    }

    public void setHome(final String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(final String away) {
        this.away = away;
    }
}
