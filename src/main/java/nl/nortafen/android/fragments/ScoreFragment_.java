/*
 * Concrete ScoreFragment that wires in its dependencies and threading. onCreate, with this
 * fragment's notifier active, registers it as a view-changed listener and creates utility and the
 * REST client. After the view is created, the notifier calls onViewChanged, which finds the
 * RecyclerView in the shared fragment_schedule layout and calls init. retrieveSchedule runs the
 * score fetch on a background executor, and setSchedule is posted back to the UI thread. builder()
 * creates instances that carry the builder's arguments.
 */
package nl.nortafen.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.Result;
import nl.nortafen.android.rest.MyRestClient_;
import nl.nortafen.android.utils.Utility_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScoreFragment_ extends ScoreFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ go to
        // onViewChangedNotifier_; the old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Dependencies are created before super.onCreate, so they are ready for any base-class
        // code.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no view currently exists.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the same fragment_schedule layout as the schedule screen when the parent returns no
        // view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_schedule, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references after the view is torn down; the next view sets them again.
        contentView_ = null;
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        utility = Utility_.getInstance_(getActivity());
        myRestClient = new MyRestClient_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged and therefore init, so each new view starts a fresh score fetch.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ScoreFragment_.FragmentBuilder_ builder() {
        return new ScoreFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list is found under the same scheduleView id as in the schedule screen; a missing id
        // makes init throw.
        listView = hasViews.internalFindViewById(R.id.scheduleView);
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ScoreFragment_.FragmentBuilder_, ScoreFragment> {


        @Override
        public ScoreFragment build() {
            ScoreFragment_ fragment_ = new ScoreFragment_();
            // Hands the builder's argument Bundle to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void setSchedule(final Map<String, List<Result>> fullSchedule) {
        // The fetch reaches this from a background thread, so the base update, which changes the
        // adapter, is posted to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoreFragment_.super.setSchedule(fullSchedule);
            }
        }, 0L);
    }

    @Override
    protected void retrieveSchedule() {
        // Runs ScoreFragment's retrieveSchedule, and so getScores, off the main thread; the task
        // has an empty id, no delay and an empty serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoreFragment_.super.retrieveSchedule();
                } catch (Throwable e) {
                    // Failures are passed to the default uncaught-exception handler instead of
                    // disappearing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
