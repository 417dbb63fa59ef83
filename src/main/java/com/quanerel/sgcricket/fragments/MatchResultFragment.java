/*
 * Shows finished match results as a list fetched in ranges of ten. onCreateView inflates the
 * layout, lets setupViews bind the views and listeners, sets the first range and starts
 * loadMatches. startIndex and endIndex are shared by two parts of the code. The refresh listener
 * asks for the range ten past them, and the response callback records a range only once a
 * non-empty page arrives, so a failed or empty pull is asked for again next time. Each page
 * replaces the rows, and tapping a row opens AC_HomeActivity with that match's details.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.MatchResultAdapter;
import listeners.NavigationListener;
import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.model.MatchResultModel;
import com.quanerel.sgcricket.utility.ItemTouchHelperListener;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchResultFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private MatchResultAdapter matchAdapter;

    private com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout swipeRefresh;
    /**
     * Rows of the latest non-empty page. It stays null until one arrives, and the row click
     * handler indexes it by adapter position.
     */
    private ArrayList<MatchResultModel.AllMatch> matches;

    /**
     * Range of the last page shown; the refresh listener adds 10 to both ends to form the next
     * request.
     */
    private int startIndex;
    private int endIndex;

    ImageView noDataImage;
    LinearLayout contentLayout;

    ImageView backButton;
    NavigationListener navigationListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ac_fragment_match_result, container, false);
        // setupViews must run before the visibility check and the first load, because both use the
        // views it looks up from rootView.
        setupViews();

        // The first request asks for start 1, end 10. Each pull asks for the next ten, 11 to 20,
        // then 21 to 30, and so on; the range moves on only once a page arrives.
        startIndex = 1;
        endIndex = 10;

        // When offline, noDataImage is shown and contentLayout is hidden; when online it is the
        // reverse. The same check runs again after each successful load, because connectivity may
        // change while the request is in flight.
        if (!isNetworkConnected())
        {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        loadMatches(startIndex, endIndex);
        return rootView;
    }

    /**
     * Sends start and end as decimal strings in the query map and enqueues the request, so the
     * result arrives later on the callback. Nothing is sent when isNetworkAvailable() is false. A
     * failure, a non-200 code or a thrown exception leaves the rows and the range as they were.
     * For example, with the range at 11 to 20 a pull asks for 21 to 30; if that fails the fields
     * stay 11 to 20, so the next pull asks for 21 to 30 again.
     */
    private void loadMatches(final int start, final int end) {

        try {
            if (isNetworkAvailable()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("start", start+"");
                map.put("end", end+"");
                createService(baseURL()).getMatchResults(map).enqueue(new Callback<MatchResultModel>() {
                    @Override
                    public void onResponse(Call<MatchResultModel> call, Response<MatchResultModel> response) {
                        try {
                            // Only a code() of 200 is handled. Any other value leaves the rows and
                            // the visibility flags unchanged.
                            if (response.code() == 200) {
                                // An empty page is not shown, and the range does not move on.
                                if (response.body().getAllMatch().size() > 0) {
                                    // A fresh list replaces the earlier one instead of extending
                                    // it, so after a pull from 1 to 10 only rows 11 to 20 remain.
                                    matches = new ArrayList<>();
                                    for (int i = 0; i < response.body().getAllMatch().size(); i++) {
                                        matches.add(response.body().getAllMatch().get(i));
                                    }

                                    // A new adapter is set for each page, and the list jumps back
                                    // to its first row.
                                    matchAdapter = new MatchResultAdapter(getActivity(), matches);
                                    recyclerView.setAdapter(matchAdapter);
                                    recyclerView.scrollToPosition(0);
                                    matchAdapter.notifyDataSetChanged();
                                    startIndex = start;
                                    endIndex = end;

                                }
                                // When the page was empty, this re-notifies the adapter from an
                                // earlier page, if there is one.
                                if (matchAdapter != null) {
                                    matchAdapter.notifyDataSetChanged();
                                }

                                if (!isNetworkConnected())
                                {
                                    noDataImage.setVisibility(View.VISIBLE);
                                    contentLayout.setVisibility(View.GONE);
                                }else {
                                    noDataImage.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ignored) {

                        }


                    }

                    @Override
                    public void onFailure(Call<MatchResultModel> call, Throwable error) {

                    }
                });
            }

        } catch (Exception ignored) {

        }
    }
    /**
     * True only when an active network exists and reports itself connected. It needs the fragment
     * attached, since getActivity() is dereferenced.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    private void setupViews() {
        // The cast throws ClassCastException unless getActivity() implements NavigationListener.
        navigationListener = (NavigationListener) getActivity();
        noDataImage = rootView.findViewById(R.id.nodata);
        contentLayout = rootView.findViewById(R.id.lin);
        backButton = rootView.findViewById(R.id.bacc);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is left to the hosting activity.
                navigationListener.onBackClicked();
            }
        });

        recyclerView = rootView.findViewById(R.id.recyclerMatches);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Position indexes matches, which is the same list the adapter's rows are built from.
        recyclerView.addOnItemTouchListener(new ItemTouchHelperListener(getActivity(), recyclerView, new ItemTouchHelperListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                Intent in = new Intent(getActivity(), AC_HomeActivity.class);
                // Each extra is sent as a string. Concatenating with an empty string turns a null
                // field into the text null, and MatchType is fixed to Result for this screen.
                in.putExtra("showfb", "true");
                in.putExtra("MatchId", matches.get(position).getMatchId() + "");
                in.putExtra("MatchType", "Result");
                in.putExtra("MatchT", matches.get(position).getMatchtype());
                in.putExtra("Match", matches.get(position).getTitle()+ "");
                in.putExtra("TeamA", matches.get(position).getTeamA()+ "");
                in.putExtra("TeamB", matches.get(position).getTeamB()+ "");
                startActivity(in);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
                // The indicator is dropped at once, and the load below neither waits for it nor
                // drives it. A pull in either direction asks for the next range, because the
                // direction is ignored.
                swipeRefresh.setRefreshing(false);
                // Ask for the next ten results; the range moves on when they arrive
                loadMatches(startIndex + 10, endIndex + 10);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
    }
}
