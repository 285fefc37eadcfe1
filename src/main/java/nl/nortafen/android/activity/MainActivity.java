package nl.nortafen.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import nl.nortafen.android.R;
import nl.nortafen.android.fragments.ScheduleFragment;
import nl.nortafen.android.fragments.ScheduleFragment_;
import nl.nortafen.android.fragments.ScoreFragment_;
import nl.nortafen.android.fragments.StandFullFragment_;

/**
 * Three buttons (activity_main, android:onClick) over a container that shows one screen at a time.
 * The app opens on Programma.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showSchedule(null);
        }
    }

    public void showSchedule(View button) {
        show(ScheduleFragment_.builder().build(), false);
    }

    public void showScores(View button) {
        show(ScoreFragment_.builder().build(), false);
    }

    public void showStand(View button) {
        show(StandFullFragment_.builder().build(), false);
    }

    /**
     * Shows only the fixtures of team, on the back stack so that Back returns to the tables.
     */
    public void goToTeamSchedule(String team) {
        ScheduleFragment fragment = ScheduleFragment_.builder().build();
        fragment.filterTeam(team);
        show(fragment, true);
    }

    /**
     * Shows only the results of team, on the back stack so that Back returns to the tables.
     */
    public void goToTeamResults(String team) {
        ScheduleFragment fragment = ScoreFragment_.builder().build();
        fragment.filterTeam(team);
        show(fragment, true);
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
