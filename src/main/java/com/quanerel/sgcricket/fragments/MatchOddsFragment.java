/*
 * Shows match odds split into two innings tabs, with pull-to-refresh. initViews wires the views
 * and enqueues the first request. It then creates the pager, holding an OddsTeamBFragment at index
 * 0 and an OddsTeamAFragment at index 1. When the response arrives, entries are split by their
 * first-innings flag, the tab titles are set and each list goes to its child fragment. The view
 * then switches between the content and no-data layouts. Swiping down repeats the same request for
 * AC_HomeActivity.matchId.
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

import api.ApiService;
import pager.PlayingXiPagerAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.model.MatchOddsModel;
import com.quanerel.sgcricket.utility.AC_NonSwipeableViewPager;
import com.quanerel.sgcricket.utility.SGCricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class MatchOddsFragment extends BaseFragment {
    private TabLayout tabLayout;
    private AC_NonSwipeableViewPager viewPager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PlayingXiPagerAdapter pagerAdapter;
    /**
     * Separate from BaseFragment's private context. It is set from getActivity() in initViews and
     * supplies the toast strings in the callbacks.
     */
    private Context context;
    ImageView noDataImage;
    private LinearLayout liveLayout;
    private LinearLayout noDataLayout;
    LinearLayout linLayout;
    /**
     * Both innings lists are rebuilt from scratch on each successful response, so a refresh never
     * appends to old results.
     */
    private ArrayList<MatchOddsModel.Matchst> inningsOneList;
    private ArrayList<MatchOddsModel.Matchst> inningsTwoList;

    /**
     * Order matters: the response handler casts item 0 to OddsTeamBFragment and item 1 to
     * OddsTeamAFragment.
     */
    public List<Fragment> fragments = new Vector<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_layout_match_odds, container, false);
        SGCricket.getInstance().onScreenOpened();
        initViews(v);
        return v;
    }

    /**
     * Does nothing when detached, and only hides the indicator when offline. Exceptions thrown
     * before the request is queued are swallowed.
     */
    private void loadMatchOdds() {
        try {
            if (getActivity() == null) {
                return;
            }
            // When offline, hides the spinner in case a swipe started it, and sends no request.
            if (isNetworkAvailable()) {
                showRefresh(swipeRefreshLayout);
                HashMap<String, Object> map = new HashMap<>();
                // The id is sent as a string; for example, matchId 42 becomes "42".
                map.put("MatchId", "" + AC_HomeActivity.matchId);
                // Builds a new Retrofit client for every load.
                ApiService apiInterface = createService(baseURL());
                // enqueue returns at once. On Android, Retrofit delivers the callback later on the
                // main thread, so by then initViews has finished and pagerAdapter is set.
                apiInterface.getMatchOdds(map).enqueue(new Callback<MatchOddsModel>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(Call<MatchOddsModel> call, Response<MatchOddsModel> response) {
                        try {
                            // A null body, flag or list throws here and lands in the catch below,
                            // which only hides the spinner.
                            if (response.body().getSuccess()) {
                                inningsOneList = new ArrayList<>();
                                inningsTwoList = new ArrayList<>();
                                int size = response.body().getPlayerslist().size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        // Entries flagged "1" in any case go to the first innings;
                                        // any other value, such as "0" or "2", goes to the second.
                                        // A null flag throws and abandons the whole update.
                                        if (response.body().getPlayerslist().get(i).getIsfirstinning().equalsIgnoreCase("1")) {
                                            inningsOneList.add(response.body().getPlayerslist().get(i));
                                        } else {
                                            inningsTwoList.add(response.body().getPlayerslist().get(i));
                                        }
                                    }
                                    setTabTitles("1st Innings ", "2nd Innings");
                                    // These casts rely on the order of the fragments list. The
                                    // first innings goes to the child at index 0, which sits under
                                    // the tab titled "1st Innings ".
                                    OddsTeamAFragment fragment = (OddsTeamAFragment) pagerAdapter.getItem(1);
                                    OddsTeamBFragment fragmentB = (OddsTeamBFragment) pagerAdapter.getItem(0);
                                    // setMatches uses the child's RecyclerView, so the child's
                                    // onCreateView must already have run; otherwise the exception
                                    // is caught and only the spinner is hidden.
                                    fragmentB.setMatches(inningsOneList);
                                    fragment.setMatches(inningsTwoList);
                                }
                                // An empty list shows the no-data layout and leaves the tabs and
                                // child lists as they were.
                                if (size > 0) {
                                    liveLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                } else {
                                    liveLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                                hideRefresh(swipeRefreshLayout);
                            } else {
                                hideRefresh(swipeRefreshLayout);
                                // A success flag of false shows the API error message.
                                showToast(context, context.getString(R.string.api_error));
                            }
                        } catch (Exception ex) {
                            hideRefresh(swipeRefreshLayout);
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchOddsModel> call, Throwable t) {
                        hideRefresh(swipeRefreshLayout);
                        // Any transport failure is reported as a weak connection.
                        showToast(context, context.getString(R.string.inter_conn_weak));
                    }
                });
            } else {
                hideRefresh(swipeRefreshLayout);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Performs the same test as isNetworkAvailable but requires an attached activity. It is used
     * only for view visibility in initViews.
     */
    private boolean hasNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    private void initViews(View view) {
        context = getActivity();
        noDataImage = view.findViewById(R.id.nodata);
        linLayout = view.findViewById(R.id.lin);

        liveLayout = view.findViewById(R.id.mainLy);
        noDataLayout = view.findViewById(R.id.noDataLy);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (AC_NonSwipeableViewPager) view.findViewById(R.id.pager);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh re-runs the full load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatchOdds();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);
        // When offline, shows the no-data image instead of the content block. The same check is
        // repeated after the pager is set.
        if (!hasNetwork()) {
            noDataImage.setVisibility(View.VISIBLE);
            linLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            linLayout.setVisibility(View.VISIBLE);
        }
        // Enqueued before the pager adapter exists; the callback runs only after this method
        // returns.
        loadMatchOdds();
        fragments.clear();
        fragments.add(new OddsTeamBFragment());
        fragments.add(new OddsTeamAFragment());


        // The tab count is read before setTabTitles has added the innings tabs, so it reflects
        // only the tabs the layout itself declares.
        pagerAdapter = new PlayingXiPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), fragments);
        viewPager.setAdapter(pagerAdapter);

        if (!hasNetwork()) {
            noDataImage.setVisibility(View.VISIBLE);
            linLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            linLayout.setVisibility(View.VISIBLE);
        }


        // The tabs are not linked with setupWithViewPager; selecting a tab moves the pager
        // here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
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
     * Adds two tabs with the given titles when the TabLayout has none; otherwise renames the first
     * two existing tabs, skipping any that are missing. It runs on every successful load that has
     * data, so repeat calls rename tabs rather than add them. Exceptions are swallowed, and fill
     * gravity is applied either way.
     */
    public void setTabTitles(String title1, String title2) {
        try {
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setText(title1));
                tabLayout.addTab(tabLayout.newTab().setText(title2));
            } else {
                if (tabLayout.getTabCount() >= 0) {
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null)
                        tab.setText(title1);
                    tab = tabLayout.getTabAt(1);
                    if (tab != null)
                        tab.setText(title2);
                }
            }
        } catch (Exception e) {
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
