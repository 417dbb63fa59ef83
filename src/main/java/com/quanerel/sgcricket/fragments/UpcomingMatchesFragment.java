/*
 * Fetches the upcoming matches through Retrofit and shows them in a RecyclerView through an
 * UpcomingMatchAdapter. Pull-to-refresh reloads the list, and a back button hands control to the
 * host's NavigationListener. onCreateView inflates the layout and runs initViews to bind views and
 * listeners. It then shows either the no-data image or the content layout, based on current
 * connectivity, and calls loadMatches. A successful reply is copied match by match into new
 * AllMatch objects, and a non-empty list replaces the adapter.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;

import java.util.ArrayList;

import listeners.NavigationListener;
import app.cricket.ui.UpcomingMatchAdapter;
import retrofit2.Response;

public class UpcomingMatchesFragment extends BaseFragment {

    /**
     * Replaced by a new adapter on every successful, non-empty reply.
     */
    private UpcomingMatchAdapter matchAdapter;
    ImageView noDataImage;
    ImageView backButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    LinearLayout contentLayout;
    /**
     * Copies built from the last successful reply; the adapter is given this list.
     */
    private ArrayList<GetUpcomingMatchesPojo.AllMatch> matches;
    private Context context;
    /**
     * The host activity, cast in initViews; it is used only by the back button.
     */
    NavigationListener callback;

    /**
     * Returns without a request when getActivity() is null or isNetworkAvailable() is false. Any exception
     * thrown while starting the call is swallowed.
     */
    private void loadMatches() {
        try {
            if (getActivity() == null) return;
            if (isNetworkAvailable()) {
                showRefresh(swipeRefresh);

                // The request carries no parameters.
                createService(baseURL()).getUpcomingMatches().enqueue(new retrofit2.Callback<GetUpcomingMatchesPojo>() {

                    @Override
                    public void onResponse(retrofit2.Call<GetUpcomingMatchesPojo> call, Response<GetUpcomingMatchesPojo> response) {
                        // Any exception while handling the reply, such as from a null body, is
                        // caught below; the handler only hides the indicator and shows no toast.
                        try {
                            // With success false the indicator is hidden and the API error toast
                            // is shown.
                            if (response.body().getSuccess()) {
                                matches = new ArrayList<>();
                                int totalRecords = response.body().getAllMatch().size();
                                // Same as i < totalRecords; each pass copies nine fields of one
                                // reply entry into a new AllMatch.
                                for (int i = 0; totalRecords > i; i++) {
                                    GetUpcomingMatchesPojo.AllMatch matchesData = new GetUpcomingMatchesPojo.AllMatch();
                                    matchesData.setTitle(response.body().getAllMatch().get(i).getTitle());
                                    matchesData.setMatchtime(response.body().getAllMatch().get(i).getMatchtime());
                                    matchesData.setVenue(response.body().getAllMatch().get(i).getVenue());
                                    matchesData.setResult(response.body().getAllMatch().get(i).getResult());
                                    matchesData.setTeamA(response.body().getAllMatch().get(i).getTeamA());
                                    matchesData.setTeamB(response.body().getAllMatch().get(i).getTeamB());
                                    matchesData.setTeamAImage(response.body().getAllMatch().get(i).getTeamAImage());
                                    matchesData.setTeamBImage(response.body().getAllMatch().get(i).getTeamBImage());
                                    matchesData.setImageUrl(response.body().getAllMatch().get(i).getImageUrl());
                                    matches.add(matchesData);
                                } // for


                                // With zero matches, the old rows are cleared and the visibility is
                                // left as it was.
                                if (totalRecords > 0) {
                                    // A new adapter is built on the fresh list each time instead
                                    // of updating the old one.
                                    matchAdapter = new UpcomingMatchAdapter(getActivity(), matches, false);
                                    recyclerView.setAdapter(matchAdapter);
                                    matchAdapter.notifyDataSetChanged();
                                    // Here visibility is set from connectivity only after a
                                    // non-empty list arrives.
                                    if (isNetworkConnected() == false) {
                                        noDataImage.setVisibility(View.VISIBLE);
                                        contentLayout.setVisibility(View.GONE);
                                    } else {
                                        noDataImage.setVisibility(View.GONE);
                                        contentLayout.setVisibility(View.VISIBLE);
                                    }
                                    hideRefresh(swipeRefresh);
                                } else {
                                    recyclerView.setAdapter(null);
                                    hideRefresh(swipeRefresh);
                                }
                            } else {
                                hideRefresh(swipeRefresh);
                                showToast(context, context.getString(R.string.api_error));

                            }
                        } catch (Exception ignored) {
                            hideRefresh(swipeRefresh);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<GetUpcomingMatchesPojo> call, Throwable t) {
                        // A failed call keeps whatever rows were shown before and only reports a
                        // weak connection.
                        hideRefresh(swipeRefresh);
                        showToast(context, context.getString(R.string.inter_conn_weak));

                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void initViews(View rootView) {
        // The host returned by getActivity() must implement NavigationListener, or this cast throws
        // ClassCastException.
        callback = (NavigationListener) getActivity();

        // Kept for the callbacks, which use it for toasts and string lookups.
        context = getActivity();
        noDataImage = (ImageView) rootView.findViewById(R.id.nodata);
        backButton = (ImageView) rootView.findViewById(R.id.bacc);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen by asking the host to navigate back.
                callback.navigateBack();
            }
        });
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lin);
        noDataImage = (ImageView) rootView.findViewById(R.id.nodata);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lin);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerUpcoming);
        // The layout manager is built from the application context of getActivity().
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });
        // Sets the colors that the refresh indicator cycles through.
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ac_upcoming_match_fragment, container, false);

        initViews(view);
        // Runs after initViews, since it reads the views that initViews bound.
        if (isNetworkConnected() == false) {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }


        // The first load starts only once the views, layout manager and listeners exist, since its
        // callbacks use them.
        loadMatches();

        return view;
    }
}
