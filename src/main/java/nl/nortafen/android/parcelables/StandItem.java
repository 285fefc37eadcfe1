/*
 * One row of a standings table, bound from JSON by Jackson through the setters, with unknown
 * properties ignored.
 */
package nl.nortafen.android.parcelables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StandItem {

    /**
     * A property missing from the JSON leaves its int at 0 and team at null.
     */
    private int       wedstrijden;
    private int       gewonnen;
    private int       verloren;

    private int       punten;

    private String    team;
    private int       goalsVoor;
    private int       goalsTegen;
    /**
     * doelSaldo is stored as given; nothing here derives it from goalsVoor and goalsTegen, so the
     * two can disagree.
     */
    private int       doelSaldo;

    /**
     * Getters return stored values unchanged, and no setter validates or clamps, so negative
     * counts are kept.
     */
    public int getWedstrijden() {
        return wedstrijden;
    }

    public void setWedstrijden(final int wedstrijden) {
        this.wedstrijden = wedstrijden;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(final String team) {
        this.team = team;
    }

    public int getGewonnen() {
        return gewonnen;
    }

    public void setGewonnen(final int gewonnen) {
        this.gewonnen = gewonnen;
    }

    public int getVerloren() {
        return verloren;
    }

    public void setVerloren(final int verloren) {
        this.verloren = verloren;
    }

    public int getPunten() {
        return punten;
    }

    public void setPunten(final int punten) {
        this.punten = punten;
    }

    public int getGoalsVoor() {
        return goalsVoor;
    }

    public void setGoalsVoor(final int goalsVoor) {
        this.goalsVoor = goalsVoor;
    }

    public int getGoalsTegen() {
        return goalsTegen;
    }

    public void setGoalsTegen(final int goalsTegen) {
        this.goalsTegen = goalsTegen;
    }

    public int getDoelSaldo() {
        return doelSaldo;
    }

    public void setDoelSaldo(final int doelSaldo) {
        this.doelSaldo = doelSaldo;
    }
}
