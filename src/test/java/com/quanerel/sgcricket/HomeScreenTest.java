/*
 * Runs the home activity under Robolectric against a test server whose JSON the tests edit with
 * replaceInData. It checks the match cards, the results, upcoming and series tabs, the series
 * detail screen, back navigation and the intents that open a match. Edits made before launch shape
 * the first load. Edits made after launch are checked with waitFor, since the screen shows them
 * only once it loads the data again. Each edit keeps the replaced text under an "old" key, so the
 * reply stays valid JSON.
 */
package com.quanerel.sgcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.PlayerScoreAdapter;
import app.cricket.ui.ResultMatchAdapter;
import app.cricket.ui.UpcomingMatchAdapter;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.Activity.AC_MultiHomeActivity;
import com.quanerel.sgcricket.model.SeriesMatchModel;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;
import com.quanerel.sgcricket.utility.SGCricket;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's tabs, the series screens and the way from them into a match. */
public class HomeScreenTest extends ScreenTestBase {

    /**
     * The two texts come from different replies, so later checks see both the matches and the
     * series loaded.
     */
    private AC_MultiHomeActivity home() throws InterruptedException {
        AC_MultiHomeActivity home = launch(AC_MultiHomeActivity.class, new Intent());
        waitForText(home, "Wolves won by 5 runs");
        waitForText(home, "Summer Cup");
        return home;
    }

