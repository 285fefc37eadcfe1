/*
 * A Schedule match extended with the poule it belongs to and its home and away goals. Jackson
 * fills it from the server's JSON through the setters and skips any property this class does not
 * declare.
 */
package nl.nortafen.android.parcelables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A match with its poule and, once played, its goals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Result extends Schedule {

    private PouleDto  poule;
    private int       homeGoals;
    private int       awayGoals;

    /**
     * Jackson creates the object through this no-argument constructor and then calls the setters,
     * so goals missing from the JSON stay at the int default of 0.
     */
    public Result() {
    }

    public Result(final long id, final long dateTime, final String home, final String away, final PouleDto poule,
                  final int homeGoals, final int awayGoals) {
        super(id, dateTime, home, away);
        this.poule = poule;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
    }

    public PouleDto getPoule() {
        return poule;
    }

    public void setPoule(final PouleDto poule) {
        this.poule = poule;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public void setHomeGoals(final int homeGoals) {
        this.homeGoals = homeGoals;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public void setAwayGoals(final int awayGoals) {
        this.awayGoals = awayGoals;
    }
}
