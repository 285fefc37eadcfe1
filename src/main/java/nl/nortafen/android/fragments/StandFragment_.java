/*
 * Extends StandFragment with its wiring. onCreate injects the fragment arguments, a layout
 * inflater, the utility and a REST client. onCreateView falls back to the table_stand layout, and
 * once the view exists, onViewChanged looks up the three table views and calls afterViewsCreated.
 * getStand runs on a background thread and setStand on the UI thread, so loading stays off the
 * main thread while table updates happen on it. FragmentBuilder_ writes the two arguments that
 * onCreate reads back.
 */
package nl.nortafen.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.StandItem;
import nl.nortafen.android.rest.MyRestClient_;
import nl.nortafen.android.utils.Utility_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StandFragment_
        extends StandFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys written by FragmentBuilder_ and read back by injectFragmentArguments_ into stand
     * and description.
     */
    public static final String DESCRIPTION_ARG = "description";
    public static final String STAND_ARG = "stand";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the listener registered in init_
        // attaches to it, and restores the previous one afterwards; init_ runs before
        // super.onCreate, so the injected fields are already set when it runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before a view is created and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view wins; table_stand is inflated only when it returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.table_stand, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view and its three looked-up views; onViewChanged fills them again
        // for the next view.
        contentView_ = null;
        tableLayout = null;
        pouleTextView = null;
        tableStandLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity() is read here, which needs the fragment attached, as it is in onCreate; a
        // new REST client is made on each onCreate.
        layoutInflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        utility = Utility_.getInstance_(getActivity());
        restClient = new MyRestClient_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the id is not in the view; afterViewsCreated runs only after
        // all three fields are set.
        tableLayout = hasViews.internalFindViewById(R.id.tableStand);
        pouleTextView = hasViews.internalFindViewById(R.id.stand_table_poule);
        tableStandLayout = hasViews.internalFindViewById(R.id.table_stand);
        afterViewsCreated();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves its field unchanged.
            if (args.containsKey(STAND_ARG)) {
                stand = args.getString(STAND_ARG);
            }
            if (args.containsKey(DESCRIPTION_ARG)) {
                description = args.getString(DESCRIPTION_ARG);
            }
        }
    }

    @Override
    public void setStand(final List <StandItem> standItems) {
        // Posts the parent's setStand to the UI thread with no delay, so it may be called from
        // background work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StandFragment_.super.setStand(standItems);
            }
        }, 0L);
    }

    @Override
    public void getStand(final String klasse) {
        // Runs the parent's getStand on a background executor; anything it throws goes to the
        // default uncaught-exception handler for the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    StandFragment_.super.getStand(klasse);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StandFragment> {

        @Override
        public StandFragment build() {
            // stand("A").description("Poule A") then build() gives a fragment whose arguments hold
            // stand "A" and description "Poule A".
            StandFragment_ fragment_ = new StandFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ stand(String stand) {
            args.putString(STAND_ARG, stand);
            return this;
        }

        public FragmentBuilder_ description(String description) {
            args.putString(DESCRIPTION_ARG, description);
            return this;
        }
    }
}
