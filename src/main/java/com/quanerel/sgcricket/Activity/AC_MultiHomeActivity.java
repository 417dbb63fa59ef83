/*
 * Hosts the main list screen with four tabs: match list, results, upcoming matches and series.
 * Each tab is a selected/unselected icon pair over one fragment container. Tapping an unselected
 * icon swaps the pairs and puts a new fragment in the container, and the match list is shown
 * first. A footer image and its link come from shared preferences, and a resume ad is requested on
 * every resume. Back presses from the key and from both listener callbacks all go through
 * onBackPressed, which flips the series and matches icons and then either pops a back stack or
 * leaves.
 */
package com.quanerel.sgcricket.Activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.fragments.MatchListFragment;
import com.quanerel.sgcricket.fragments.MatchResultFragment;
import com.quanerel.sgcricket.fragments.SeriesListFragment;
import com.quanerel.sgcricket.fragments.UpcomingMatchesFragment;
import com.quanerel.sgcricket.utility.AC_BaseActivity;
import com.quanerel.sgcricket.utility.SGCricket;
import com.pesonal.adsdk.AdsManager;

import listeners.NavigationListener;
import listeners.SeriesClickListener;

public class AC_MultiHomeActivity extends AC_BaseActivity implements NavigationListener, SeriesClickListener {

    /**
     * Static; it is bound in setupFooterAndList, used by loadFooterImage's runnables, and keeps
     * the view of the instance created last.
     */
    public static ImageView adFooter;
    /**
     * Fetched in onCreate before the layout is set; loadFooterImage returns early while it is
     * null.
     */
    private SharedPreferences prefs;
    ImageView matchesUnselectedIcon;
    ImageView matchesSelectedIcon;
    ImageView seriesSelectedIcon;
    ImageView resultsSelectedIcon;
    ImageView upcomingSelectedIcon;
    ImageView resultsUnselectedIcon;
    ImageView seriesUnselectedIcon;
    ImageView upcomingUnselectedIcon;
    /**
     * The tag of the tab shown last; each tab listener sets it.
     */
    String currentTag = "UpcomingMatchFragment";
    FrameLayout mainContainer;

    Fragment currentFragment = null;

