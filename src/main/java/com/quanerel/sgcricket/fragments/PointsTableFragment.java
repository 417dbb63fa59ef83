/*
 * Shows the points table of the series whose id SeriesDetailFragment keeps in its static seriesId
 * field. The table is requested once, from setupViews, when the view is created. Pull-to-refresh
 * is disabled, so swipeRefresh serves only as a progress indicator through showRefresh and
 * hideRefresh, and as the view shown in place of noDataLayout once rows arrive. Received rows are
 * appended to pointsList and shown through a PointsTableAdapter that is also given imageURL().
 */
package com.quanerel.sgcricket.fragments;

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

import app.cricket.ui.PointsTableAdapter;
import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.PointsTableModel;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsTableFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PointsTableAdapter pointsAdapter;
    /**
     * Created empty in setupViews and only appended to, so each view creation starts from an empty
     * table.
     */
    private ArrayList<PointsTableModel.Pointsst> pointsList;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout noDataLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ac_fragment_points_table, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        LinearLayout mainLL = rootView.findViewById(R.id.mainLL);
        noDataLayout = rootView.findViewById(R.id.noDataLy);

        pointsList = new ArrayList<>();

        recyclerView = rootView.findViewById(R.id.recyclerMatches);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        // Pulling is switched off; the spinner is driven only by showRefresh and hideRefresh
        // around the request.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // The load comes last because its callback uses recyclerView, noDataLayout and
        // swipeRefresh, all assigned above.
        loadPointsTable();
    }

    /**
     * No request is made when isNetworkAvailable() is false, and the layout then stays as
     * inflated. String concatenation sends a null seriesId as the text null.
     */
    private void loadPointsTable() {
        try {
            if (isNetworkAvailable()) {
                showRefresh(swipeRefresh);
                HashMap<String, String> map = new HashMap<>();
                map.put("seriesid", "" + SeriesDetailFragment.seriesId);
                createService(baseURL()).getPointsTable(map).enqueue(new Callback<PointsTableModel>() {
                    @Override
                    public void onResponse(Call<PointsTableModel> call, Response<PointsTableModel> response) {
                        try {
                            // The response code is not checked. Retrofit gives a null body for a
                            // non-success response, so the call here throws and the catch below
                            // only hides the indicator.
                            if (response.body().getPointsst().size() > 0) {
                                for (int i = 0; i < response.body().getPointsst().size(); i++) {
                                    pointsList.add(response.body().getPointsst().get(i));
                                }


                                if (pointsList.size() > 0) {
                                    pointsAdapter = new PointsTableAdapter(getActivity(), pointsList, imageURL());
                                    recyclerView.setAdapter(pointsAdapter);
                                    pointsAdapter.notifyDataSetChanged();
                                    // Rows exist, so swipeRefresh is shown and the no-data layout
                                    // hidden; the branches below do the reverse.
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

                            // The indicator is hidden after normal handling, on an exception and
                            // in onFailure.
                            hideRefresh(swipeRefresh);
                        } catch (Exception e) {
                            hideRefresh(swipeRefresh);
                        }
                    }

                    @Override
                    public void onFailure(Call<PointsTableModel> call, Throwable error) {
                        hideRefresh(swipeRefresh);
                    }
                });
            }
        } catch (Exception ignore) {

        }
    }
}
