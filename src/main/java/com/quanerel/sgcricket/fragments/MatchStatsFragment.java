/*
 * Loads statistics for AC_HomeActivity.matchId and shows them as tabs, one HtmlStatsFragment per
 * named stat. initViews wires the views, links the TabLayout to the ViewPager, sets visibility for
 * the offline case and starts the load through loadData. On a successful response with at least
 * one entry, only the first entry is used. Its match name goes to the header, and setupStatsPager
 * builds up to three tabs from its stat name and description pairs. A progress dialog covers the
 * request.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.cricket.ui.FragmentTabAdapter;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.model.MatchStatsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class MatchStatsFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView matchDetail;
    private ArrayList<MatchStatsModel.Entry> statsList;
    ImageView noDataImage;
    private Context context;
    LinearLayout contentLayout, noDataLayout;
    public MatchStatsFragment() {
        new Vector<>();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Skips the request once the fragment is detached.
     */
    public void loadData() {
        if (getActivity() != null) {
            loadMatchStats();

        }
    }

    private void loadMatchStats() {
        // When offline, nothing is requested and no dialog is shown; initViews has already shown
        // the no-data image.
        if (isNetworkAvailable()) {
            showProgress("Loading..");
            HashMap<String, Object> map = new HashMap<>();
            map.put("MatchId", "" + AC_HomeActivity.matchId);
            ApiService apiInterface = createService(baseURL());
            apiInterface.matchStats(map).enqueue(new Callback<MatchStatsModel>() {
                @Override
                public void onResponse(Call<MatchStatsModel> call, Response<MatchStatsModel> response) {
                    try {
                        // A null body or list throws into the catch, which only dismisses the
                        // dialog.
                        if (response.body().getSuccess()) {
                            // The no-data layout is shown first and hidden only once an entry is
                            // found, so a success with an empty list leaves it visible.
                            noDataLayout.setVisibility(View.VISIBLE);
                            statsList = new ArrayList<>();
                            if (response.body().getMatchst().size() > 0) {
                                matchDetail.setText(response.body().getMatchst().get(0).getMatchname());
                                // Keeps only the first entry and ignores any later ones.
                                statsList.add(response.body().getMatchst().get(0));
                                setupStatsPager();

                                noDataLayout.setVisibility(View.GONE);
                            }
                            hideProgress();
                        } else {
                            // A success flag of false dismisses the dialog without showing a
                            // message.
                            hideProgress();
                        }
                    } catch (Exception ex) {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<MatchStatsModel> call, Throwable t) {
                    hideProgress();
                    // Failures show the no-internet message.
                    showToast(context, context.getString(R.string.no_internet));
                }
            });
        }
    }


    /**
     * Requires an attached activity, because unlike isNetworkAvailable it does not check
     * getActivity() for null.
     */
    private boolean hasNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_fragment_match_stats, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View view) {
        context = getActivity();
        noDataImage = view.findViewById(R.id.nodata);
        contentLayout = view.findViewById(R.id.lin);

        noDataLayout = view.findViewById(R.id.noDataLy);

        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Tab labels come from the pager's adapter, which setupStatsPager sets after the response
        // arrives; until then there are no stat tabs.
        tabLayout.setupWithViewPager(viewPager);

        matchDetail = (TextView) view.findViewById(R.id.matchDetail);
        LinearLayout mainLL = (LinearLayout) view.findViewById(R.id.mainLL);

        if (!hasNetwork()) {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        // Called from onCreateView, so every view creation reloads the stats.
        loadData();
    }

    /**
     * Each of the three stat slots becomes a tab only when its name is non-null and non-empty; for
     * example, the names "Batting", "" and "Bowling" give two tabs. Each description goes to its
     * tab's HtmlStatsFragment under "webViewData", where getString reads it back.
     */
    private void setupStatsPager() {
        // A new adapter is built on each call, replacing the pager's previous tabs.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        if (statsList.get(0).getStat1name() != null && statsList.get(0).getStat1name().length() > 0) {
            Fragment fragStat1 = new HtmlStatsFragment();
            Bundle bundleStat1 = new Bundle();
            bundleStat1.putSerializable("webViewData", statsList.get(0).getStat1descr());
            fragStat1.setArguments(bundleStat1);
            adapter.addFragment(fragStat1, statsList.get(0).getStat1name(),statsList.get(0).getStat1descr());
        }

        if (statsList.get(0).getStat2name() != null && statsList.get(0).getStat2name().length() > 0) {
            Fragment fragStat1 = new HtmlStatsFragment();
            Bundle bundleStat1 = new Bundle();
            bundleStat1.putSerializable("webViewData", statsList.get(0).getStat2descr());
            fragStat1.setArguments(bundleStat1);
            adapter.addFragment(fragStat1, statsList.get(0).getStat2name(),statsList.get(0).getStat2descr());
        }

        if (statsList.get(0).getStat3name() != null && statsList.get(0).getStat3name().length() > 0) {
            Fragment fragStat1 = new HtmlStatsFragment();
            Bundle bundleStat1 = new Bundle();
            bundleStat1.putSerializable("webViewData", statsList.get(0).getStat3descr());
            fragStat1.setArguments(bundleStat1);
            adapter.addFragment(fragStat1, statsList.get(0).getStat3name(),statsList.get(0).getStat3descr());
        }
        viewPager.setAdapter(adapter);
        // Visibility is re-applied from the network state after the tabs are built.
        if (!hasNetwork()) {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

}
