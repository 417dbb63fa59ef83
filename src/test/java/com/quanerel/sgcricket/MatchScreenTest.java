/*
 * Drives the match screen under Robolectric against the local test server that ScreenTestBase
 * starts, launching it with a match id, a state and a format and then reading what its views show.
 * Each test edits the server's data file before launch or between polls with replaceInData. It
 * then lets the main looper run with waitFor, waitForText or runFor until the expected text
 * appears, because replies and polls arrive asynchronously. The bottom icons switch among the live
 * line, scorecard, odds and stats screens. The selectTab, row and text helpers then read tab
 * pages, list rows and single views, and Glide's pending request is read by reflection to see
 * which image address a row asked for.
 */
package com.quanerel.sgcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The match screen's tabs: live line, scorecard, odds and stats, and its back button. */
public class MatchScreenTest extends ScreenTestBase {

    /**
     * Casts the found view straight to TextView, so an id that is missing or is not a TextView
     * fails the test with an exception rather than an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the tab at position and returns the page its pager then shows. */
    private static View selectTab(View screen, int tabs, int pager, int position) {
        ((TabLayout) screen.findViewById(tabs)).getTabAt(position).view.performClick();
        // The tab click only queues the page change; idling the main looper applies it before the
        // pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager viewPager = screen.findViewById(pager);
        // Confirms that the tap actually moved the pager, so a wrong tab index fails here and not
        // on a later view lookup.
        assertEquals(position, viewPager.getCurrentItem());
        PagerAdapter pages = viewPager.getAdapter();
        // Screens use either pager adapter kind, so both are handled; the page's view comes from
        // the fragment that getItem returns for the position.
        return (pages instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) pages).getItem(position)
                : ((FragmentStatePagerAdapter) pages).getItem(position)).getView();
    }

    /**
     * Returns the shown texts of one list row in screen order, so the expected lists below follow
     * the row layout's order.
     */
    private static List<String> row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only rows
        // on screen can be read; the large screen size set in the base class keeps the short lists
        // fully laid out.
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Match 1 is live in T20 format: Lions 120/4 chasing Tigers 150/6 after 12.3 overs.
     */
    @Test
    public void liveLineShowsTheMatchAsItGoes() throws Exception {
        AC_HomeActivity match = launchMatch("1", "Live", "T20");
        // Strike rates come from the runs and balls the previous poll showed.
        waitForText(match, "136.0");
        View screen = match.getWindow().getDecorView();
        // The target is derived as 150 - 120 + 1 = 31 runs, and 120 total balls minus the 75 balls
        // of 12.3 overs leaves 45 balls.
        assertEquals("Lions needs 31 runs in 45 balls to win", text(screen, R.id.target));
        assertEquals(Arrays.asList("Lions", "120/4", "Tigers", "150/6", "12.3 Overs", "6"), Arrays.asList(text(screen, R.id.teama),
                text(screen, R.id.score), text(screen, R.id.teamb), text(screen, R.id.scoreb), text(screen, R.id.overs), text(screen, R.id.textView99)));
        // For 41 runs off 30 balls the live line expects 136.0, the whole-number part of 136.67,
        // while the scorecard test expects 136.7 for the same figures; Bob's 23 off 18 likewise
        // gives 127.0.
        assertEquals(Arrays.asList("Ann", "41", "30", "4", "1", "136.0", "Bob", "23", "18", "2", "0", "127.0", "Cal"), Arrays.asList(
                text(screen, R.id.strikerbatsman), text(screen, R.id.strikerruns), text(screen, R.id.strikerballs),
                text(screen, R.id.striker4s), text(screen, R.id.strikerSix), text(screen, R.id.srStriker),
                text(screen, R.id.batsman), text(screen, R.id.nonstrikerruns), text(screen, R.id.nonstrikerballs),
                text(screen, R.id.nonstriker4s), text(screen, R.id.nonstrikerSix), text(screen, R.id.srOther), text(screen, R.id.bowlerstatus)));
        // The last-balls string "1-4-0-W-2-6" is split into one cell per ball, with the wicket
        // shown in lower case.
        assertEquals(Arrays.asList("1", "4", "0", "w", "2", "6"), texts(screen.findViewById(R.id.layout6Balls)));
        // Both rates are taken from the "C.RR" and "R.RR" parts of the data, as liveLineRules
        // shows by removing one of them.
        assertEquals("Current Run Rate 9.60", text(screen, R.id.ccRR));
        assertEquals("R.R.R : 4.13", text(screen, R.id.RRR));
        assertEquals(Arrays.asList("45", "47", "Lions", "162", "165", "15", "31", "45"), Arrays.asList(text(screen, R.id.rateA),
                text(screen, R.id.rateB), text(screen, R.id.fav), text(screen, R.id.session), text(screen, R.id.sessionb),
                text(screen, R.id.sessionover), text(screen, R.id.sessionrunx), text(screen, R.id.sessionballx)));
        // A T20 match shows the limited-overs rate row and hides the Test one.
        assertTrue(screen.findViewById(R.id.llODI).isShown());
        assertFalse(screen.findViewById(R.id.llTest).isShown());
    }

    @Test
    public void liveLineOfATestShowsTestRates() throws Exception {
        // Match 4 is a live Test, which switches the rate section to the Test row.
        AC_HomeActivity match = launchMatch("4", "Live", "Test");
        waitForText(match, "Sharks");
        View screen = match.getWindow().getDecorView();
        assertTrue(screen.findViewById(R.id.llTest).isShown());
        assertFalse(screen.findViewById(R.id.llODI).isShown());
        // The Test row lists each team's two rates and then a session pair, in layout order.
        assertEquals(Arrays.asList("Eagles", "55", "57", "Sharks", "80", "82", "30", "32"), texts(screen.findViewById(R.id.llTest)));
        // No balls left to count: no target line.
        assertFalse(screen.findViewById(R.id.target).isShown());
    }

    @Test
    public void liveLineRules() throws Exception {
        // Several rules are set up in one launch: the required rate is dropped from the title, the
        // bowler and last balls change, the total balls become empty, the version and banner
        // change, and the non-striker loses his figures.
        replaceInData("C.RR: 9.60, R.RR: 4.13 |", "C.RR: 9.60 |");
        replaceInData("\"bowler\": \"Cal\", \"last6Balls\": \"1-4-0-W-2-6\"", "\"bowler\": \"0\", \"last6Balls\": \"4-W\"");
        replaceInData("\"totalballs\": \"120\"", "\"totalballs\": \"\"");
        // The version and banner edits are checked only by the screen still filling in, since the
        // wait below needs the striker's rate to appear.
        replaceInData("\"appversion\": \"1\", \"teamA\": \"Lions\"", "\"appversion\": \"1.2\", \"teamA\": \"Lions\"");
        replaceInData(", \"teamBBanner\": \"b.png\"", "");
        // In oversB the runs come before the bar and the balls after it, one comma-separated value
        // per batter with the non-striker first, as the expected 23 runs and 18 balls show.
        replaceInData("\"oversB\": \"23,41|18,30\"", "\"oversB\": \"-,41|-,30\"");
        AC_HomeActivity match = launchMatch("1", "Live", "T20");
        waitForText(match, "136.0");
        View screen = match.getWindow().getDecorView();
        // Without "R.RR" in the title the required rate is 0.0.
        assertEquals("R.R.R : 0.0", text(screen, R.id.RRR));
        assertEquals("Current Run Rate 9.60", text(screen, R.id.ccRR));
        // Fewer than six balls fill the first cells only.
        assertEquals(Arrays.asList("4", "w"), texts(screen.findViewById(R.id.layout6Balls)));
        // A bowler of "0" is a break: the live label shows.
        assertTrue(screen.findViewById(R.id.liveTxt).isShown());
        // An empty total-balls value leaves nothing to count, so the target line stays hidden.
        assertFalse(screen.findViewById(R.id.target).isShown());
        // A non-striker without figures has no rate; the striker keeps his.
        assertEquals(Arrays.asList("136.0", "0.0"), Arrays.asList(text(screen, R.id.srStriker), text(screen, R.id.srOther)));
        // One batter's runs and balls only, then both batters' runs with one's balls.
        replaceInData("-,41|-,30", "23|18");
        // The screen polls again and the server reads the edited file on every request, so the new
        // figures appear without relaunching.
        waitFor(() -> text(screen, R.id.nonstrikerballs).equals("18"));
        assertEquals("23", text(screen, R.id.nonstrikerruns));
        replaceInData("23|18", "24,41|19");
        // With two run values but one ball value, the non-striker still takes the first of each.
        waitFor(() -> text(screen, R.id.nonstrikerballs).equals("19"));
    }

    @Test
    public void liveLineWaitsForTheMatchData() throws Exception {
        // No live entry, and an entry without live data.
        AC_HomeActivity none = launchMatch("99", "Live", "T20");
        AC_HomeActivity notLive = launchMatch("2", "Live", "ODI");
        // Gives several polls time to return before checking that neither screen filled in a
        // score.
        runFor(1500);
        assertEquals("", text(none.getWindow().getDecorView(), R.id.score));
        assertEquals("", text(notLive.getWindow().getDecorView(), R.id.score));
    }

    @Test
    public void liveLinePollsOnlyWhileShown() throws Exception {
        AC_HomeActivity match = launchMatch("1", "Live", "T20");
        View screen = match.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.bowlerstatus).equals("Cal"));
        // Pausing the only launched activity must stop its polling, so the bowler edit made next
        // must not reach the screen.
        controllers.get(0).pause();
        replaceInData("\"bowler\": \"Cal\"", "\"bowler\": \"Dan\"");
        // 2.5 seconds is long enough for polls to have picked up the edit had they kept running.
        runFor(2500);
        assertEquals("Cal", text(screen, R.id.bowlerstatus));
        // Resuming restarts the polling, and the changed bowler then shows.
        controllers.get(0).resume();
        waitFor(() -> text(screen, R.id.bowlerstatus).equals("Dan"));
    }

    @Test
    public void scorecardShowsBothTeamsBattingRows() throws Exception {
        // A finished match opens on its scorecard, whose tab titles carry each team's score with a
        // trailing space.
        AC_HomeActivity match = launchMatch("1", "Result", "T20");
        waitForText(match, "Lions (120/4) ");
        View screen = match.getWindow().getDecorView();
        assertTrue(texts(screen.findViewById(R.id.tabLayout)).contains("Tigers (150/6) "));
        RecyclerView teamA = selectTab(screen, R.id.tabLayout, R.id.pager, 0).findViewById(R.id.recyclerTeamA);
        // The scorecard shows the strike rate to one decimal, 41 × 100 / 30 = 136.7, while a
        // batter with 0 runs off 3 balls shows "0.00".
        assertEquals(Arrays.asList("Ann*", "41", "30", "4", "1", "136.7", "not out"), row(teamA, 0));
        assertEquals(Arrays.asList("Gus", "0", "3", "0", "0", "0.00", "b Cal"), row(teamA, 1));
        // A player with an image has it fetched from imageURL(); one without asks for nothing.
        assertEquals(server.baseUrl() + "images/ann.png", glideModel(teamA, 0));
        assertNull(glideModel(teamA, 1));
        RecyclerView teamB = selectTab(screen, R.id.tabLayout, R.id.pager, 1).findViewById(R.id.recyclerTeamA);
        assertEquals(Arrays.asList("Ivy", "25", "30", "2", "0", "83.3", "c Ann b Bob"), row(teamB, 0));
        // Team B has a single batting row in the data.
        assertEquals(1, teamB.getAdapter().getItemCount());
    }

    /** The address Glide was asked to load into the row's player image, or null. */
    private static Object glideModel(RecyclerView list, int position) throws Exception {
        // Glide keeps its request on the image view under this tag; a view that was never given a
        // load has no tag.
        Object request = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_player)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        // Reads the request's private "model" field by reflection, so this helper relies on
        // Glide's request class declaring a field of that name; getDeclaredField throws if it does
        // not.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void testScorecardHasASectionPerTeamInnings() throws Exception {
        // A side in other letter case still lists its batters.
        replaceInData("\"teamSide\": \"Team A\", \"teamName\": \"Eagles\", \"teamRuns\": \"210/3\"", "\"teamSide\": \"team a\", \"teamName\": \"Eagles\", \"teamRuns\": \"210/3\"");
        AC_HomeActivity match = launchMatch("4", "Live", "Test");
        // Opens the scorecard screen from its bottom icon, which for a Test match builds one
        // expandable section per team innings.
        match.findViewById(R.id.resultunselect).performClick();
        // The view may not exist until the screen's fragment is attached, so null is checked
        // before counting children.
        waitFor(() -> match.findViewById(R.id.expandableView) != null
                && ((ViewGroup) match.findViewById(R.id.expandableView)).getChildCount() > 0);
        ViewGroup list = match.findViewById(R.id.expandableView);
        List<String> sections = new ArrayList<>();
        String section = "";
        // Texts of consecutive TextView children are joined into one section, and each child that
        // is not a TextView closes the section; texts after the last such child are not added.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView) {
                section += ((TextView) child).getText() + " ";
            } else {
                sections.add(section.trim());
                section = "";
            }
        }
        // Sorting makes the check independent of the order in which innings sections are laid out.
        Collections.sort(sections);
        // Team B 1st innings: Jo; Team A 1st innings: Dee, Kim; Team A 2nd innings: Eve.
        assertEquals(Arrays.asList("Innings Batter", "Innings Batter", "Innings Batter Batter"), sections);
        assertFalse(match.findViewById(R.id.noDataLy).isShown());
    }

    @Test
    public void testScorecardReportsAServerError() throws Exception {
        // Invalid JSON makes the scorecard request fail as a server error.
        Files.write(data, "not json".getBytes("UTF-8"));
        AC_HomeActivity match = launchMatch("4", "Live", "Test");
        match.findViewById(R.id.resultunselect).performClick();
        String error = match.getString(R.string.api_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // After the error the pull-to-refresh spinner must have been stopped, not left running.
        assertFalse(((SwipeRefreshLayout) match.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    /** Taps the bottom icon and lets the screen it opens make its request. */
    private static void open(AC_HomeActivity match, int icon) {
        match.findViewById(icon).performClick();
        // Runs the fragment transaction now, so the opened screen starts its request before the
        // next icon replaces it.
        match.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void repliesAfterLeavingAScreenAreDropped() throws Exception {
        AC_HomeActivity match = launchMatch("4", "Live", "Test");
        waitForText(match, "Sharks");
        // A server error reply, then no server at all, each reaching screens already left.
        Files.write(data, "not json".getBytes("UTF-8"));
        // The scorecard and then the odds screen are opened at once, so the error reply for the
        // scorecard arrives after it has been left.
        open(match, R.id.resultunselect);
        open(match, R.id.upcomingunselect);
        runFor(1000);
        // With the server stopped, each later request fails to connect, and those failures reach
        // screens that are opened and left immediately.
        server.stop();
        for (int icon : new int[] {R.id.resultunselect, R.id.upcomingunselect, R.id.seriesunselect, R.id.matchesunselect}) {
            open(match, icon);
        }
        runFor(1500);
        // Any exception raised by a late reply would surface while the looper idles, so reaching
        // this check with the activity still open shows every reply was dropped.
        assertFalse(match.isFinishing());
    }

    @Test
    public void oddsShowBothInnings() throws Exception {
        // A time without a space is not cut.
        replaceInData("2020-01-01 20:45:10", "2020-01-01");
        // A finished match opens on its scorecard, whose pager pages come before these.
        AC_HomeActivity match = launchMatch("1", "Result", "T20");
        waitForText(match, "Lions (120/4) ");
        // Opens the odds screen, whose tabs split the odds rows by innings.
        match.findViewById(R.id.upcomingunselect).performClick();
        waitForText(match, "2nd Innings");
        View screen = match.getWindow().getDecorView();
        RecyclerView first = selectTab(screen, R.id.tabLayout, R.id.pager, 0).findViewById(R.id.recyclerTeamA);
        assertEquals(2, first.getAdapter().getItemCount());
        // Rows hold other texts too, so only the expected values are checked with containsAll; the
        // time keeps the space that preceded it, giving " 19:30".
        assertTrue(row(first, 0).containsAll(Arrays.asList("Tigers", "6", "52/1", "160", "163", "48", "50", " 19:30")));
        assertTrue(row(first, 1).containsAll(Arrays.asList("20", "150/6", "60", "62")));
        RecyclerView second = selectTab(screen, R.id.tabLayout, R.id.pager, 1).findViewById(R.id.recyclerTeamA);
        assertEquals(1, second.getAdapter().getItemCount());
        assertTrue(row(second, 0).containsAll(Arrays.asList("Lions", "12", "120/4", " 21:50")));
    }

    @Test
    public void statsHaveATabPerNamedStat() throws Exception {
        AC_HomeActivity match = launchMatch("1", "Live", "T20");
        // Opens the stats screen, which adds one tab per named stat in the data.
        match.findViewById(R.id.seriesunselect).performClick();
        waitForText(match, "Form");
        View screen = match.getWindow().getDecorView();
        assertEquals("Lions vs Tigers", text(screen, R.id.matchDetail));
        assertEquals(Arrays.asList("Head to Head", "Venue", "Form"), texts(screen.findViewById(R.id.sliding_tabs)));
        assertEquals("Lions 3 - 2 Tigers", text(selectTab(screen, R.id.sliding_tabs, R.id.viewPager, 0), R.id.textData));
        // The text carries surrounding whitespace, so it is trimmed before comparing.
        assertEquals("Average score 158", text(selectTab(screen, R.id.sliding_tabs, R.id.viewPager, 1), R.id.textData).trim());
        // Leaving for the matches screen and coming back must rebuild the stats tabs with the same
        // first page.
        match.findViewById(R.id.matchesunselect).performClick();
        match.findViewById(R.id.seriesunselect).performClick();
        waitForText(match, "Form");
        assertEquals("Lions 3 - 2 Tigers", text(selectTab(screen, R.id.sliding_tabs, R.id.viewPager, 0), R.id.textData));
    }

    @Test
    public void headerBackLeavesTheMatch() throws Exception {
        AC_HomeActivity match = launchMatch("2", "Result", "ODI");
        // The header shows the match name from the intent without the trailing space it was
        // launched with.
        assertEquals("Lions vs Tigers", text(match.getWindow().getDecorView(), R.id.header));
        match.findViewById(R.id.back).performClick();
        assertTrue(match.isFinishing());
    }
}
