/*
 * Shows a flat list of matches in a RecyclerView, where entries that are ResultHeader instances
 * become date headers (view type 2, result_header layout) and all other entries become match rows
 * (view type 1). Subclasses supply the match row layout through getViewForItem and fill it in
 * setItem, usually starting with setSharedProperties for the team names and kick-off time. The
 * list is changed only through add, addAll, remove and clear, and each of these calls
 * notifyDataSetChanged. All timestamps are read as seconds and multiplied by 1000 before
 * formatting.
 */
package nl.nortafen.android.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.ResultHeader;
import nl.nortafen.android.parcelables.Schedule;

import org.apache.commons.lang.time.FastDateFormat;

public abstract class AbstractScheduleListAdapter<T extends Schedule> extends RecyclerView.Adapter {

    /**
     * Both formats are pinned to Europe/Amsterdam, so the shown dates and times do not depend on
     * the device's time zone; FastDateFormat instances are thread-safe and can be shared
     * statically.
     */
    public static final FastDateFormat FAST_DATE_FORMAT = FastDateFormat.getInstance("dd-MM-yyyy", TimeZone.getTimeZone("Europe/Amsterdam"));
    public static final FastDateFormat FAST_DATE_FORMAT_TIME = FastDateFormat.getInstance("HH:mm", TimeZone.getTimeZone("Europe/Amsterdam"));

    protected List<T> schedules;
    protected Activity activity;

    protected void setSharedProperties(T schedule, ViewGroup v) {
        TextView homeTeamTextView = v.findViewById(R.id.teamHome);
        TextView awayTeamTextView = v.findViewById(R.id.teamAway);
        TextView timeTextView = v.findViewById(R.id.time);

        homeTeamTextView.setText(schedule.getHome());
        awayTeamTextView.setText(schedule.getAway());
        // The 1000L makes the multiplication long arithmetic, so a seconds value becomes epoch
        // milliseconds without int overflow; for example 3600 seconds becomes 3600000 ms.
        timeTextView.setText(FAST_DATE_FORMAT_TIME.format(schedule.getDateTime() * 1000L));
    }

    public abstract void setItem(ViewGroup view, T item);

    /**
     * The given list is stored, not copied, so add, remove and clear here also change the caller's
     * list.
     */
    protected AbstractScheduleListAdapter(List<T> schedules, Activity activity) {
        this.schedules = schedules;
        this.activity = activity;
    }

    /**
     * Starts with an empty list, ready to be filled through add or addAll.
     */
    protected AbstractScheduleListAdapter(Activity activity) {
        this.activity = activity;
        this.schedules = new ArrayList<T>();
    }

    public void addAll(List<T> items) {
        this.schedules.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        this.schedules.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        this.schedules.clear();
        notifyDataSetChanged();
    }

    public T get(int position) {
        return this.schedules.get(position);
    }

    public int size() {
        return this.schedules.size();
    }

    public void add(T item) {
        this.schedules.add(item);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 is the value getItemViewType returns for ResultHeader entries, so headers get the
        // shared header layout instead of the subclass row.
        if (viewType == 2) {
            LinearLayout v = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.result_header, viewGroup, false);
            return new ViewHolder(v);
        }
        LinearLayout linearLayout = getViewForItem(viewGroup);
        return new ViewHolder(linearLayout);
    }

    public abstract LinearLayout getViewForItem(ViewGroup viewGroup);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 2) {
            TextView textView = viewHolder.itemView.findViewById(R.id.date);
            // A header shows only the date part of its timestamp, while match rows show the time
            // through FAST_DATE_FORMAT_TIME.
            textView.setText(FAST_DATE_FORMAT.format(get(position).getDateTime() * 1000L));
        } else {
            // Match rows alternate in list order, not counting the headers above them.
            int headersBefore = 0;
            // Counting is linear in position on each bind. For [H, A, B, H, C], C at position 4
            // has 2 headers before it, and 4 - 2 = 2 is even; B at position 2 has 1 header before
            // it, 2 - 1 = 1 is odd, so B gets the background.
            for (int j = 0; j < position; j++) {
                if (getItemViewType(j) == 2) {
                    headersBefore++;
                }
            }
            if ((position - headersBefore) % 2 != 0) {
                viewHolder.itemView.setBackgroundResource(R.drawable.background_list_item_normal);
            } else {
                // Holders are recycled, so the background is cleared explicitly; otherwise a row
                // could keep the background of an odd row it showed before.
                viewHolder.itemView.setBackgroundDrawable(null);
            }
            setItem((ViewGroup) viewHolder.itemView, get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is found by runtime type alone, so any item that is a ResultHeader gets a
        // header view, whatever its other fields hold.
        if (get(position) instanceof ResultHeader) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(LinearLayout v) {
            super(v);
        }
    }
}
