/*
 * Shows the playing squads of the current match in two tabs, one per team side, with each tab
 * backed by a child fragment in a pager. setupViews wires the views, starts the players request
 * and builds the pager from TeamAFragment and TeamSquadFragment; selecting a tab moves the pager.
 * When the response arrives, players are split by team side, the tab titles are built from team
 * name and runs, and each list goes to its fragment. Pull-to-refresh repeats the request and
 * renames the existing tabs.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.utility.AC_NonSwipeableViewPager;
import com.quanerel.sgcricket.utility.SGCricket;
import pager.PlayingXiPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import retrofit2.Response;

public class PlayingXiFragment extends BaseFragment {

    private Context context;
    private TabLayout tabLayout;
    private AC_NonSwipeableViewPager pager;
    private PlayingXiPagerAdapter pagerAdapter;
    /**
     * Rebuilt by setupViews. Its order decides which fragment sits at which pager index.
     */
    public List<Fragment> fragments = new Vector<>();
    /**
     * Replaced with new lists on each successful response, so the fragments get fresh lists rather
     * than lists that keep growing.
     */
    private ArrayList<GetAllPlayersPojo.Playerslist> teamAPlayers, teamBPlayers;
    /**
     * Toggled by the response: a non-empty player list shows mainLayout, and an empty one shows
     * noDataLayout.
     */
    private LinearLayout mainLayout, noDataLayout;
    ImageView noDataImage;
    LinearLayout listLayout;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle save) {
        View rootView = inflater.inflate(R.layout.ac_playing_xi_fragment, container, false);
        SGCricket.getInstance().getPreferences();
        setupViews(rootView);
        return rootView;
    }

    /**
     * The views are looked up before fetchPlayers runs because its callback uses them. That
     * callback runs later on the main thread, after pagerAdapter below has been assigned.
     */
    private void setupViews(View rootView) {

        context = getActivity();
        noDataImage = rootView.findViewById(R.id.nodata);
        listLayout = rootView.findViewById(R.id.lin);
        mainLayout = rootView.findViewById(R.id.mainLL);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        pager = rootView.findViewById(R.id.pager);

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh runs fetchPlayers again for the same match id.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPlayers();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);

        // Offline shows the no-data image and hides the list container; the check is repeated
        // after the pager is built.
        if (!isNetworkConnected()) {
            noDataImage.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }

        // The request is only enqueued here. The fragments and adapter set up below are in place
        // before its response is handled.
        fetchPlayers();

        fragments.clear();
        // The response handler casts pager items 0 and 1 to TeamAFragment and
        // TeamSquadFragment, so this order must not change.
        fragments.add(new TeamAFragment());
        fragments.add(new TeamSquadFragment());

        // The tab count passed here is read before setupTabs has added any tabs from code.
        pagerAdapter = new PlayingXiPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), fragments);
        pager.setAdapter(pagerAdapter);

        if (!isNetworkConnected()) {
            noDataImage.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests the players for AC_HomeActivity.matchId. When offline, it only hides the spinner
     * and shows no message.
     */
    private void fetchPlayers() {
        try {
            if (getActivity() == null)
                return;
            if (isNetworkAvailable()) {
                showRefresh(refreshLayout);
                HashMap<String, Object> param = new HashMap<>();
                param.put("MatchId", "" + AC_HomeActivity.matchId);
                createService(baseURL()).getAllPlayers(param).enqueue(new retrofit2.Callback<GetAllPlayersPojo>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(retrofit2.Call<GetAllPlayersPojo> call,
                                  Response<GetAllPlayersPojo> response) {
                        try {
                            // When success is false, the layouts are left as they were and the
                            // spinner is hidden with an error message.
                            if (response.body().getSuccess()) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                mainLayout.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);

                                teamAPlayers = new ArrayList();
                                teamBPlayers = new ArrayList();
                                int noOfDt = response.body().getPlayerslist().size();
                                String title1 = null, title2 = null;
                                if (noOfDt > 0) {
                                    for (int i = 0; i < noOfDt; i++) {
                                        // Any side other than 'Team A' (case ignored) goes to team
                                        // B. Each title comes from the last player seen on that
                                        // side; for example, team 'X' with runs '150/4' gives 'X
                                        // (150/4) '. A side with no players leaves its title null.
                                        if (response.body().getPlayerslist().get(i).getTeamSide().equalsIgnoreCase("Team A")) {
                                            title1 = "" + response.body().getPlayerslist().get(i).getTeamName()
                                                    + " (" + response.body().getPlayerslist().get(i).getTeamRuns() + ") ";
                                            teamAPlayers.add(response.body().getPlayerslist().get(i));
                                        } else {
                                            title2 = "" + response.body().getPlayerslist().get(i).getTeamName()
                                                    + " (" + response.body().getPlayerslist().get(i).getTeamRuns() + ") ";
                                            teamBPlayers.add(response.body().getPlayerslist().get(i));
                                        }
                                    }
                                    setupTabs(title1, title2);

                                    TeamSquadFragment teamBPlayersFragment = (TeamSquadFragment)
                                            pagerAdapter.getItem(1);
                                    TeamAFragment teamAPlayersFragment = (TeamAFragment)
                                            pagerAdapter.getItem(0);
                                    teamAPlayersFragment.showPlayers(teamAPlayers);
                                    teamBPlayersFragment.showPlayers(teamBPlayers);
                                    hideRefresh(refreshLayout);
                                } else {
                                    // An empty list also hides the refresh layout, so
                                    // pull-to-refresh is no longer reachable on this view.
                                    hideRefresh(refreshLayout);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                hideRefresh(refreshLayout);
                                showToast(context, context.getString(R.string.api_error));
                            }
                        } catch (Exception e) {
                            hideRefresh(refreshLayout);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<GetAllPlayersPojo> call, Throwable throwable) {
                        hideRefresh(refreshLayout);
                        // Network failures show a toast, as non-success responses above do.
                        showToast(context, context.getString(R.string.inter_conn_weak));
                    }
                });
            } else {
                hideRefresh(refreshLayout);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The first call adds exactly two tabs. Later calls rename tabs 0 and 1 in place, so refreshes
     * never add duplicates. Fill gravity is set on every call, even if the renaming throws.
     */
    public void setupTabs(String title1, String title2) {
        try {
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setText(title1));
                tabLayout.addTab(tabLayout.newTab().setText(title2));
            } else {
                if (tabLayout.getTabCount() >= 0) {
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.setText(title1);
                    }
                    TabLayout.Tab tab1 = tabLayout.getTabAt(1);
                    if (tab1 != null) {
                        tab1.setText(title2);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Reads the active network at call time and needs an attached activity.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
