/*
 * Concrete ScheduleFragment that wires in its dependencies and threading. onCreate, with this
 * instance's notifier active, registers the fragment as a view-changed listener and creates
 * utility and the REST client. After the view exists, onViewCreated fires the notifier, and
 * onViewChanged then finds the RecyclerView and calls init. retrieveSchedule runs on a background
 * executor and setSchedule is posted back to the UI thread, so the network call stays off the main
 * thread while adapter changes happen on it. builder() creates instances that carry the builder's
 * arguments.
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

public final class ScheduleFragment_ extends ScheduleFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_, so registerOnViewChangedListener in
        // init_ lands on this fragment's own notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so utility and myRestClient exist before any
        // base-class code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no current view, such as after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_schedule when the parent creates no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_schedule, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; a new view sets them again through
        // onViewChanged.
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
        // This triggers onViewChanged, so each newly created view runs init, which builds a new
        // adapter and fetches the schedule again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ScheduleFragment_.FragmentBuilder_ builder() {
        return new ScheduleFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If fragment_schedule has no scheduleView, listView is null and init throws on
        // setLayoutManager.
        listView = hasViews.internalFindViewById(R.id.scheduleView);
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ScheduleFragment_.FragmentBuilder_, ScheduleFragment> {


        @Override
        public ScheduleFragment build() {
            ScheduleFragment_ fragment_ = new ScheduleFragment_();
            // args is the Bundle filled through the builder's argument methods.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void setSchedule(final Map<String, List<Result>> fullSchedule) {
        // Posts to the main thread with no delay, because the fetch calls setSchedule from a
        // background thread, while the adapter and views may only be changed on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScheduleFragment_.super.setSchedule(fullSchedule);
            }
        }, 0L);
    }

    @Override
    protected void retrieveSchedule() {
        // The task has an empty id, no delay and an empty serial key; the super call runs the
        // fetch off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScheduleFragment_.super.retrieveSchedule();
                } catch (Throwable e) {
                    // Any failure goes to the thread's default uncaught-exception handler instead
                    // of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
