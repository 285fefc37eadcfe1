/*
 * Adapter for played matches. Each row is a results_item view, filled by the shared team and time
 * fields, the home and away goal counts, and a separator that is made visible.
 */
package nl.nortafen.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.Result;

public class ResultsListAdapter extends AbstractScheduleListAdapter<Result> {
    public ResultsListAdapter(List<Result> results, Activity activity) {
        super(results, activity);
    }

    public ResultsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void addAll(List<Result> items) {
        super.addAll(items);
    }

    @Override
    public void setItem(ViewGroup view, Result result) {
        setSharedProperties(result, view);

        TextView homeTeamGoals = view.findViewById(R.id.homeGoals);
        TextView awayTeamGoals = view.findViewById(R.id.awayGoals);

        // The goal counts are turned into text with String.valueOf, so setText gets the number as
        // text and does not read it as a resource id.
        awayTeamGoals.setText(String.valueOf(result.getAwayGoals()));
        homeTeamGoals.setText(String.valueOf(result.getHomeGoals()));

        TextView separatorTextView = view.findViewById(R.id.seperator);
        // Set on every bind, so the separator shows however the results_item layout declares it.
        separatorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public LinearLayout getViewForItem(ViewGroup viewGroup) {
        return (LinearLayout) activity.getLayoutInflater().inflate(R.layout.results_item, viewGroup, false);
    }
}
