/*
 * Fragment that lists the match schedule grouped by date. init gives the RecyclerView a linear
 * layout manager, installs the adapter from createAdapter (which subclasses override), and starts
 * retrieveSchedule, which runs the REST call through utility and passes the resulting map to
 * setSchedule. setSchedule keeps the whole map so that filterTeam can rebuild the list later
 * without fetching again. addAll turns the map into one flat adapter list: a ResultHeader per
 * date, followed by that date's matches. The listView, myRestClient and utility fields must be set
 * before init runs.
 */
package nl.nortafen.android.fragments;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.nortafen.android.adapter.AbstractScheduleListAdapter;
import nl.nortafen.android.adapter.ScheduleListAdapter;
import nl.nortafen.android.operations.Operation;
import nl.nortafen.android.parcelables.Result;
import nl.nortafen.android.parcelables.ResultHeader;
import nl.nortafen.android.rest.MyRestClient;
import nl.nortafen.android.utils.Utility;

import org.apache.commons.lang.StringUtils;

public class ScheduleFragment extends Fragment {

    RecyclerView listView;

    /**
     * The keys are never read; the map's own iteration order decides the order of the date
     * sections.
     */
    private Map<String, List<Result>> fullSchedule;

    MyRestClient myRestClient;

    Utility utility;

    private AbstractScheduleListAdapter<Result> adapter;

    private String filterTeam;

    protected void init() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = createAdapter();
        listView.setAdapter(adapter);

        retrieveSchedule();
    }

    protected AbstractScheduleListAdapter<Result> createAdapter() {
        return new ScheduleListAdapter(getActivity());
    }

    public void filterTeam(String filter) {
        this.filterTeam = filter;

        // When no schedule has arrived yet, addAll returns at once, but the stored filter is still
        // used once the data comes in through setSchedule.
        addAll(fullSchedule);
    }

    protected void retrieveSchedule() {
        utility.executeBackgroundTask(new Operation() {
            @Override
            public void execute() {
                setSchedule(myRestClient.getSchedule());
            }
        }, getActivity(), "Een moment geduld aub", "Bezig met ophalen van het programma");
    }

    void setSchedule(Map<String, List<Result>> fullSchedule) {
        this.fullSchedule = fullSchedule;

        addAll(fullSchedule);
    }

    private void addAll(Map<String, List<Result>> fullSchedule) {
        if (fullSchedule == null) {
            return;
        }

        // Clearing first means that a repeated call, such as a new filter, replaces the list
        // instead of adding a second copy.
        adapter.clear();
        for (Map.Entry<String, List<Result>> entry : fullSchedule.entrySet()) {
            List<Result> resultsForDate = entry.getValue();
            // A null, empty or whitespace-only filter shows every match.
            if (StringUtils.isNotBlank(filterTeam)) {
                resultsForDate = filterItems(resultsForDate, filterTeam);
            }
            // Dates that have no match left after filtering get no header at all.
            if (resultsForDate.isEmpty() == false) {
                // The header takes the first match's timestamp; only its date part is shown, so
                // any match of that day works.
                adapter.add(new ResultHeader(resultsForDate.get(0).getDateTime()));
                adapter.addAll(resultsForDate);
            }
        }
    }

    private List<Result> filterItems(List<Result> resultsForDate, String filterTeam) {
        List<Result> filtered = new ArrayList<Result>();
        for (Result result : resultsForDate) {
            // Exact, case-sensitive comparison with the home or the away team; StringUtils.equals
            // treats two nulls as equal and does not throw on null.
            if (StringUtils.equals(result.getAway(), filterTeam) || StringUtils.equals(result.getHome(), filterTeam)) {
                filtered.add(result);
            }
        }

        return filtered;
    }
}
