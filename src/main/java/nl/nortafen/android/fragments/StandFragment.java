/*
 * Shows the standings table of one poule. afterViewsCreated, when stand is not empty, starts a
 * background fetch of that poule's standings through utility and shows description in
 * pouleTextView. setStand then inflates one stand_item row per entry into tableLayout, numbered
 * from 1 in list order, with alternate shading. Tapping a row opens that team's schedule and
 * long-pressing it opens that team's results through MainActivity. The fields used here are set
 * from outside this class.
 */
package nl.nortafen.android.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import nl.nortafen.android.R;
import nl.nortafen.android.activity.MainActivity;
import nl.nortafen.android.operations.Operation;
import nl.nortafen.android.parcelables.StandItem;
import nl.nortafen.android.rest.MyRestClient;
import nl.nortafen.android.utils.Utility;

import org.apache.commons.lang.StringUtils;

public class StandFragment extends Fragment {
    protected TableLayout tableLayout;

    String stand;

    String description;

    TextView pouleTextView;

    protected Utility utility;

    public MyRestClient restClient;

    LinearLayout tableStandLayout;

    LayoutInflater layoutInflater;

    public void afterViewsCreated() {
        // A null or empty stand loads nothing and leaves the description unset.
        if (StringUtils.isNotEmpty(stand)) {
            getStand(stand);
            pouleTextView.setText(description);
        }
    }

    public void getStand(final String klasse) {
        utility.executeBackgroundTask(new Operation() {
            @Override
            public void execute() {
                setStand(restClient.getStand(klasse));
            }
        }, getActivity(), "Een moment geduld aub", "Bezig met ophalen van de stand");
    }

    public void setStand(List<StandItem> standItems) {
        // The view is gone when the screen was left before the standings came; a new view loads
        // them again.
        if (tableStandLayout == null) {
            return;
        }
        tableStandLayout.setVisibility(View.VISIBLE);
        // i is both the shown rank and the shading parity: rank 1 gets the background, rank 2 does
        // not, rank 3 does, and so on. The rank follows the list order and is not worked out from
        // points.
        int i = 1;
        for (final StandItem standItem : standItems) {
            // The table is passed as parent only so the row's layout params are resolved, and the
            // row is then added explicitly by addView.
            View row = layoutInflater.inflate(R.layout.stand_item, tableLayout, false);
            if (i % 2 != 0) {
                row.setBackgroundResource(R.drawable.background_list_item);
            }
            ((TextView) row.findViewById(R.id.stand_position)).setText(String.valueOf(i) + ".");
            ((TextView) row.findViewById(R.id.stand_team)).setText(standItem.getTeam());
            ((TextView) row.findViewById(R.id.stand_dls)).setText(String.valueOf(standItem.getDoelSaldo()));
            ((TextView) row.findViewById(R.id.stand_dpv)).setText(String.valueOf(standItem.getGoalsVoor()));
            ((TextView) row.findViewById(R.id.stand_dpt)).setText(String.valueOf(standItem.getGoalsTegen()));
            ((TextView) row.findViewById(R.id.stand_ges)).setText(String.valueOf(standItem.getWedstrijden()));
            ((TextView) row.findViewById(R.id.stand_pnt)).setText(String.valueOf(standItem.getPunten()));

            // The cast requires the host activity to be MainActivity; any other host throws
            // ClassCastException on tap.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).goToTeamSchedule(standItem.getTeam());
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MainActivity)getActivity()).goToTeamResults(standItem.getTeam());
                    // Returning true consumes the long press, so the normal click handler does not
                    // also run.
                    return true;
                }
            });
            // Rows are appended to what the table already holds; nothing is removed first.
            tableLayout.addView(row);

            i++;
        }
    }
}
