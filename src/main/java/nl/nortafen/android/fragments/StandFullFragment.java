package nl.nortafen.android.fragments;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

import nl.nortafen.android.R;
import nl.nortafen.android.operations.Operation;
import nl.nortafen.android.parcelables.PouleDto;
import nl.nortafen.android.rest.MyRestClient;
import nl.nortafen.android.utils.Utility;

public class StandFullFragment
        extends Fragment {

    public MyRestClient restClient;
    protected Utility utility;
    LinearLayout fragments;
    /**
     * This instance's last inflated view. Before reuse it must be removed from its old parent.
     */
    private View view;

    void init() {
        // Poules are fetched only when no child fragments exist yet. This keeps a recreated view
        // from adding duplicate tables.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments()
                .isEmpty()) {
            fetchActivePoules();
        }
    }

    void fetchActivePoules() {
        utility.executeBackgroundTask(new Operation() {
            @Override
            public void execute() {
                setFragments(restClient.getActivePoules());
            }
        }, getActivity(), "Een moment geduld aub", "Bezig met ophalen van de stand");
    }

    void setFragments(List <PouleDto> activePoules) {
        // Adds one StandFragment per poule, each in its own transaction, in list order. An empty
        // list adds nothing, and so does a fragment that was left meanwhile: its next view fetches
        // again. After a stop the tables are still added; a view restored from the state saved
        // before them finds none and fetches again.
        if (!isAdded()) {
            return;
        }
        for (PouleDto poule : activePoules) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragments,
                            StandFragment_.builder()
                                    .description(poule.getDescription())
                                    .stand(poule.getName())
                                    .build())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            // If inflation fails, this instance's earlier view is returned, which is null on a first
            // failure.
            view = inflater.inflate(R.layout.stand_full, container, false);
        } catch (InflateException e) {
            /* keep the previously inflated view */
        }
        return view;
    }
}
