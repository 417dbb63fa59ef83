/*
 * Shows the detail screen for one match. It reads the match id, name, type and format from the
 * launching intent, puts the name in the header and fills the main container with a first
 * fragment: the live line for a "Live" match and the playing eleven otherwise. Four tabs each have
 * a selected and an unselected icon, and tapping an unselected icon swaps the pairs and replaces
 * the container's fragment. The ad manager is called on create when asked for, and again on back
 * presses and on destroy.
 */
package com.quanerel.sgcricket.Activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.fragments.BaseFragment;
import com.quanerel.sgcricket.fragments.LiveLineFragment;
import com.quanerel.sgcricket.fragments.MatchOddsFragment;
import com.quanerel.sgcricket.fragments.MatchStatsFragment;
import com.quanerel.sgcricket.fragments.PlayingXiFragment;
import com.quanerel.sgcricket.fragments.PlayingXiFragment2;
import com.pesonal.adsdk.AdsManager;

public class AC_HomeActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares one value: each onCreate overwrites it with the MatchId
     * extra, and it keeps the id of the match opened last.
     */
    public static String matchId;

    TextView headerView;
    ImageView backButton;

    ImageView matchesUnselectedIcon;
    ImageView matchesSelectedIcon;
    ImageView seriesSelectedIcon;
    ImageView resultsSelectedIcon;
    ImageView upcomingSelectedIcon;
    ImageView resultsUnselectedIcon;
    ImageView seriesUnselectedIcon;
    ImageView upcomingUnselectedIcon;
    RelativeLayout liveLayout;

    /**
     * Fragment and tag of the tab tapped last; the first fragment, chosen in initViews, does not
     * set them.
     */
    Fragment currentFragment = null;
    String currentTag;

    /**
     * Copied from intent extras in onCreate and used without a null check: matchName and matchType
     * in initViews, matchFormat in the playing eleven tab.
     */
    private String matchName, matchFormat, matchType;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * Replaces whatever the main container holds without adding a back stack entry, so back never
     * returns to an earlier tab. It returns false and does nothing for a null fragment, and true
     * once the commit is scheduled, since commit runs asynchronously.
     */
    private boolean showFragment(Fragment fragment, String fragmentTag) {
        if (fragment == null) return false;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, fragment, fragmentTag);
        transaction.commit();
        return true;
    }


    /**
     * Default back handling runs first and the ad manager is told afterwards; the header's back
     * icon comes through here as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        AdsManager.getInstance(this).handleBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which this order keeps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_activity_main);

        // A full-screen ad is requested only when the showfb extra equals "true", so the extra
        // must be present. Both callbacks are empty, so setup goes on without waiting for the ad.
        if (getIntent().getStringExtra("showfb").equals("true")){
            AdsManager.getInstance(this).showFullAd(this, new AdsManager.FullAdListener()
            {
                @Override
                public void onAdClosed()
                {

                }

                @Override
                public void onAdFailed()
                {

                }
            });

        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Read before initViews, which uses matchName and matchType.
        matchId = getIntent().getStringExtra("MatchId");
        matchName = getIntent().getStringExtra("Match");
        matchType = getIntent().getStringExtra("MatchType");
        matchFormat = getIntent().getStringExtra("MatchT");

        // A tab's state is shown only by which icon of its pair is visible; listeners sit on the
        // unselected icons only.
        matchesSelectedIcon = (ImageView) findViewById(R.id.matchesselect);
        matchesUnselectedIcon = (ImageView) findViewById(R.id.matchesunselect);
        resultsSelectedIcon = (ImageView) findViewById(R.id.resultselect);
        resultsUnselectedIcon = (ImageView) findViewById(R.id.resultunselect);
        upcomingSelectedIcon = (ImageView) findViewById(R.id.upcomingselect);
        upcomingUnselectedIcon = (ImageView) findViewById(R.id.upcomingunselect);
        seriesSelectedIcon = (ImageView) findViewById(R.id.seriesselect);
        seriesUnselectedIcon = (ImageView) findViewById(R.id.seriesunselect);
        liveLayout = (RelativeLayout) findViewById(R.id.liverel);




        // Must follow the extra reads and icon binding above, because it reads the match fields
        // and, for a match that isn't live, changes the results icons and the live layout.
        initViews();

        // Live line tab: shows its own selected icon, resets the other three tabs to unselected
        // and shows a new LiveLineFragment on each tap.
        matchesUnselectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                matchesUnselectedIcon.setVisibility(View.GONE);
                matchesSelectedIcon.setVisibility(View.VISIBLE);
                resultsUnselectedIcon.setVisibility(View.VISIBLE);
                resultsSelectedIcon.setVisibility(View.GONE);
                upcomingUnselectedIcon.setVisibility(View.VISIBLE);
                upcomingSelectedIcon.setVisibility(View.GONE);
                seriesUnselectedIcon.setVisibility(View.VISIBLE);
                seriesSelectedIcon.setVisibility(View.GONE);

                currentFragment = new LiveLineFragment();
                currentTag = "LivelineFragment";
                showFragment(currentFragment, currentTag);

            }
        });

        resultsUnselectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUnselectedIcon.setVisibility(View.GONE);
                resultsSelectedIcon.setVisibility(View.VISIBLE);
                matchesUnselectedIcon.setVisibility(View.VISIBLE);
                matchesSelectedIcon.setVisibility(View.GONE);
                upcomingUnselectedIcon.setVisibility(View.VISIBLE);
                upcomingSelectedIcon.setVisibility(View.GONE);
                seriesUnselectedIcon.setVisibility(View.VISIBLE);
                seriesSelectedIcon.setVisibility(View.GONE);

                // Format picks the view: "Test" shows PlayingXiFragment2 tagged
                // "TestPlayingXiFragment", while any other value, say "T20", shows
                // PlayingXiFragment. A null format throws here.
                if(!matchFormat.equals("Test")) {
                    currentFragment = new PlayingXiFragment();
                    currentTag = "PlayingXiFragment";
                    showFragment(currentFragment, currentTag);
                }else{
                    currentFragment = new PlayingXiFragment2();
                    currentTag = "TestPlayingXiFragment";
                    showFragment(currentFragment, currentTag);
                }

            }
        });
        // Odds tab: same icon swap, new MatchOddsFragment.
        upcomingUnselectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                upcomingUnselectedIcon.setVisibility(View.GONE);
                upcomingSelectedIcon.setVisibility(View.VISIBLE);
                resultsUnselectedIcon.setVisibility(View.VISIBLE);
                resultsSelectedIcon.setVisibility(View.GONE);
                matchesUnselectedIcon.setVisibility(View.VISIBLE);
                matchesSelectedIcon.setVisibility(View.GONE);
                seriesUnselectedIcon.setVisibility(View.VISIBLE);
                seriesSelectedIcon.setVisibility(View.GONE);
                currentFragment = new MatchOddsFragment();
                currentTag = "OddsFragment";
                showFragment(currentFragment, currentTag);

            }
        });
        // Stats tab: same icon swap, new MatchStatsFragment.
        seriesUnselectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seriesUnselectedIcon.setVisibility(View.GONE);
                seriesSelectedIcon.setVisibility(View.VISIBLE);
                upcomingUnselectedIcon.setVisibility(View.VISIBLE);
                upcomingSelectedIcon.setVisibility(View.GONE);
                resultsUnselectedIcon.setVisibility(View.VISIBLE);
                resultsSelectedIcon.setVisibility(View.GONE);
                matchesUnselectedIcon.setVisibility(View.VISIBLE);
                matchesSelectedIcon.setVisibility(View.GONE);

                currentFragment = new MatchStatsFragment();
                currentTag = "StatFragment";
                showFragment(currentFragment, currentTag);


            }
        });

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdsManager.getInstance(this).destroy();
    }


    private void initViews() {
        headerView = (TextView) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        // Routes the back icon through onBackPressed so it also reaches the ad manager.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A TextView needs the selected state for a marquee to run; trim drops surrounding spaces,
        // and a null name throws.
        headerView.setSelected(true);
        headerView.setText(matchName.trim());

        BaseFragment fragment;
        String tag;
        // Only the exact type "Live" starts on the live line. Any other type marks the results tab
        // selected, hides the live tab's layout and starts on PlayingXiFragment, whatever the
        // format.
        if (matchType.equals("Live")){
            fragment = new LiveLineFragment();
            tag = "LivelineFragment";
        }else {
            resultsSelectedIcon.setVisibility(View.VISIBLE);
            resultsUnselectedIcon.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
            fragment = new PlayingXiFragment();
            tag = "PlayingXiFragment";
        }
        showFragment(fragment, tag);
    }



}
