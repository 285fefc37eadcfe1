/*
 * Adapter for upcoming matches. Each row is a schedule_item view, filled by the shared team and
 * time fields plus the poule name.
 */
package nl.nortafen.android.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.Result;

public class ScheduleListAdapter extends AbstractScheduleListAdapter<Result> {

    public ScheduleListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setItem(ViewGroup view, Result schedule) {
        setSharedProperties(schedule, view);

        TextView pouleTextView = view.findViewById(R.id.schedulePoule);
        // Relies on every match having a poule; a null getPoule() throws here while binding.
        pouleTextView.setText(schedule.getPoule().getName());
    }

    @Override
    public LinearLayout getViewForItem(ViewGroup viewGroup) {
        return (LinearLayout) activity.getLayoutInflater().inflate(R.layout.schedule_item, viewGroup, false);
    }
}
