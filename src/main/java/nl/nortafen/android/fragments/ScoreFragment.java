/*
 * Variant of the schedule fragment that fetches match scores instead of the schedule and shows
 * them with ResultsListAdapter. Grouping by date and team filtering are inherited unchanged.
 */
package nl.nortafen.android.fragments;

import nl.nortafen.android.adapter.AbstractScheduleListAdapter;
import nl.nortafen.android.adapter.ResultsListAdapter;
import nl.nortafen.android.operations.Operation;
import nl.nortafen.android.parcelables.Result;

public class ScoreFragment extends ScheduleFragment {
    @Override
    protected void retrieveSchedule() {
        utility.executeBackgroundTask(new Operation() {
            @Override
            public void execute() {
                // On a ScoreFragment_ instance this call dispatches to its override, which moves
                // the update onto the UI thread.
                setSchedule(myRestClient.getScores());
            }
        }, getActivity(), "Een moment geduld aub", "Bezig met ophalen van de uitslagen");
    }

    @Override
    protected AbstractScheduleListAdapter<Result> createAdapter() {
        // Result rows show goals and a separator instead of the poule name.
        return new ResultsListAdapter(getActivity());
    }
}
