/*
 * Extends StandFullFragment with its wiring. onCreate injects the utility and a REST client,
 * onCreateView falls back to the stand_full layout, and each new view triggers init through
 * onViewChanged. The poule fetch runs on a background thread and setFragments on the UI thread, so
 * the list fetched off the main thread is turned into child table fragments on it.
 */
package nl.nortafen.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.PouleDto;
import nl.nortafen.android.rest.MyRestClient_;
import nl.nortafen.android.utils.Utility_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StandFullFragment_
        extends StandFullFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the listener registered in init_ attaches to
        // it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent reuses its last inflated view when inflation fails, so stand_full is inflated
        // here only when the parent returns null, as after a failed first inflation.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.stand_full, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only this class's references are cleared; the parent keeps its own view field for reuse
        // in its next onCreateView.
        fragments = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        fragments = hasViews.internalFindViewById(R.id.fragments);
        // init runs for every new view but fetches only when there are no child fragments yet, so
        // a recreated view over existing tables does not fetch again.
        init();
    }

    @Override
    void setFragments(final List <PouleDto> activePoules) {
        // Child fragment transactions happen on the UI thread even though the poule list arrives
        // from background work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StandFullFragment_.super.setFragments(activePoules);
            }
        }, 0L);
    }

    @Override
    void fetchActivePoules() {
        // The parent's fetch runs on a background executor; any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    StandFullFragment_.super.fetchActivePoules();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StandFullFragment> {

        @Override
        public StandFullFragment build() {
            StandFullFragment_ fragment_ = new StandFullFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
