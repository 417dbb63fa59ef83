/*
 * Shows a horizontal pager of matches that refreshes every second and a vertical list of series
 * that is fetched once, and sends taps to a match screen or a series detail fragment. onCreateView
 * wires the views, starts a single-thread scheduler that calls fetchMatches each second, and loads
 * the series. onPause stops the scheduler and onResume restarts it. Each match response refills
 * the shared matchList in place, so the adapter built in setupViews sees the new data. The same
 * response stores footer ad values in shared preferences and shows the footer while the tick
 * counter equals 3.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.LiveMatchAdapter;
import app.cricket.ui.SeriesAdapter;
import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.bumptech.glide.Glide;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.Activity.AC_MultiHomeActivity;
import com.quanerel.sgcricket.Activity.PageIndicatorDecoration;
import com.quanerel.sgcricket.model.AllSeriesModel;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;
import com.quanerel.sgcricket.utility.ItemTouchHelperListener;
import com.quanerel.sgcricket.utility.SGCricket;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class MatchListFragment extends BaseFragment {

    private RecyclerView seriesRecycler,  matchesRecycler;
    private View rootView;
    /**
     * Shared with LiveMatchAdapter. fetchMatches clears and refills this same instance rather than
     * replacing it, which is what lets notifyDataSetChanged show the new matches.
     */
    private ArrayList<MultimatchPojo> matchList;
    /**
     * Filled by fetchSeries, which onCreateView calls once per view creation.
     */
    private ArrayList<AllSeriesModel> seriesList;
    private LiveMatchAdapter matchAdapter;
    private SeriesAdapter seriesAdapter;
    private SwipeRefreshLayout refreshLayout;
    ImageView noDataImage;
    LinearLayout listLayout;
    /**
     * Holds the footer ad url and redirect that savePreference writes and showFooterAd reads; both
     * methods return early when it is null.
     */
    private SharedPreferences preferences;

    /**
     * Non-null only while polling runs. startPolling uses this as its guard, and stopPolling sets
     * it back to null.
     */
    private ScheduledExecutorService pollExecutor;
    private ScheduledFuture<?> pollFuture;

    /**
     * Counts scheduler ticks. It is incremented on the scheduler thread and reset nowhere here, so
     * the footer check for 3 matches only responses handled while the count is exactly 3.
     */
    private int pollCount = 0;

    /**
     * Order matters: setupViews must run first, because showRefresh, startPolling and fetchSeries
     * all use the recyclers, lists and refresh layout it creates. The first poll tick has no
     * delay, so matches are requested at once on a background thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ac_activity_multiple_match, container, false);
        preferences = SGCricket.getInstance().getPreferences();
        setupViews();
        showRefresh(refreshLayout);
        startPolling();
        fetchSeries();
        hideProgress();
        return rootView;
    }

    /**
     * Restarts polling after onPause. When the executor started in onCreateView is still alive,
     * the null check in startPolling makes this call do nothing, so a fresh view never gets two
     * schedulers.
     */
    @Override
    public void onResume() {
        startPolling();
        super.onResume();
    }

    /**
     * Stopping here keeps the fragment from calling the network and touching views while it is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
    }

    /**
     * Builds both lists, adapters and click routing. The refresh layout is looked up last, so
     * nothing earlier in this method may use refreshLayout.
     */
    private void setupViews() {
        seriesList = new ArrayList<>();
        noDataImage = rootView.findViewById(R.id.nodata);
        listLayout = rootView.findViewById(R.id.lin);

        seriesRecycler = rootView.findViewById(R.id.recyclerUpcommingMatches);
        seriesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        seriesRecycler.setItemAnimator(new DefaultItemAnimator());

        matchList = new ArrayList<>();
        matchesRecycler = rootView.findViewById(R.id.recyclerMatches);
        matchesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        matchesRecycler.addItemDecoration(new PageIndicatorDecoration());

        String teamUrlMessage = "teamurl" + teamURL();
        // Connectivity is checked only during setup. Offline shows the no-data image and hides the
        // list container, and nothing here switches them back when the network returns.
        if (!isNetworkConnected()) {
            noDataImage.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
        // The adapter starts with the empty list and fills as fetchMatches answers.
        matchAdapter = new LiveMatchAdapter(getActivity(), matchList, teamURL());
        String initMessage = "mInitResources: " + matchList.size();
        matchesRecycler.setAdapter(matchAdapter);
        matchAdapter.notifyDataSetChanged();
        if (!isNetworkConnected()) {
            noDataImage.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
        matchesRecycler.addOnItemTouchListener(new ItemTouchHelperListener(getActivity(), matchesRecycler,
                new ItemTouchHelperListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Any exception here is swallowed, and the tap then opens nothing. Causes
                        // include a stale position or a title the cutting below cannot handle.
                        try {
                            Intent intent = new Intent(getActivity(), AC_HomeActivity.class);
                            intent.putExtra("showfb", "true");
                            intent.putExtra("MatchId", "" + matchList.get(position).getMatchid());
                            MultimatchPojo multimatchPojo = matchList.get(position);
                            // Matches with live json data open as live, the rest as results
                            if (multimatchPojo.getJsondata().length() > 0) {
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                MainJsonData mainJsonData = gson.fromJson(multimatchPojo.getJsondata(), MainJsonData.class);
                                if (mainJsonData != null) {
                                    Jsondata data = mainJsonData.getJsondata();
                                    if (data != null) {
                                        // Example: the title 'A vs B 3rd Match | ...' gives the
                                        // Match extra 'A vs B 3rd ', which is everything before
                                        // the first 'Match'.
                                        if (data.getTitle().contains("Match")) {
                                            intent.putExtra("Match", data.getTitle().substring(0, data.getTitle().indexOf("Match")));
                                        } else if (data.getTitle().substring(0, data.getTitle().indexOf("|")).contains("C.RR")) {
                                            String[] header = data.getTitle().
                                                    substring(0, data.getTitle().indexOf("|")).split("C.RR");
                                            String match = "";
                                            if (header[0] != null) {
                                                match = match + header[0].substring(0, header[0].length() - 1);
                                            }
                                            intent.putExtra("Match", match);
                                        } else {
                                            intent.putExtra("Match", "" + data.getTitle().substring(0, data.getTitle().indexOf("|")));
                                        }
                                        intent.putExtra("MatchType", "Live");
                                    }
                                } else {
                                    // Json that Gson parses to null falls back to the list title
                                    // as a result. A parsed object without inner data sets neither
                                    // Match nor MatchType.
                                    intent.putExtra("MatchType", "Result");
                                    intent.putExtra("Match", matchList.get(position).getTitle());
                                }
                            } else {
                                intent.putExtra("MatchType", "Result");
                                intent.putExtra("Match", matchList.get(position).getTitle());
                            }
                            // MatchT is added whichever branch above ran.
                            intent.putExtra("MatchT", "" + matchList.get(position).getMatchtype());
                            startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
        seriesRecycler.addOnItemTouchListener(new ItemTouchHelperListener(getActivity(), seriesRecycler,
                new ItemTouchHelperListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Fragment fragment = new SeriesDetailFragment();
                            Bundle bundle = new Bundle();
                            // The empty-string prefix turns the values into Strings for putString;
                            // a null value becomes the text 'null'.
                            bundle.putString("SeriesId", "" + seriesList.get(position).getSeriesid());
                            bundle.putString("SeriesTitle", "" + seriesList.get(position).getSeriesname());
                            fragment.setArguments(bundle);

                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The back stack entry lets Back return to this list after the detail
                            // fragment replaces it in main_container.
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.main_container, fragment, "SeriesDetail");
                            transaction.commit();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshing(false);
        // Pull-to-refresh is disabled. The spinner is driven only by showRefresh and hideRefresh,
        // and match data refreshes through polling instead.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
    }

    /**
     * Runs on the scheduler thread once per second. enqueue hands the request off and returns at
     * once, so a slow response never delays the next tick, and several requests can be in flight
     * together. Ticks that find no network do nothing.
     */
    private void fetchMatches() {
        try {
            if (isNetworkAvailable()) {
                String requestMessage = "getAllMatches: " + baseURL();
                createService(baseURL()).getAllMatches().enqueue(new retrofit2.Callback<ArrayList<MultimatchPojo>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ArrayList<MultimatchPojo>> call,
                                  Response<ArrayList<MultimatchPojo>> response) {
                        try {
                            // Only HTTP 200 replaces the list. Other codes keep the previous
                            // matches on screen but still hide the spinner.
                            if (response.code() == 200) {
                                matchList.clear();
                                for (int i = 0; i < response.body().size(); i++) {
                                    // Ad values come only from matches that carry live json data
                                    // and an ad image. When several do, the values from the last
                                    // such match stay in preferences.
                                    if (response.body().get(i).getJsondata().length() > 0) {
                                        if (response.body().get(i).getAdimage()!=null){
                                            savePreference("starMainfooterurl", response.body().get(i).getAdimage());
                                            // The footer is shown only for responses handled while
                                            // pollCount equals 3; later responses only update the
                                            // stored values.
                                            if (pollCount==3){
                                                showFooterAd();
                                            }
                                            savePreference("starMainfooterredirect",response.body().get(i).getAdphone());
                                        }
                                    }
                                    matchList.add(response.body().get(i));
                                }
                                matchAdapter.notifyDataSetChanged();
                            }
                            hideRefresh(refreshLayout);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ArrayList<MultimatchPojo>> call,
                                  Throwable throwable) {
                        hideRefresh(refreshLayout);
                        String failureMessage = "" + throwable.getMessage();
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads the series list. The activity check keeps a detached fragment from starting the call.
     * Unlike the match poll, this method shows the spinner itself before enqueueing.
     */
    private void fetchSeries() {
        try {
            if (getActivity() == null)
                return;
            if (isNetworkAvailable()) {
                showRefresh(refreshLayout);
                createService(baseURL()).getAllSeries().enqueue(new retrofit2.Callback<ArrayList<AllSeriesModel>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ArrayList<AllSeriesModel>> call,
                                  Response<ArrayList<AllSeriesModel>> response) {
                        try {
                            // An empty body leaves the series recycler without an adapter. A null
                            // body throws, and the catch hides the spinner.
                            if (response.body().size() > 0) {
                                for (int i = 0; i < response.body().size(); i++) {
                                    seriesList.add(response.body().get(i));
                                }
                                // A new adapter is attached on each response, because setupViews
                                // creates none for the series recycler.
                                seriesAdapter = new SeriesAdapter(getActivity(), seriesList);
                                seriesRecycler.setAdapter(seriesAdapter);
                                seriesAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            hideRefresh(refreshLayout);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ArrayList<AllSeriesModel>> call,
                                  Throwable throwable) {
                        hideRefresh(refreshLayout);
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the active network at call time. getActivity() is dereferenced without a check, so the
     * fragment must be attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Schedules fetchMatches at a fixed rate of one second with no initial delay. A fixed-rate
     * task never overlaps itself; a slow tick only makes the next one start late. An exception
     * escaping run would stop further ticks, but fetchMatches catches its own.
     */
    private void startPolling(){
        try {
            if(pollExecutor == null) {
                pollExecutor = Executors.newSingleThreadScheduledExecutor();
                pollFuture = pollExecutor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        pollCount ++;
                        fetchMatches();
                    }
                }, 0, 1, TimeUnit.SECONDS);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel(true) interrupts a tick in progress. Setting the field to null lets startPolling
     * build a new executor, because a shut-down executor cannot take new tasks.
     */
    private void stopPolling(){
        if(pollExecutor != null){
            pollFuture.cancel(true);
            pollExecutor.shutdownNow();
            pollExecutor = null;
        }
    }

    /**
     * Called from the match response. runOnUiThread makes the view changes happen on the main
     * thread. The Runnable is chosen when this method runs: an empty stored url hides the footer,
     * and otherwise the footer is shown, loaded and made clickable. adFooter is a static view on
     * AC_MultiHomeActivity.
     */
    private void showFooterAd() {
        try {
            if (preferences == null)
                return;
            getActivity().runOnUiThread(TextUtils.isEmpty(preferences
                            .getString("starMainfooterurl", "")) ?
                    () -> AC_MultiHomeActivity.adFooter.setVisibility(View.GONE) :
                    new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {
                            try {
                                AC_MultiHomeActivity.adFooter.setVisibility(View.VISIBLE);
                                // Both Glide caches are skipped, so each call downloads the image
                                // again, and a changed ad at the same url still shows up.
                                Glide
                                        .with(getActivity())
                                        .load(preferences.getString("starMainfooterurl",""))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                        .into(AC_MultiHomeActivity.adFooter);
                                AC_MultiHomeActivity.adFooter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The redirect is read at click time, not when the
                                        // listener is set, so a value saved by a later response is
                                        // the one opened.
                                        if (!TextUtils.isEmpty(preferences.getString("starMainfooterredirect",""))) {
                                            openUrl(preferences.getString("starMainfooterredirect",""));
                                        }
                                    }
                                });

                            } catch (Exception ignored) {}
                        }
                    });
        } catch (Exception ignored) {}
    }

    /**
     * Writes only when the stored value is empty or differs; for example, stored 'a' with value
     * 'a' makes no write. apply() saves in the background without blocking the caller.
     */
    private void savePreference(String key, String value) {
        if (preferences == null)
            return;
        if (TextUtils.isEmpty(preferences.getString(key, ""))
                || !preferences.getString(key, "").equals(value)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
