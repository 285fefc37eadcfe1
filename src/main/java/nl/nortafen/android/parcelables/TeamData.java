/*
 * Wraps a list of team names given to the constructor; getTeams returns that same list object, not
 * a copy.
 */
package nl.nortafen.android.parcelables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamData {

    private List<String> teams;

    public TeamData(List<String> teams) {
        this.teams = teams;
    }

    public List<String> getTeams() {
        return teams;
    }
}
