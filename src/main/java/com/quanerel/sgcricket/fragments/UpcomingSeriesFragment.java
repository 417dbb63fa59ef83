/*
 * Shows the matches of the series whose id SeriesDetailFragment holds in its static seriesId
 * field. setupViews binds the list and a swipe layout with pulling disabled, then starts
 * loadSeriesMatches. That method shows the spinner, fetches the matches and hides the spinner
 * again. Received matches replace items and are shown through a ResultMatchAdapter given
 * teamURL(), while noDataLayout and swipeRefresh are toggled in opposite directions.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.ResultMatchAdapter;
import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.SeriesMatchModel;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingSeriesFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ResultMatchAdapter seriesAdapter;
    /**
     * Typed as Object, so the adapter receives SeriesMatchModel rows without a narrower type. It
     * is created with the fragment and cleared before each refill.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private LinearLayout noDataLayout;
    private SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ac_seriessss_fragment, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        noDataLayout = rootView.findViewById(R.id.noDataLy);

        recyclerView = rootView.findViewById(R.id.recyclerUpcoming);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // Pulling is disabled; the spinner is moved only by showRefresh and hideRefresh in
        // loadSeriesMatches.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        loadSeriesMatches();
    }

    /**
     * Sends seriesid built by concatenation, so a null static id goes out as the text null. No
     * request is made when isNetworkAvailable() is false.
     */
    private void loadSeriesMatches() {
        try {
            if (isNetworkAvailable()) {
                showRefresh(swipeRefresh);
                HashMap<String, String> map = new HashMap<>();
                map.put("seriesid", "" + SeriesDetailFragment.seriesId);
                createService(baseURL()).getSeriesMatches(map).enqueue(new Callback<ArrayList<SeriesMatchModel>>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(Call<ArrayList<SeriesMatchModel>> call, Response<ArrayList<SeriesMatchModel>> response) {
                        try {
                            // The response code is not checked. A non-success response has a null
                            // body, which throws here and reaches the catch that only hides the
                            // indicator. An empty list shows noDataLayout.
                            if (response.body().size() > 0) {
                                // Clearing first keeps a repeated load on the same instance from
                                // duplicating rows.
                                items.clear();

                                for (int i = 0; i < response.body().size(); i++) {
                                    items.add(response.body().get(i));
                                }



                                if (items.size() > 0) {
                                    // A new adapter is built over the same items list for each
                                    // load.
                                    seriesAdapter = new ResultMatchAdapter(getActivity(), items, teamURL());
                                    recyclerView.setAdapter(seriesAdapter);
                                    seriesAdapter.notifyDataSetChanged();
                                    noDataLayout.setVisibility(View.GONE);
                                    swipeRefresh.setVisibility(View.VISIBLE);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    swipeRefresh.setVisibility(View.GONE);
                                }
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                swipeRefresh.setVisibility(View.GONE);
                            }

                            // The spinner is hidden on all three paths: normal handling, an
                            // exception and onFailure.
                            hideRefresh(swipeRefresh);
                        } catch (Exception e) {
                            hideRefresh(swipeRefresh);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SeriesMatchModel>> call, Throwable error) {
                        hideRefresh(swipeRefresh);
                    }
                });
            }
        } catch (Exception ignore) {

        }
    }
}