    /**
     * Swaps the container's fragment through the support fragment manager without a back stack
     * entry; a null fragment is ignored and returns false.
     */
    private boolean showFragment(Fragment fragment, String fragmentTag) {
        if (fragment == null) return false;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, fragment, fragmentTag);
        transaction.commit();
        return true;
    }


    /**
     * Back from the series list goes back as the back key does.
     */
    @Override
    public void onSeriesBack() {
        onBackPressed();
    }

    /**
     * Routes a navigation-listener back click the same way as onSeriesBack.
     */
    @Override
    public void onBackClicked() {
        onBackPressed();


    }

    /**
     * Counts entries on the platform android.app FragmentManager, which is not the support manager
     * that showFragment commits to. With one or more entries it pops the newest; otherwise the
     * inherited back handling runs.
     */
    @Override
    public void navigateBack() {
        FragmentManager fragmentManager = this.getFragmentManager();
        int fragmentCount = fragmentManager.getBackStackEntryCount();
        if (fragmentCount > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Flips only the series and matches icons: a selected series tab becomes a selected matches
     * tab and the reverse, and with results or upcoming selected nothing changes. The container's
     * fragment isn't replaced here before navigateBack runs.
     */
    @Override
    public void onBackPressed() {
        if (seriesSelectedIcon.getVisibility() == View.VISIBLE) {
            matchesSelectedIcon.setVisibility(View.VISIBLE);
            matchesUnselectedIcon.setVisibility(View.GONE);
            seriesSelectedIcon.setVisibility(View.GONE);
            seriesUnselectedIcon.setVisibility(View.VISIBLE);
        } else if (matchesSelectedIcon.getVisibility() == View.VISIBLE) {
            matchesSelectedIcon.setVisibility(View.GONE);
            matchesUnselectedIcon.setVisibility(View.VISIBLE);
            seriesSelectedIcon.setVisibility(View.VISIBLE);
            seriesUnselectedIcon.setVisibility(View.GONE);
        }
        navigateBack();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = SGCricket.getInstance().getPreferences();
        setContentView(R.layout.ac_activity_main_ly);

        matchesSelectedIcon = (ImageView) findViewById(R.id.matchesselect);
        matchesUnselectedIcon = (ImageView) findViewById(R.id.matchesunselect);
        resultsSelectedIcon = (ImageView) findViewById(R.id.resultselect);
        resultsUnselectedIcon = (ImageView) findViewById(R.id.resultunselect);
        upcomingSelectedIcon = (ImageView) findViewById(R.id.upcomingselect);
        upcomingUnselectedIcon = (ImageView) findViewById(R.id.upcomingunselect);
        seriesSelectedIcon = (ImageView) findViewById(R.id.seriesselect);
        seriesUnselectedIcon = (ImageView) findViewById(R.id.seriesunselect);
        mainContainer = (FrameLayout) findViewById(R.id.main_container);
        mainContainer = (FrameLayout) findViewById(R.id.main_container);



        // Match list tab: clears the container's views, then shows a new MatchListFragment under
        // the same tag setupFooterAndList uses.
        matchesUnselectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainContainer.removeAllViews();

                matchesUnselectedIcon.setVisibility(View.GONE);
                matchesSelectedIcon.setVisibility(View.VISIBLE);
                resultsUnselectedIcon.setVisibility(View.VISIBLE);
                resultsSelectedIcon.setVisibility(View.GONE);
                upcomingUnselectedIcon.setVisibility(View.VISIBLE);
                upcomingSelectedIcon.setVisibility(View.GONE);
                seriesUnselectedIcon.setVisibility(View.VISIBLE);
                seriesSelectedIcon.setVisibility(View.GONE);

                currentFragment = new MatchListFragment();
                currentTag = "MultipleMatchFragment";
                showFragment(currentFragment, currentTag);


            }
        });

        // Results tab: same icon swap, new MatchResultFragment.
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

                currentFragment = new MatchResultFragment();
                currentTag = "ResultsFragment";
                showFragment(currentFragment, currentTag);


            }
        });
        // Upcoming tab: new UpcomingMatchesFragment, under the tag currentTag starts with.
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

                currentFragment = new UpcomingMatchesFragment();
                currentTag = "UpcomingMatchFragment";
                showFragment(currentFragment, currentTag);


            }
        });
        // Series tab: same icon swap, new SeriesListFragment.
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

                currentFragment = new SeriesListFragment();
                currentTag = "SeriesFragment";
                showFragment(currentFragment, currentTag);


            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // setupFooterAndList has to run first, because it binds adFooter, which loadFooterImage's
        // runnables use.
        setupFooterAndList();
        loadFooterImage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested on every resume, the first one after onCreate included; both callbacks are
        // empty, so nothing waits on the ad.
        AdsManager.getInstance(this).showResumeAd(this, new AdsManager.ResumeAdListener()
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

    /**
     * Picks one of two runnables by the "starMainfooterurl" preference: a non-empty value shows
     * the footer and loads that image, while an empty or missing one hides it. runOnUiThread runs
     * the runnable at once when called on the main thread, as from onCreate. Any exception is
     * caught and ignored, leaving the footer as it was.
     */
    private void loadFooterImage() {
        try {
            if (prefs == null) {
                return;
            }
            this.runOnUiThread(!TextUtils.isEmpty(prefs.getString("starMainfooterurl", "")) &&
                    prefs.getString("starMainfooterurl", "").length() > 0 ? new Runnable() {
                @Override
                public void run() {
                    try {
                        adFooter.setVisibility(View.VISIBLE);
                        // Both the memory and disk caches are skipped, so the image is fetched
                        // again on each call.
                        com.bumptech.glide.Glide.with(AC_MultiHomeActivity.this).load(prefs.getString("starMainfooterurl", "")).skipMemoryCache(true)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(adFooter);

                        // The redirect preference is read at tap time, so a later change is
                        // followed; an empty value makes the tap do nothing.
                        adFooter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(prefs.getString("starMainfooterredirect", ""))) {
                                    openUrl(prefs.getString("starMainfooterredirect", ""));
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                }
            } : new Runnable() {
                @Override
                @SuppressLint("WrongConstant")
                public void run() {
                    adFooter.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Opens the url with an ACTION_VIEW intent. Null or empty urls are ignored, and a failure,
     * such as no app handling the link, is printed rather than thrown.
     */
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the footer view and shows the match list as the first tab.
     */
    private void setupFooterAndList() {



        adFooter = (ImageView) findViewById(R.id.adCustomeFooter);

        showFragment(new MatchListFragment(), "MultipleMatchFragment");



    }


}
