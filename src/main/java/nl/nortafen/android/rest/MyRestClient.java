package nl.nortafen.android.rest;

import java.util.List;

import nl.nortafen.android.parcelables.PouleDto;
import nl.nortafen.android.parcelables.ResultsData;
import nl.nortafen.android.parcelables.StandItem;

/**
 * The REST server's calls. Each blocks until the answer has arrived, so callers run it off the UI
 * thread.
 */
public interface MyRestClient {

    /** The matches still to be played, keyed by date. */
    ResultsData getSchedule();

    /** The matches played, with their goals, keyed by date. */
    ResultsData getScores();

    List<PouleDto> getActivePoules();

    /** The table of the poule named klasse, best first. */
    List<StandItem> getStand(String klasse);
}
