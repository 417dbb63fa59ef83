/*
 * Loads the players of the match in AC_HomeActivity.matchId through a Retrofit call and lays them
 * out in an ExpandablePlaceHolderView, grouped by team side and inning. onCreateView calls
 * initViews, which finds the views, sets the context field and hooks pull-to-refresh to
 * loadPlayers. It then shows either the no-data image or the content layout, based on current
 * connectivity, and starts the first load. A successful reply rebuilds four per-innings lists and
 * a map keyed by side and inning. For each map entry it adds a header view, that innings' players
 * in reverse order and a closing ContextLayoutView. The callbacks and isNetworkConnected read the
 * context field, so initViews has to run before either of them.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.utility.SGCricket;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.cricket.ui.ContextLayoutView;
import app.cricket.ui.PlayerItemView;
import app.cricket.ui.PlayerListView;
import retrofit2.Response;

public class PlayingXiFragment2 extends BaseFragment {
    /**
     * Set to getActivity() in initViews and used for toasts, string lookups and the connectivity
     * service.
     */
    private Context context;


    /**
     * Every player in the last successful reply, in reply order; only its emptiness is read here.
     */
    private ArrayList<GetAllPlayersPojo.Playerslist> allPlayers;
    /**
     * Per-team, per-innings player lists, rebuilt on each successful reply: inning 1 goes to a
     * first-innings list and any other inning goes to the second-innings list.
     */
    private ArrayList<GetAllPlayersPojo.Playerslist> teamAFirstInnings, teamBFirstInnings, teamASecondInnings, teamBSecondInnings;
    /**
     * Holds one player per side-inning key; put overwrites, so each key keeps the last player of
     * that group in the reply, and that player feeds the group's header view.
     */
    private HashMap<String, GetAllPlayersPojo.Playerslist> playersByTeamKey;
    private SwipeRefreshLayout swipeRefresh;
    private ExpandablePlaceHolderView playerList;
    ImageView noDataImage;
    LinearLayout contentLayout, noDataLayout;

    /**
     * Does nothing when getActivity() is null, and only hides the refresh indicator when
     * isNetworkAvailable() is false. Otherwise it shows the refresh indicator and requests the
     * players for the current match id.
     */
    private void loadPlayers() {
        if (getActivity() == null) return;
        if (isNetworkAvailable()) {
            showRefresh(swipeRefresh);
            // The request carries a single entry, MatchId, holding the match id as text.
            HashMap map = new HashMap();
            map.put("MatchId", "" + AC_HomeActivity.matchId);
            createService(baseURL()).getAllPlayers(map).enqueue(new retrofit2.Callback<GetAllPlayersPojo>() {

                @Override
                public void onResponse(retrofit2.Call<GetAllPlayersPojo> call, Response<GetAllPlayersPojo> response) {
                    // A null body and a body with success false both take the error branch below.
                    if (response.body() != null && response.body().getSuccess()) {

                        // Old rows are cleared and every collection is replaced before parsing, so
                        // a refresh does not append to the previous list.
                        playerList.removeAllViews();
                        allPlayers = new ArrayList<>();
                        playersByTeamKey = new HashMap<>();
                        noDataLayout.setVisibility(View.GONE);
                        teamAFirstInnings = new ArrayList<>();
                        teamASecondInnings = new ArrayList<>();
                        teamBFirstInnings = new ArrayList<>();
                        teamBSecondInnings = new ArrayList<>();

                        if (response.body().getPlayerslist().size() > 0) {
                            for (int i = 0; i < response.body().getPlayerslist().size(); i++) {
                                allPlayers.add(response.body().getPlayerslist().get(i));

                                // The side match ignores case, so "team a" counts as Team A; a
                                // side that is neither gets no list but still gets a map entry,
                                // and so a header with no player rows.
                                if (response.body().getPlayerslist().get(i).getTeamSide().equalsIgnoreCase("Team A")) {
                                    if (response.body().getPlayerslist().get(i).getInning() == 1) {
                                        teamAFirstInnings.add(response.body().getPlayerslist().get(i));
                                    } else {
                                        teamASecondInnings.add(response.body().getPlayerslist().get(i));
                                    }
                                } else if (response.body().getPlayerslist().get(i).getTeamSide().equalsIgnoreCase("Team B")) {
                                    // Picks the Team B list by inning the same way the Team A
                                    // branch does, with any inning other than 1 going to the
                                    // second-innings list.
                                    ArrayList<GetAllPlayersPojo.Playerslist>
                                            temp = response.body().getPlayerslist().get(i).getInning() == 1 ? teamBFirstInnings : teamBSecondInnings;
                                    temp.add(response.body().getPlayerslist().get(i));
                                }

                                // Keyed by "<team side>-<inning>", so each team innings gets one header
                                playersByTeamKey.put(response.body().getPlayerslist().get(i).getTeamSide() + "-" + response.body().getPlayerslist().get(i).getInning(), response.body().getPlayerslist().get(i));
                            }

                        }
                        // The no-data layout shows only when the reply has no players.
                        noDataLayout.setVisibility(allPlayers.isEmpty() ? View.VISIBLE : View.GONE);
                        // Example: Team A inning 1 players P1, P2 and Team B inning 1 player P3
                        // give keys "Team A-1" and "Team B-1"; the first yields a header built
                        // from P2, then rows P2, P1, then a ContextLayoutView. Groups appear in
                        // the map's iteration order.
                        for (Map.Entry<String, GetAllPlayersPojo.Playerslist> entry : playersByTeamKey.entrySet()) {

                            playerList.addView(new PlayerListView(getContext(), entry.getValue()));
                            // Splitting on "-" puts the side in key[0] and the inning in key[1];
                            // player rows are added only when the inning is 1 or 2.
                            String[] key = entry.getKey().split("-");

                            if (key[1].equals("1") && key[0].equalsIgnoreCase("Team A")) {
                                // Reverses the list in place, so rows show in reverse reply order;
                                // each key occurs once per reply, so each list is reversed once
                                // per reply.
                                Collections.reverse(teamAFirstInnings);
                                for (GetAllPlayersPojo.Playerslist aTeamAFirstInning : teamAFirstInnings) {
                                    playerList.addView(new PlayerItemView(getContext(), aTeamAFirstInning));
                                }
                            } else if (key[1].equals("1") && key[0].equalsIgnoreCase("Team B")) {
                                Collections.reverse(teamBFirstInnings);
                                for (GetAllPlayersPojo.Playerslist aTeamBFirstInning : teamBFirstInnings) {
                                    playerList.addView(new PlayerItemView(getContext(), aTeamBFirstInning));
                                }
                            } else if (key[1].equals("2") && key[0].equalsIgnoreCase("Team A")) {
                                Collections.reverse(teamASecondInnings);
                                for (GetAllPlayersPojo.Playerslist aTeamASecondInning : teamASecondInnings) {
                                    playerList.addView(new PlayerItemView(getContext(), aTeamASecondInning));
                                }

                            } else if (key[1].equals("2") && key[0].equalsIgnoreCase("Team B")) {
                                Collections.reverse(teamBSecondInnings);
                                for (GetAllPlayersPojo.Playerslist aTeamBSecondInning : teamBSecondInnings) {
                                    playerList.addView(new PlayerItemView(getContext(), aTeamBSecondInning));
                                }

                            }

                            // Closes each group, including groups whose key matched none of the
                            // branches above.
                            playerList.addView(new ContextLayoutView(getContext()));
                        }
                        hideRefresh(swipeRefresh);
                    } else {
                        hideRefresh(swipeRefresh);
                        // The error toast shows first; then the no-data image or the content
                        // layout is chosen from current connectivity, as in initViews.
                        showToast(context, context.getString(R.string.api_error));
                        if (isNetworkConnected() == false) {
                            noDataImage.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        } else {
                            noDataImage.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // A failed call only hides the indicator and shows a toast, and the list keeps
                // whatever it showed before.
                @Override
                public void onFailure(retrofit2.Call<GetAllPlayersPojo> call, Throwable t) {
                    hideRefresh(swipeRefresh);
                    showToast(context, context.getString(R.string.inter_conn_weak));
                }
            });
        } else {
            // With no network only the indicator is hidden: no request is made and no toast is
            // shown.
            hideRefresh(swipeRefresh);
        }
    }


    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void initViews(View rootView) {
        // Must be set before isNetworkConnected runs below, because that method reads context.
        context = getActivity();
        noDataImage = (ImageView) rootView.findViewById(R.id.nodata);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lin);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        playerList = (ExpandablePlaceHolderView) rootView.findViewById(R.id.expandableView);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlayers();
            }
        });

        if (isNetworkConnected() == false) {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }


        // The first load runs after all views and the refresh listener are in place, since its
        // callbacks touch them.
        loadPlayers();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ac_test_playing_xi, container, false);

        // The SGCricket singleton is initialized before the views are bound.
        SGCricket.getInstance().initialize();


        initViews(view);


        return view;
    }
}