    /**
     * findFragmentByTag returns null until the fragment is added, so callers wait for the fragment
     * or its text first.
     */
    private static View fragmentView(AC_MultiHomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void matchCardsAndSeriesShowTheData() throws Exception {
        // 45 and 47 are the live match's rateA and rateB, as the jsonruns text edited in
        // cardsFollowTheMatchAsItChanges shows. "null - 31 Dec" is a series shown without a start
        // date.
        List<String> texts = texts(home().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lions vs Tigers, 1st Match", "Lions", "Tigers",
                "120/4", "150/6", "Overs (12.3)", "45", "47", "Bears vs Wolves", "Wolves won by 5 runs", "Hawks vs Owls",
                "Summer Cup", "05 Jan - 20 Feb", "Winter Trophy", "null - 31 Dec")));
    }

    /** Which of a card's status views show, and the status icon's drawable. */
    private static List<Object> cardState(RecyclerView cards, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // cards on screen can be checked.
        View card = cards.findViewHolderForAdapterPosition(position).itemView;
        List<Object> state = new ArrayList<>();
        for (int id : new int[] {R.id.liveTxt, R.id.llll, R.id.scorea, R.id.overs, R.id.rateLL, R.id.txtResult}) {
            // isShown is true only when the view and all of its parents are visible.
            state.add(card.findViewById(id).isShown());
        }
        // The Robolectric shadow records which resource a drawable came from, so the icon can be
        // compared with R.drawable ids.
        state.add(shadowOf(((ImageView) card.findViewById(R.id.liveTxt)).getDrawable()).getCreatedFromResId());
        return state;
    }

    @Test
    public void cardsTellFinishedScheduledAndLiveMatchesApart() throws Exception {
        // In the served data the cards are, in order, a live match, a finished one, a scheduled
        // one and a live Test.
        RecyclerView cards = home().findViewById(R.id.recyclerMatches);
        // status icon, live icon, score, overs, rates, result; then the status icon's drawable
        assertEquals(Arrays.asList(false, true, true, true, true, false, R.drawable.upcoming), cardState(cards, 0));
        // The finished card shows only the status icon and the result, with the finished icon.
        assertEquals(Arrays.asList(true, false, false, false, false, true, R.drawable.finished_live), cardState(cards, 1));
        assertEquals(Arrays.asList(true, false, false, false, false, false, R.drawable.upcoming), cardState(cards, 2));
        // A live Test shows no rates.
        assertEquals(Arrays.asList(false, true, true, true, false, false, R.drawable.upcoming), cardState(cards, 3));
    }

    @Test
    public void cardsFollowTheMatchAsItChanges() throws Exception {
        // A scheduled match sent without a result still shows its title and time.
        replaceInData("\"teamb\": \"Owls\", \"result\": \"\",", "\"teamb\": \"Owls\",");
        // Launched after the edit, so the Owls card is built from a match without a result key
        // from the start.
        RecyclerView cards = home().findViewById(R.id.recyclerMatches);
        assertTrue(texts(cards.findViewHolderForAdapterPosition(2).itemView).containsAll(Arrays.asList("Hawks vs Owls", "2:00 PM")));
        // Live data without rates: live details without the rate row.
        replaceInData("\"jsonruns\": {\"jsonruns\": {\"rateA\": \"45\", \"rateB\": \"47\", \"sessionA\": \"162\", \"sessionB\": \"165\", \"sessionOver\": \"15\", \"fav\": \"Lions\", \"runxa\": \"31\", \"runxb\": \"45\"}}", "\"jsonruns\": \"\"");
        // Waits rather than checking at once, because this edit comes after launch and the card
        // changes only when the matches are loaded again.
        waitFor(() -> Arrays.asList(false, true, true, true, false, false, R.drawable.upcoming).equals(cardState(cards, 0)));
        // No live data any more: the card turns to a scheduled one.
        replaceInData("\"jsondata\": {\"jsondata\": {\"title\": \"Lions 120/4", "\"jsondata\": \"\", \"old\": {\"jsondata\": {\"title\": \"Lions 120/4");
        // The edit sets jsondata to the empty string and moves the old object under "old",
        // changing only this match.
        waitFor(() -> Arrays.asList(true, false, false, false, false, false, R.drawable.upcoming).equals(cardState(cards, 0)));
    }

    /** Binds the positions one after another into one row, as a reused row is. */
    private static <H extends RecyclerView.ViewHolder> View rebind(RecyclerView.Adapter<H> adapter, ViewGroup parent, int... positions) {
        // One holder is bound to each position in turn, so view state set by an earlier bind and
        // not reset by a later one stays in the returned row.
        H holder = adapter.onCreateViewHolder(parent, 0);
        for (int position : positions) {
            adapter.onBindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    @Test
    public void reusedRowsShowTheirOwnMatch() throws Exception {
        AC_MultiHomeActivity home = home();
        ViewGroup parent = home.findViewById(R.id.recyclerMatches);
        Gson gson = new Gson();
        // An empty result comes first, then "Lions won". If the first bind hid the result view,
        // the second bind must show it again.
        ArrayList<Object> fixtures = new ArrayList<>(Arrays.asList(gson.fromJson("{\"title\": \"Final\", \"result\": \"\"}", SeriesMatchModel.class),
                gson.fromJson("{\"title\": \"Final\", \"result\": \"Lions won\"}", SeriesMatchModel.class)));
        View row = rebind(new ResultMatchAdapter(home, fixtures, ""), parent, 0, 1);
        // Checked with getVisibility because rebind itself never attaches the row, and isShown is
        // false outside a window.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtResult).getVisibility());
        ArrayList<GetUpcomingMatchesPojo.AllMatch> upcoming = new ArrayList<>(Arrays.asList(gson.fromJson("{\"result\": \"\"}", GetUpcomingMatchesPojo.AllMatch.class),
                gson.fromJson("{\"result\": \"Rain delay\"}", GetUpcomingMatchesPojo.AllMatch.class)));
        row = rebind(new UpcomingMatchAdapter(home, upcoming, false), parent, 0, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtResult).getVisibility());
        // A batter with no dismissal text after one with it: the strike rate is his own.
        ArrayList<GetAllPlayersPojo.Playerslist> players = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"runs\": 41, \"balls\": 30, \"outby\": \"b Cal\"}", GetAllPlayersPojo.Playerslist.class),
                gson.fromJson("{\"runs\": 10, \"balls\": 20, \"outby\": \"\"}", GetAllPlayersPojo.Playerslist.class)));
        // 10 * 100 / 20 = 50. Had the first row's 41 off 30 carried over, about 136.67 would show
        // instead.
        row = rebind(new PlayerScoreAdapter(home, players, ""), parent, 0, 1);
        assertEquals("50", ((TextView) row.findViewById(R.id.txtPlayerSR)).getText().toString());
    }

    @Test
    public void footerShowsTheAdOfALiveMatch() throws Exception {
        AC_MultiHomeActivity home = home();
        // The test waits for the footer to show before reading what was saved.
        waitFor(() -> home.findViewById(R.id.adCustomeFooter).getVisibility() == View.VISIBLE);
        SharedPreferences preferences = SGCricket.getInstance().getPreferences();
        assertEquals(server.baseUrl() + "images/ad.png", preferences.getString("starMainfooterurl", ""));
        assertEquals("https://example.com/", preferences.getString("starMainfooterredirect", ""));
    }

    @Test
    public void tappingACardOpensItsMatch() throws Exception {
        // Gives the scheduled Hawks vs Owls match live data titled "Hawks v Owls | Toss", so its
        // card opens as a live match.
        replaceInData("Hawks vs Owls\", \"matchtype\": \"T20\", \"matchdate\": \"02-01-2020\", \"matchtime\": \"2:00 PM\", \"teama\": \"Hawks\", \"teamb\": \"Owls\", \"result\": \"\", \"jsondata\": \"\"",
                "Hawks vs Owls\", \"matchtype\": \"T20\", \"matchdate\": \"02-01-2020\", \"matchtime\": \"2:00 PM\", \"teama\": \"Hawks\", \"teamb\": \"Owls\", \"result\": \"\", \"jsondata\": {\"jsondata\": {\"title\": \"Hawks v Owls | Toss\"}}");
        AC_MultiHomeActivity home = home();
        RecyclerView cards = home.findViewById(R.id.recyclerMatches);
        // Each row lists MatchId, MatchType, Match and MatchT. A live card's Match is its live
        // title up to the "|", with the trailing space kept, so "Hawks v Owls | Toss" gives "Hawks
        // v Owls ". The finished card sends its card title with type Result.
        String[][] expected = {{"1", "Live", "Lions 120/4", "T20"}, {"2", "Result", "Bears vs Wolves", "ODI"},
                {"3", "Live", "Hawks v Owls ", "T20"}, {"4", "Live", "Eagles vs Sharks 1st Test ", "Test"}};
        for (int i = 0; i < expected.length; i++) {
            tapRow(cards, i);
            Intent intent = nextStarted(home);
            assertEquals(AC_HomeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(intent.getStringExtra("MatchId"),
                    intent.getStringExtra("MatchType"), intent.getStringExtra("Match"), intent.getStringExtra("MatchT")));
            // showfb travels as the string "true", so it is read with getStringExtra.
            assertEquals("true", intent.getStringExtra("showfb"));
        }
    }

    @Test
    public void resultsTabPagesByTenAndOpensAMatch() throws Exception {
        AC_MultiHomeActivity home = home();
        home.findViewById(R.id.resultunselect).performClick();
        waitForText(home, "Result 2");
        RecyclerView rows = home.findViewById(R.id.recyclerMatches);
        // The first page holds exactly ten finished matches.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).containsAll(Arrays.asList("Result 3", "A won", "B won")));

        // A pull ends in the layout's refresh listener once its closing animation has run;
        // Robolectric draws no frames, so the test calls that listener as the animation's end does.
        View pull = fragmentView(home, "ResultsFragment").findViewById(R.id.swipeRefreshLayout);
        // mListener is private in SwipyRefreshLayout, so reflection reads it after making it
        // accessible.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A pull while offline loads nothing and keeps the next page for the next pull.
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is how ConnectivityManager reports no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh(SwipyRefreshLayoutDirection.TOP);
        shadowOf(network).setActiveNetworkInfo(online);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh(SwipyRefreshLayoutDirection.TOP);
        // With 1-based inclusive bounds, the second page is 11 to 20. "Result 11" arriving from
        // this pull shows that the offline pull did not use up that page.
        waitForText(home, "Result 11");
        rows = home.findViewById(R.id.recyclerMatches);
        // Only titles and results are kept. Result 11 coming first shows that the second page
        // replaced the first rather than being added below it.
        assertEquals(Arrays.asList("Result 11", "Drawn", "Result 12", "Tied"), texts(rows).stream()
                .filter(t -> t.startsWith("Result") || t.equals("Drawn") || t.equals("Tied")).collect(java.util.stream.Collectors.toList()));

        tapRow(rows, 0);
        Intent intent = nextStarted(home);
        assertEquals(Arrays.asList("111", "Result", "Test", "Result 11"), Arrays.asList(intent.getStringExtra("MatchId"),
                intent.getStringExtra("MatchType"), intent.getStringExtra("MatchT"), intent.getStringExtra("Match")));
    }

    @Test
    public void upcomingTabListsScheduledMatches() throws Exception {
        AC_MultiHomeActivity home = home();
        home.findViewById(R.id.upcomingunselect).performClick();
        waitForText(home, "Lions vs Owls, 3rd Match");
        assertTrue(texts(fragmentView(home, "UpcomingMatchFragment")).containsAll(
                Arrays.asList("Riverside", "09-01-2020 6:00 PM", "Lions", "Owls")));

        // A pull that finds no matches any more clears the list and stops the indicator.
        replaceInData("\"upcoming\": [", "\"upcoming\": [], \"old\": [");
        SwipeRefreshLayout pull = fragmentView(home, "UpcomingMatchFragment").findViewById(R.id.swipeRefreshLayout);
        // Turned on by hand first, so the wait below shows that the fragment itself turned the
        // indicator off after the empty reply.
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> !pull.isRefreshing());
        // The empty reply must clear the old rows rather than leave the previous list.
        assertFalse(texts(pull).contains("Lions vs Owls, 3rd Match"));
    }

    @Test
    public void seriesTabStopsLoadingWhenThereIsNoSeries() throws Exception {
        replaceInData("\"series\": [", "\"series\": [], \"old\": [");
        // Launched directly, not through home(), which waits for the Summer Cup series that this
        // edited data no longer has.
        AC_MultiHomeActivity home = launch(AC_MultiHomeActivity.class, new Intent());
        home.findViewById(R.id.seriesunselect).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("SeriesFragment") != null);
        SwipeRefreshLayout loading = fragmentView(home, "SeriesFragment").findViewById(R.id.swipeRefreshLayout);
        // The indicator must stop even though no series row ever arrives.
        waitFor(() -> !loading.isRefreshing());
    }

    /** Series tab, then the first series: its title, fixtures and points table. */
    private View openSeries(AC_MultiHomeActivity home) throws InterruptedException {
        home.findViewById(R.id.seriesunselect).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("SeriesFragment") != null);
        View list = fragmentView(home, "SeriesFragment");
        waitFor(() -> texts(list).contains("Summer Cup"));
        tapRow(list.findViewById(R.id.recyclerUpcoming), 0);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("SeriesDetail") != null);
        View detail = fragmentView(home, "SeriesDetail");
        // Waits for a fixture title and the table's "+0.500", since the fixtures and the table
        // come from separate replies.
        waitFor(() -> texts(detail).contains("Lions Vs Bears 1st Match") && texts(detail).contains("+0.500"));
        return detail;
    }

    @Test
    public void seriesTabOpensTheSeriesDetail() throws Exception {
        View detail = openSeries(home());
        assertEquals("Summer Cup", texts(detail.findViewById(R.id.Header)).get(0));
    }

    @Test
    public void fixturesListTheSeriesMatchesAndOpenOne() throws Exception {
        AC_MultiHomeActivity home = home();
        View detail = openSeries(home);
        List<String> texts = texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("Tigers Vs Wolves 2nd Match", "Park", "Lions won")));
        assertFalse(texts.contains("Hawks Vs Owls Final"));
        RecyclerView fixtures = detail.findViewById(R.id.recyclerUpcoming);
        // Clicks card_view inside the row instead of tapping the row, so the fixture opens through
        // the card's own click listener.
        fixtures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        Intent intent = nextStarted(home);
        assertEquals(AC_HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("12", "Result", "T20", "2nd Match"), Arrays.asList(intent.getStringExtra("MatchId"),
                intent.getStringExtra("MatchType"), intent.getStringExtra("MatchT"), intent.getStringExtra("Match")));
    }

    @Test
    public void pointsTableListsTheSeriesTeams() throws Exception {
        View detail = openSeries(home());
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        // Idles the main looper so that the tab click's page change and the table's layout finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView points = detail.findViewById(R.id.recyclerMatches);
        // Columns in PointsTableModel order: team, matches 3, won 2, lost 1, NR 0, pts 4, NRR
        // +0.500.
        assertEquals(Arrays.asList("Lions", "3", "2", "1", "0", "4", "+0.500"),
                texts(points.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(1, points.getAdapter().getItemCount());
    }

    @Test
    public void backButtonsGoBack() throws Exception {
        AC_MultiHomeActivity home = home();
        View detail = openSeries(home);
        // Back from the detail removes SeriesDetail and leaves the series list showing.
        detail.findViewById(R.id.bacc).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("SeriesDetail") == null);
        View list = fragmentView(home, "SeriesFragment");
        assertTrue(list.isShown());
        // Each back swaps the matches and series icons.
        assertEquals(View.VISIBLE, home.findViewById(R.id.matchesselect).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.seriesselect).getVisibility());
        assertFalse(home.isFinishing());

        // A second back, now from the series list, swaps the icons again and finishes the home
        // activity.
        list.findViewById(R.id.bacc).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.seriesselect).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.matchesunselect).getVisibility());
        assertTrue(home.isFinishing());
    }
}
