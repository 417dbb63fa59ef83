/*
 * Lists every series returned by getAllSeries and opens one on tap. setupViews casts the activity
 * to both listeners, sets the online or offline layout, wires the row click and starts loadSeries.
 * A tap builds a SeriesDetailFragment with the row's SeriesId and SeriesTitle as arguments and
 * replaces main_container with it on the back stack, so back returns to this list. The back button
 * reports to seriesClickListener.onSeriesBack. Pull-to-refresh is disabled, which leaves
 * swipeRefresh as a progress indicator.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.SeriesAdapter;
import listeners.NavigationListener;
import listeners.SeriesClickListener;
import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.AllSeriesModel;
import com.quanerel.sgcricket.utility.ItemTouchHelperListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Rows of the last non-empty response. It is null until one arrives and is indexed by position
     * in the row click handler.
     */
    private ArrayList<AllSeriesModel> series;
    private SeriesAdapter seriesAdapter;
    private SwipeRefreshLayout swipeRefresh;

    ImageView noDataImage;
    LinearLayout contentLayout;

    ImageView backButton;
    NavigationListener navigationListener;
    SeriesClickListener seriesClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ac_mainseries_fragment, container, false);

        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        // Both casts throw ClassCastException unless getActivity() implements both NavigationListener and
        // SeriesClickListener.
        navigationListener = (NavigationListener) getActivity();
        seriesClickListener = (SeriesClickListener) getActivity();
        backButton = rootView.findViewById(R.id.bacc);
        TextView headerView = rootView.findViewById(R.id.Header);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from this list goes to onSeriesBack rather than to onBackClicked.
                seriesClickListener.onSeriesBack();
            }
        });
        LinearLayout mainLL = rootView.findViewById(R.id.noDataLy);
        noDataImage = rootView.findViewById(R.id.nodata);
        contentLayout = rootView.findViewById(R.id.lin);

        recyclerView = rootView.findViewById(R.id.recyclerUpcoming);
        // When offline, noDataImage is shown and contentLayout is hidden; when online it is the
        // reverse. The check is repeated after a successful load.
        if (!isNetworkConnected())
        {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnItemTouchListener(new ItemTouchHelperListener(getActivity(), recyclerView, new ItemTouchHelperListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If series is still null or the position is out of range, the exception is caught
                // and nothing opens.
                try {
                    Fragment fragment = new SeriesDetailFragment();
                    Bundle bundle = new Bundle();
                    // Values become strings by concatenation, so a null id or name arrives as the
                    // text null. SeriesDetailFragment reads these two keys.
                    bundle.putString("SeriesId", series.get(position).getSeriesid()+ "");
                    bundle.putString("SeriesTitle", series.get(position).getSeriesname()+ "");
                    fragment.setArguments(bundle);

                    // Inside the try, a null activity here is caught like any other failure, and
                    // nothing opens.
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Putting the transaction on the back stack lets back pop to this list instead
                    // of leaving it.
                    fragmentTransaction.addToBackStack(null);
                    // The detail fragment replaces whatever occupies main_container and is tagged
                    // SeriesDetail.
                    fragmentTransaction.replace(R.id.main_container, fragment, "SeriesDetail");
                    fragmentTransaction.commit();

                } catch (Exception ignore) {

                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // Pulling is disabled; the spinner moves only through showRefresh and hideRefresh around
        // loadSeries.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        loadSeries();
    }

    /**
     * Same test as in setupViews: true only when an active network exists and is connected. It
     * dereferences getActivity().
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Fetches all series with no parameters. The request is made only when the fragment has an
     * activity and isNetworkAvailable() is true. Otherwise the list stays empty, and the layout
     * keeps the state set in setupViews.
     */
    private void loadSeries() {
        try {
            // The load is skipped entirely when getActivity() returns null.
            if (getActivity() != null) {

                if (isNetworkAvailable()) {
                    showRefresh(swipeRefresh);
                    createService(baseURL()).getAllSeries().enqueue(new Callback<ArrayList<AllSeriesModel>>() {
                        @Override
                        public void onResponse(Call<ArrayList<AllSeriesModel>> call, Response<ArrayList<AllSeriesModel>> response) {
                            try {
                                // An empty list leaves series and the adapter as they were and
                                // skips the visibility recheck. A null body throws and is caught
                                // below.
                                if (response.body().size() > 0) {
                                    // A new list and adapter replace any earlier ones, so a
                                    // repeated load does not duplicate rows.
                                    series = new ArrayList<>();
                                    for (int i = 0; i < response.body().size(); i++) {
                                        series.add(response.body().get(i));
                                    }

                                    seriesAdapter = new SeriesAdapter(getActivity(), series);
                                    recyclerView.setAdapter(seriesAdapter);
                                    seriesAdapter.notifyDataSetChanged();
                                    if (!isNetworkConnected())
                                    {
                                        noDataImage.setVisibility(View.VISIBLE);
                                        contentLayout.setVisibility(View.GONE);
                                    }else {
                                        noDataImage.setVisibility(View.GONE);
                                        contentLayout.setVisibility(View.VISIBLE);
                                    }

                                }
                                // The indicator is hidden after success, on an exception and in
                                // onFailure.
                                hideRefresh(swipeRefresh);
                            } catch (Exception e) {
                                hideRefresh(swipeRefresh);
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<AllSeriesModel>> call, Throwable error) {
                            hideRefresh(swipeRefresh);
                        }
                    });
                }

            }
        } catch (Exception ignore) {

        }
    }
}
