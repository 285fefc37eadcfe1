/*
 * Robolectric tests that launch MainActivity afresh for each test and drive its three buttons, the
 * Stand tables and Back, while an HTTP server started once for the class answers the app's REST
 * calls from a data file. Loads run off the main thread and post their results to the main looper.
 * assertShows idles that looper until the screen's text matches, and runUntil steps it one task at
 * a time so that a test can act between two steps of a load. rows and text turn view trees into
 * plain strings for the comparisons.
 */
package nl.nortafen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import nl.nortafen.android.R;
import nl.nortafen.android.stubs.RestServer;
import nl.nortafen.android.utils.Utility_;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

/**
 * Drives the app from MainActivity against the REST server's stand-in, serving stubs/matches.csv.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each date is a row of its own, followed by one row per match that starts with the kick-off
     * time.
     */
    private static final List<String> PROGRAMMA = Arrays.asList(
            "19-09-2026", "12:00 Reigers Zwanen D1", "14:30 Groen Geel Blauw Wit H1",
            "26-09-2026", "13:00 Meeuwen Zwanen D1", "14:30 Rood Zwart Blauw Wit H1");
    /**
     * One row per poule table: its heading, then its team rows, all joined into one string by
     * text.
     */
    private static final List<String> STAND = Arrays.asList(
            "Heren eerste klasse 1. Blauw Wit 2 3 1 1 2 2. Groen Geel 1 1 0 1 2 3. Rood Zwart -3 1 4 2 0",
            "Dames eerste klasse 1. Zwanen 1 1 0 1 2 2. Reigers 0 2 2 1 1 3. Meeuwen -1 2 3 2 1");

    private static HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server is started once for all tests and stopped after them. The data path is
        // resolved against the working directory of the test run.
        server = RestServer.start(Paths.get("stubs/matches.csv"));
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onCreate has already queued the Programma
        // screen and its load.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void opensOnProgrammaUnderThreeButtons() {
        // The three buttons share a parent, whose text joins their labels in layout order.
        assertEquals("Programma Uitslagen Stand", text((View) activity.findViewById(R.id.programma).getParent()));
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
    }

    @Test
    public void uitslagenListsPlayedMatchesWithGoalsAndProgrammaReturns() {
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
        activity.findViewById(R.id.uitslagen).performClick();
        assertShows(Arrays.asList(
                "05-09-2026", "12:00 Meeuwen 2 - 2 Reigers", "14:30 Blauw Wit 3 - 1 Rood Zwart",
                "12-09-2026", "12:00 Zwanen 1 - 0 Meeuwen", "14:30 Rood Zwart 0 - 1 Groen Geel"),
                () -> rows(R.id.scheduleView));
        activity.findViewById(R.id.programma).performClick();
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
    }

    @Test
    public void standShowsEachPoulesTable() {
        showStand();
    }

    @Test
    public void leavingStandWhileItLoadsKeepsTheAppRunning() {
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
        // Left while the poules load, then while the tables load.
        activity.findViewById(R.id.stand).performClick();
        // Two dialogs are the Programma one plus the one the Stand load has just shown, so that
        // load is still running when the screen is left.
        runUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
        goTo(R.id.programma);
        activity.findViewById(R.id.stand).performClick();
        // Two children under fragments mean that the poules have arrived and their tables are now
        // loading.
        runUntil(() -> rows(R.id.fragments).size() == 2);
        goTo(R.id.programma);
        // All seven dialogs shown across these loads must have been dismissed, including those of
        // loads that ended after their screen was left.
        assertShows(Arrays.asList(7, false), () -> Arrays.asList(ShadowDialog.getShownDialogs().size(),
                ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing)));
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
    }

    @Test
    public void standLoadedWhileTheAppIsStoppedShowsWhenItReturns() {
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
        activity.findViewById(R.id.stand).performClick();
        runUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
        // The app is stopped while the Stand load runs, and that load's dialog must still go away.
        controller.pause().stop();
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.start().resume();
        // After resuming, the tables loaded while the app was stopped must appear without another
        // click.
        assertShows(STAND, () -> rows(R.id.fragments));
    }

    @Test
    public void tappingATeamShowsItsFixturesAndBackReturnsToTheTables() {
        // Child 0 of the first table is its top team, so the expected rows are only that team's
        // upcoming matches.
        showStand().getChildAt(0).performClick();
        assertShows(Arrays.asList("19-09-2026", "14:30 Groen Geel Blauw Wit H1", "26-09-2026", "14:30 Rood Zwart Blauw Wit H1"),
                () -> rows(R.id.scheduleView));
        // Back pops the entry that goToTeamSchedule put on the back stack, which brings the tables
        // back.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertShows(STAND, () -> rows(R.id.fragments));
    }

    @Test
    public void longPressingATeamShowsItsResults() {
        // A long press opens the results filter instead; the data has only one played match for
        // that team.
        showStand().getChildAt(0).performLongClick();
        assertShows(Arrays.asList("05-09-2026", "14:30 Blauw Wit 3 - 1 Rood Zwart"), () -> rows(R.id.scheduleView));
    }

    @Test
    public void aWaitNoticeShowsWhileProgrammaLoads() {
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
        // The Programma dialog is the only one shown so far, so it is the latest one, and it has
        // been dismissed by the time the rows match.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        ShadowProgressDialog shadow = (ShadowProgressDialog) shadowOf(dialog);
        assertEquals("Een moment geduld aub", shadow.getTitle());
        assertEquals("Bezig met ophalen van het programma", shadow.getMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertShows(false, dialog::isShowing);
    }

    @Test
    public void theWaitNoticeGoesAlsoWhenALoadFails() {
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
        UncheckedIOException failure = new UncheckedIOException(new IOException("no server"));
        try {
            // Calls the same helper that the loads use, with an operation that throws, to check
            // that the finally block still queues the dismiss.
            Utility_.getInstance_(activity).executeBackgroundTask(() -> {
                throw failure;
            }, activity, "Een moment geduld aub", "Bezig met ophalen van de stand");
            fail();
        } catch (UncheckedIOException e) {
            // The exception must come out unchanged, not wrapped.
            assertSame(failure, e);
        }
        // Both the Programma dialog and this one must end up dismissed; assertShows idles the
        // looper so that the queued show and dismiss both run.
        assertShows(Arrays.asList(false, false),
                () -> ShadowDialog.getShownDialogs().stream().map(Dialog::isShowing).collect(Collectors.toList()));
    }

    /** Shows the Stand screen and returns the first poule's table. */
    private ViewGroup showStand() {
        assertShows(PROGRAMMA, () -> rows(R.id.scheduleView));
        activity.findViewById(R.id.stand).performClick();
        // This waits until both poule tables are filled. findViewById then returns the first
        // tableStand in tree order, which is the first poule's table.
        assertShows(STAND, () -> rows(R.id.fragments));
        return activity.findViewById(R.id.tableStand);
    }

    /** Presses a button and changes the screen at once, before the main thread runs what a load posted. */
    private void goTo(int button) {
        activity.findViewById(button).performClick();
        // Runs the replace at once, so the fragment that was left is gone before any posted load
        // result is handled.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Runs the main thread's tasks one at a time, so that none runs once done gives true. */
    private static void runUntil(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.get() && System.currentTimeMillis() < end) {
            // One task per step lets the test act between two posted steps of a load, which
            // idleFor would run together.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(true, done.get());
    }

    private List<String> rows(int id) {
        return rows((ViewGroup) activity.findViewById(id));
    }

    /** The visible text of each child, its TextViews' texts joined by spaces. */
    private static List<String> rows(ViewGroup group) {
        List<String> rows = new ArrayList<>();
        // A missing group gives an empty list, so a screen that is not shown yet compares as no
        // rows instead of failing.
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            rows.add(text(group.getChildAt(i)));
        }
        return rows;
    }

    private static String text(View view) {
        // Views that are gone or invisible add nothing, so the comparisons cover only what the
        // user can see.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            // Empty texts are dropped so that they add no extra spaces; for example, children
            // reading 12:00, a hidden view and a team name join to just the time and the name.
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join(" ", texts);
    }

    /** Lets the main thread run what the loads post to it until actual gives expected, or 10 s have gone. */
    private static <T> void assertShows(T expected, Supplier<T> actual) {
        long end = System.currentTimeMillis() + 10_000;
        // Each pass runs whatever is due in the next 20 ms of looper time and then checks again,
        // for up to 10 s of real time.
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // When the time runs out, this assertion reports the last actual value against the
        // expected one.
        assertEquals(expected, actual.get());
    }
}
