/*
 * Polls a live-line endpoint once a second for the match id held in AC_HomeActivity.matchId and
 * writes each accepted reply into a scoreboard of views. Each reply's first element carries two
 * JSON payloads, which Gson parses into MainJsonData and MainJsonRuns. The callback then sets
 * scores, odds, sessions, batsmen, the last six balls and a chase target. State is carried from
 * one reply to the next: lastScore and scoreChanged decide whether the commentary blinks and is
 * spoken, and the strike rates are worked out from run and ball texts that an earlier reply wrote.
 * onCreateView binds the views and starts polling, onResume restarts polling and creates a new
 * speech engine, onPause stops polling, and onDestroy stops polling and shuts speech down.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.bumptech.glide.Glide;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.Jsonruns;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.MainJsonRuns;
import com.quanerel.sgcricket.model.newclasss.GetLiveLinePojo;
import com.quanerel.sgcricket.utility.ElasticInterpolator;
import com.quanerel.sgcricket.utility.SGCricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds a reference to each view it updates. On Android, Retrofit delivers enqueue callbacks on
 * the main thread by default, and the polling task posts its work with runOnUiThread, so these
 * views are written from the main thread.
 */
public class LiveLineFragment extends BaseFragment {



    /**
     * Taken from getActivity() in bindViews and later handed to Glide when the team banners load.
     */
    private Context context;
    private TextView scoreAText;
    private TextView oversText;
    private TextView scoreBText;
    private TextView rateAText;
    private TextView rateBText;
    private TextView favText;
    private TextView drawRateAText;
    private TextView drawRateBText;
    private TextView testTeamAText;
    private TextView testTeamBText;
    private TextView testTeamARate1Text;
    private TextView testTeamARate2Text;
    private TextView testTeamBRate1Text;
    private TextView testTeamBRate2Text;
    private TextView sessionText;
    private TextView sessionBText;
    private TextView sessionOverText;
    private TextView sessionRunsText;
    private TextView sessionBallsText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView teamANameText;
    private TextView teamBNameText;
    private TextView srStrikerText;
    private TextView srOtherText;
    private TextView crrText;
    private TextView rrrText;
    private TextView bowlerStatusText;
    private TextView batsmanText;
    private TextView strikerRunsText;
    private TextView strikerBallsText;
    private TextView nonStrikerRunsText;
    private TextView nonStrikerBallsText;
    private TextView targetText;
    private LinearLayout layout6Balls;
    /**
     * Starts empty, so the first reply that reaches the score check counts as changed. It then
     * holds the last score string that differed from the one before it.
     */
    private String lastScore = "";
    private String currentScore = "";
    /**
     * Worked out again in each reply's callback before updateScoreViews reads it to choose between
     * blinking and speaking, or clearing the animation.
     */
    private boolean scoreChanged;
    private TextView firstBallText;
    private TextView secondBallText;
    private TextView thirdBallText;
    private TextView fourthBallText;
    private TextView fifthBallText;
    private TextView sixthBallText;
    private LinearLayout testLayout;
    private LinearLayout oddsLayout;
    private LinearLayout cardLayout;
    private Animation blinkAnimation;
    private ImageView teamAImage;
    private ImageView teamBImage;
    private TextToSpeech textToSpeech;
    private TextView commentaryText;
    private CheckBox speakerCheckBox;
    /**
     * startPolling replaces this executor and its task, and stopPolling cancels and shuts them
     * down.
     */
    private ScheduledExecutorService pollingExecutor;
    private ScheduledFuture<?> pollingTask;
    /**
     * Path of the banner most recently handed to Glide. A new load starts only when a reply
     * carries a different, non-empty path.
     */
    public String teamABanner = "";
    public String teamBBanner = "";
    /**
     * Shown in place of contentLayout when onCreateView finds no connection. The two are toggled
     * only there.
     */
    ImageView noDataImage;
    LinearLayout contentLayout;

    /**
     * Read from the application-wide instance in onCreateView before loadFooterAd runs.
     * loadFooterAd returns at once when this is null.
     */
    private SharedPreferences preferences;
    public ImageView adFooterImage;


    /**
     * Looks up every view once and wires up touch, scroll and refresh handling. It must run before
     * startPolling, because the response callback writes straight into these fields.
     */
    private void  bindViews(View rootView){
        context        = getActivity();

        noDataImage= (ImageView) rootView.findViewById(R.id.nodata);
        contentLayout=rootView.findViewById(R.id.lin);


        adFooterImage =rootView. findViewById(R.id.adCustomeFooter);
        crrText       = (TextView) rootView.findViewById(R.id.ccRR);
        rrrText       = (TextView) rootView.findViewById(R.id.RRR);
        liveText       = (TextView) rootView.findViewById(R.id.liveTxt);
        srStrikerText = (TextView) rootView.findViewById(R.id.srStriker);
        srOtherText   = (TextView) rootView.findViewById(R.id.srOther);
        speakerCheckBox = (CheckBox) rootView.findViewById(R.id.Speaker);
        testLayout     = (LinearLayout) rootView.findViewById(R.id.llTest);
        oddsLayout     = (LinearLayout) rootView.findViewById(R.id.llODI);
        testTeamAText      = (TextView) rootView.findViewById(R.id.TestTeamA);
        testTeamBText      = (TextView) rootView.findViewById(R.id.TestTeamB);

        testTeamARate1Text      = (TextView) rootView.findViewById(R.id.TestTeamARate1);
        testTeamARate2Text      = (TextView) rootView.findViewById(R.id.TestTeamARate2);
        testTeamBRate1Text      = (TextView) rootView.findViewById(R.id.TestTeamBRate1);
        testTeamBRate2Text      = (TextView) rootView.findViewById(R.id.TestTeamBRate2);

        drawRateAText       = (TextView) rootView.findViewById(R.id.drawRateA);
        drawRateBText       = (TextView) rootView.findViewById(R.id.drawRateB);
        striker4sText      = (TextView) rootView.findViewById(R.id.striker4s);
        nonStriker4sText   = (TextView) rootView.findViewById(R.id.nonstriker4s);
        strikerSixText     = (TextView) rootView.findViewById(R.id.strikerSix);
        nonStrikerSixText  = (TextView) rootView.findViewById(R.id.nonstrikerSix);
        scrollView      = (NestedScrollView) rootView.findViewById(R.id.scrollView);
        TextView addContent      = (TextView) rootView.findViewById(R.id.addContent);
        teamANameText   = (TextView) rootView.findViewById(R.id.teama);
        teamBNameText   = (TextView) rootView.findViewById(R.id.teamb);
        oversText       = (TextView) rootView.findViewById(R.id.overs);
        scoreAText      = (TextView) rootView.findViewById(R.id.score);
        scoreBText      = (TextView) rootView.findViewById(R.id.scoreb);
        rateAText       = (TextView) rootView.findViewById(R.id.rateA);
        rateBText       = (TextView) rootView.findViewById(R.id.rateB);
        favText         = (TextView) rootView.findViewById(R.id.fav);
        sessionOverText = (TextView) rootView.findViewById(R.id.sessionover);
        sessionText     = (TextView) rootView.findViewById(R.id.session);
        sessionBText    = (TextView) rootView.findViewById(R.id.sessionb);
        sessionRunsText = (TextView) rootView.findViewById(R.id.sessionrunx);
        sessionBallsText    = (TextView) rootView.findViewById(R.id.sessionballx);
        bowlerStatusText    = (TextView) rootView.findViewById(R.id.bowlerstatus);
        bowlerStatusText    = (TextView) rootView.findViewById(R.id.bowlerstatus);
        strikerBatsmanText      = (TextView) rootView.findViewById(R.id.strikerbatsman);
        batsmanText = (TextView) rootView.findViewById(R.id.batsman);
        strikerRunsText      = (TextView) rootView.findViewById(R.id.strikerruns);
        strikerBallsText     = (TextView) rootView.findViewById(R.id.strikerballs);
        nonStrikerRunsText   = (TextView) rootView.findViewById(R.id.nonstrikerruns);
        nonStrikerBallsText  = (TextView) rootView.findViewById(R.id.nonstrikerballs);
        layout6Balls     = (LinearLayout) rootView.findViewById(R.id.layout6Balls);
        targetText       = (TextView) rootView.findViewById(R.id.target);
        firstBallText    = (TextView) rootView.findViewById(R.id.textFirstballScore);
        secondBallText   = (TextView) rootView.findViewById(R.id.textSecondballScore);
        thirdBallText    = (TextView) rootView.findViewById(R.id.textThirdballScore);
        fourthBallText   = (TextView) rootView.findViewById(R.id.textFourthballScore);
        fifthBallText    = (TextView) rootView.findViewById(R.id.textFifthballScore);
        sixthBallText    = (TextView) rootView.findViewById(R.id.textSixthballScore);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        firstBallText    = (TextView) rootView.findViewById(R.id.textFirstballScore);
        secondBallText   = (TextView) rootView.findViewById(R.id.textSecondballScore);
        thirdBallText    = (TextView) rootView.findViewById(R.id.textThirdballScore);
        fourthBallText   = (TextView) rootView.findViewById(R.id.textFourthballScore);
        fifthBallText    = (TextView) rootView.findViewById(R.id.textFifthballScore);
        sixthBallText    = (TextView) rootView.findViewById(R.id.textSixthballScore);
        teamAImage       = (ImageView) rootView.findViewById(R.id.img_teamA);
        teamBImage       = (ImageView) rootView.findViewById(R.id.img_teamB);
        cardLayout       = (LinearLayout) rootView.findViewById(R.id.card_view2222);
        commentaryText   = (TextView)rootView.findViewById(R.id.textView99);
        // Lets the commentary TextView scroll its own text rather than grow to fit it.
        commentaryText.setMovementMethod(new ScrollingMovementMethod());
        // A touch that reaches the outer scroll view lets the parent intercept events again.
        // Returning false keeps the default scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                commentaryText.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // A touch that starts on the commentary asks its parent not to intercept, so the drag
        // scrolls the text instead of the page. Returning false lets the TextView handle the event
        // itself.
        commentaryText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentaryText.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //initialize blinking animation
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        // A pull-to-refresh sends one request of its own, next to the ones the polling timer
        // sends.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLiveData();
            }
        });
        // The spinner cycles through these four colours while it is shown.
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark_trans,
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.box_bg);


    }


    // Refreshes the live data every second on the UI thread
    private synchronized void startPolling() {
      // Any exception thrown while scheduling is swallowed and leaves no poller. When
      // isNetworkAvailable returns false, nothing is stopped or scheduled, so a poller already
      // running keeps running.
      try {
          if (isNetworkAvailable()) {
              // Each call stores a new executor and task in these fields, so the pair held before
              // is stopped first and only one executor polls.
              stopPolling();
              pollingExecutor = Executors.newSingleThreadScheduledExecutor();
              // An initial delay of 0 makes the first fetch happen at once, then every second
              // after that. Each tick only posts to the UI thread. The request itself is
              // asynchronous, so a new one goes out each second whether or not the last one has
              // replied.
              pollingTask = pollingExecutor.scheduleAtFixedRate(new Runnable() {
                  @Override
                  public void run() {
                      // When the fragment is detached from its activity, the tick posts nothing.
                      if (getActivity() != null) {
                          getActivity().runOnUiThread(
                                  new Runnable() {
                                      @Override
                                      public void run() {
                                         // Exceptions raised while building or queuing the request
                                         // are dropped here, so they don't propagate out of the
                                         // posted Runnable.
                                         try{
                                             fetchLiveData();
                                         }catch (Exception ignored){

                                         }

                                      }
                                  }
                          );
                      }
                  }
              }, 0L, 1, TimeUnit.SECONDS);
          }
      }catch (Exception ignored){

      }
    }
    /**
     * Sends one live-line request for the current match and applies the reply to the views. When
     * isNetworkAvailable returns false, it only hides the refresh indicator.
     */
    private void fetchLiveData() {
        if (isNetworkAvailable()) {
            HashMap params = new HashMap<>();
            // The static match id is turned into a string by concatenation before it goes in the
            // request map.
            params.put("MatchId", AC_HomeActivity.matchId+"");

            // The service is built from baseURL() on each call, and the reply arrives as a list of
            // GetLiveLinePojo.
            createService(baseURL()).getLiveLine(params).enqueue(new Callback<ArrayList<GetLiveLinePojo>>() {
                @SuppressLint("WrongConstant")
                @Override
                public void onResponse(Call<ArrayList<GetLiveLinePojo>> call, Response<ArrayList<GetLiveLinePojo>> response) {
                    // Only a 200 reply with an element is applied, and only its first element is
                    // read. On other codes, or when either payload is missing, hideRefresh below is
                    // not reached and the indicator stays shown.
                    if (response.code() == 200 && response.body().size() > 0) {

                        // The element's jsondata value goes through a second Gson parse, separate
                        // from Retrofit's parse of the body.
                        MainJsonData data = new com.google.gson.Gson().fromJson(response.body().get(0).getJsondata(),
                                MainJsonData.class);




                        // Views are updated only when the main payload parsed and the runs payload
                        // exists. Otherwise the whole reply is ignored.
                        if (data != null && response.body().get(0).getJsonruns() != null) {
                            String newVersion = data.getJsondata().getAppversion();
                            MainJsonRuns runs = new com.google.gson.Gson().fromJson(response.body().get(0).getJsonruns(),
                                    MainJsonRuns.class);
                             Jsondata mainData = data.getJsondata();
                            Jsonruns runData = runs.getJsonruns();
                            // Boundary and six counts for both batsmen are copied straight from
                            // the main payload.
                            striker4sText.setText(mainData.getS4());
                            nonStriker4sText.setText(mainData.getNs4());

                            strikerSixText.setText(mainData.getS6());
                            nonStrikerSixText.setText(mainData.getNs6());

                            //On different match type layout should be change
                            if (mainData.getMatchtype().equalsIgnoreCase("Test")) {
                                oddsLayout.setVisibility(View.GONE);
                                testLayout.setVisibility(View.VISIBLE);

                                testTeamAText.setText(mainData.getTestTeamA());
                                testTeamBText.setText(mainData.getTestTeamB());
                                testTeamARate1Text.setText(mainData.getTestTeamARate1());
                                testTeamARate2Text.setText(mainData.getTestTeamARate2());
                                testTeamBRate1Text.setText(mainData.getTestTeamBRate1());
                                testTeamBRate2Text.setText(mainData.getTestTeamBRate2());
                                drawRateAText.setText(mainData.getTestdrawRate1());
                                drawRateBText.setText(mainData.getTestdrawRate2());
                            } else {//other than test match types
                                testLayout.setVisibility(View.GONE);
                                oddsLayout.setVisibility(View.VISIBLE);
                            }

                            //strike rates
                            if (!strikerRunsText.getText().toString().contains("-") && !TextUtils.isEmpty(strikerRunsText.getText()) && !TextUtils.isEmpty(strikerBallsText.getText())) {
                                double striker_run = Integer.parseInt(strikerRunsText.getText().toString().trim());
                                double striker_ball = Integer.parseInt(strikerBallsText.getText().toString().trim());
                                int strike_rate = (int) ((striker_run / striker_ball) * 100);
                                srStrikerText.setText("" + (double) strike_rate);
                            } else {
                                srStrikerText.setText("0.0");
                            }

                            // Same calculation for the non-striker, with the same "0.0" fallback.
                            if (!nonStrikerRunsText.getText().toString().contains("-") && !TextUtils.isEmpty(nonStrikerRunsText.getText()) && !TextUtils.isEmpty(nonStrikerBallsText.getText())) {
                                double non_striker_run = Integer.parseInt(nonStrikerRunsText.getText().toString().trim());
                                double non_striker_ball = Integer.parseInt(nonStrikerBallsText.getText().toString().trim());
                                int non_strike_rate = (int) ((non_striker_run / non_striker_ball) * 100);
                                srOtherText.setText("" + (double) non_strike_rate);
                            } else {
                                srOtherText.setText("0.0");
                            }


                            // The comparison ignores case. Scores "1" then "1" give false; "1"
                            // then "4" give true and store "4". An empty score is never
                            // remembered, so the reply after it counts as changed again.
                            if (!lastScore.equalsIgnoreCase("")) {
                                currentScore = mainData.getScore();
                                if (currentScore.equalsIgnoreCase(lastScore)) {
                                    scoreChanged = false;
                                } else {
                                    scoreChanged = true;
                                    lastScore = mainData.getScore();
                                }
                            } else {
                                scoreChanged = true;
                                lastScore = mainData.getScore();
                            }
                            String score = mainData.getScore();
                            boolean contains = score.contains("break");


                            if (!mainData.getLast6Balls().equalsIgnoreCase("------")) {
                                boolean isMatchOver = mainData.getTotalballs().equalsIgnoreCase("00");
                            }
                            // The three score views and updateScoreViews are skipped when the
                            // score string is empty, so that reply causes neither a blink nor
                            // speech.
                            if (commentaryText.getText() != null && mainData.getScore().length() > 0) {
                                scoreAText.setText(mainData.getWicketA());
                                scoreBText.setText(mainData.getWicketB());
                                // For example, "12.3" is shown as "12.3 Overs".
                                oversText.setText(mainData.getOversA() + " Overs");

                                updateScoreViews(mainData);
                            }

                            if (getActivity() != null) {

                                // Reloading only on a changed, non-empty path keeps Glide from
                                // fetching the same banner each second. teamURL() is put in front
                                // of the stored path, and one drawable serves as both placeholder
                                // and error image.
                                if (!TextUtils.isEmpty(mainData.getTeamABanner()) && !mainData.getTeamABanner().equals(teamABanner)) {
                                    teamABanner = mainData.getTeamABanner();
                                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                            .placeholder(R.drawable.crick_noti)
                                            .centerInside()
                                            .error(R.drawable.crick_noti);

                                    Glide.with(context)
                                            .load(teamURL() + mainData.getTeamABanner())
                                            .apply(options)
                                            .into(teamAImage);
                                }


                            }
                            // Same rule for team B, with its own stored path in teamBBanner.
                            if (getActivity() != null) {
                                if (!TextUtils.isEmpty(mainData.getTeamBBanner()) && !mainData.getTeamBBanner().equals(teamBBanner)) {
                                    teamBBanner = mainData.getTeamBBanner();
                                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                            .placeholder(R.drawable.crick_noti)
                                            .centerInside()
                                            .error(R.drawable.crick_noti);

                                    Glide.with(context)
                                            .load(teamURL() + mainData.getTeamBBanner())
                                            .apply(options)
                                            .into(teamBImage);
                                }
                            }
                            //getting CRR n RR of full score
                            String fullScore = mainData.getTitle().substring(0, mainData.getTitle().indexOf("|"));
                            // Only the title text before its first "|" is searched, so the title
                            // must contain "|" or substring throws. For example, "... C.RR: 6.50,
                            // R.RR: 8.20|..." yields ": 6.50, " and ": 8.20". After the colons and
                            // commas are removed and the values trimmed, these show as 6.50 and
                            // 8.20.
                            if (fullScore.contains("C.RR")) {
                                String rr = mainData.getTitle().substring(0, mainData.getTitle().indexOf("|")).split("C.RR")[1];
                                String[] score2 = rr.split("R.RR");
                                String crr_score1 = "";
                                String rrr_score1 = "0.0";
                                // Commas are stripped only when a colon was found, so a value
                                // without a colon keeps any comma it has.
                                if (score2[0] != null) {
                                    if (score2[0].contains(":")) {
                                        crr_score1 = score2[0].replace(":", "");
                                        if (crr_score1.contains(",")) {
                                            crr_score1 = crr_score1.replace(",", "");
                                        }
                                    } else {
                                        crr_score1 = score2[0];
                                    }
                                }

                                crrText.setText("Current Run Rate " + crr_score1.trim());

                                // Without an "R.RR" part the split has one element, and the
                                // required rate stays "0.0".
                                if (score2.length >= 2 && score2[1] != null) {
                                    String rr2 = score2[1];
                                    if (rr2.contains(":")) {
                                        rrr_score1 = rr2.replace(":", "");
                                        if (rrr_score1.contains(",")) {
                                            rrr_score1 = rrr_score1.replace(",", "");
                                        }
                                    } else {
                                        rrr_score1 = rr2;
                                    }
                                }
                                rrrText.setText("R.R.R : " + rrr_score1.trim());

                            }

                            // The batsman string is split at its first "|". The part before it
                            // goes to the striker view and the rest goes to the other batsman
                            // view.
                            strikerBatsmanText.setText(mainData.getBatsman().substring(0, mainData.getBatsman().indexOf("|")));
                            batsmanText.setText(mainData.getBatsman().substring(mainData.getBatsman().indexOf("|") + 1, mainData.getBatsman().length()));


                            // getOversB holds runs before "|" and balls after it, each as a comma
                            // pair in which the first value goes to the non-striker. For example,
                            // "23,45|18,30" gives non-striker 23 off 18 and striker 45 off 30.
                            String oversB = mainData.getOversB().substring(0, mainData.getOversB().indexOf("|"));
                            if (oversB != null && oversB.length() > 0) {
                                String[] runsSplits = oversB.split(",");
                                if (runsSplits.length > 0) {
                                    if (runsSplits[0] != null)
                                        nonStrikerRunsText.setText(runsSplits[0]);
                                    if (runsSplits.length > 1 && runsSplits[1] != null)
                                        strikerRunsText.setText(runsSplits[1]);
                                    // The batsmen card is shown once a non-empty runs part has
                                    // been split. The code never hides it again.
                                    cardLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ball counts come from the part after "|" and use the same order as
                            // the runs.
                            String oversBa = mainData.getOversB().substring(mainData.getOversB().indexOf("|") + 1, mainData.getOversB().length());
                            if (oversBa != null && oversBa.length() > 0) {
                                String[] ballsSplits = oversBa.split(",");
                                if (ballsSplits.length > 0) {
                                    if (ballsSplits[0] != null)
                                        nonStrikerBallsText.setText(oversBa.split(",")[0]);
                                    if (ballsSplits.length > 1 && ballsSplits[1] != null)
                                        strikerBallsText.setText(oversBa.split(",")[1]);
                                }
                            }


                            // The target line is hidden when totalballs is null, "" or "0". When
                            // it is "00", the line keeps its previous visibility and text.
                            bowlerStatusText.setText(mainData.getBowler());
                            if (mainData.getTotalballs() == null) {
                                targetText.setVisibility(View.GONE);
                            } else {
                                if (mainData.getTotalballs().equalsIgnoreCase("") || mainData.getTotalballs().equalsIgnoreCase("0")) {
                                    targetText.setVisibility(View.GONE);
                                } else if (!mainData.getTotalballs().equalsIgnoreCase("00")) {
                                    try {
                                        targetText.setVisibility(View.VISIBLE);
                                        // This parses the score texts set above in this same
                                        // callback. If that block was skipped, it reads whatever
                                        // an earlier response left there. Any parse failure leaves
                                        // targetText visible with its previous text.
                                        int teamBRuns = Integer.parseInt(scoreBText.getText().toString().substring(0, scoreBText.getText().toString().indexOf("/")));
                                        int teamARuns = Integer.parseInt(scoreAText.getText().toString().substring(0, scoreAText.getText().toString().indexOf("/")));
                                        // Team B's runs are the mark to beat, so the runs needed
                                        // are B minus A plus one. With "150/7" and "98/3", that
                                        // gives 53. With 120 total balls and overs "14.2", the
                                        // balls left are 120 - 14*6 - 2 = 34.
                                        int diff = teamBRuns - teamARuns + 1;
                                        int ballsLeft = Integer.parseInt(mainData.getTotalballs()) - (Integer.parseInt(mainData.getOversA().substring(0, mainData.getOversA().indexOf("."))) * 6) - Integer.parseInt(mainData.getOversA().substring(mainData.getOversA().indexOf(".") + 1, mainData.getOversA().length()));
                                        String tmTarget = mainData.getTeamA() + " needs " + diff + " runs in " + ballsLeft + " balls to win";
                                        targetText.setText(tmTarget);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            // Odds, favourite and session figures come only from the runs payload.
                            rateAText.setText(runData.getRateA());
                            rateBText.setText(runData.getRateB());
                            sessionText.setText(runData.getSessionA());
                            sessionBText.setText(runData.getSessionB());
                            sessionOverText.setText(runData.getSessionOver());
                            favText.setText(runData.getFav());
                            sessionRunsText.setText(runData.getRunxa());
                            sessionBallsText.setText(runData.getRunxb());


                            // When the bowler value is "0", the last-six-balls row and the live
                            // label are shown. Any other value hides only the label, and the code
                            // never hides the row again.
                            if (mainData.getBowler().equalsIgnoreCase("0")) {
                                layout6Balls.setVisibility(View.VISIBLE);
                                liveText.setVisibility(View.VISIBLE);
                            } else {
                                liveText.setVisibility(View.GONE);
                            }

                            // This is the only place a successful reply hides the indicator.
                            hideRefresh(swipeRefreshLayout);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<GetLiveLinePojo>> call, Throwable t) {
                    // A failed request hides the indicator and shows no error.
                    hideRefresh(swipeRefreshLayout);
                    String msg = t.getMessage() + "";
                }
            });
        } else {
            // With no network, no request is sent and the indicator is hidden at once.
            hideRefresh(swipeRefreshLayout);
        }


    }

    /**
     * Checks the active network once, for the choice made in onCreateView. It needs an attached
     * activity.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    /**
     * Shows a footer image whose URL is kept under a preferences key, and makes it open a redirect
     * URL when tapped. Any exception leaves the footer as it was.
     */
    private void loadFooterAd() {
        try {
            if (this.preferences == null) {
                return;
            }
            // onCreateView calls this on the main thread, and runOnUiThread then runs the block at
            // once.
            getActivity().runOnUiThread(new Runnable() {
                @SuppressLint("WrongConstant")
                @Override
                public void run() {
                    try {
                        // An empty or missing URL hides the footer.
                        if (!TextUtils.isEmpty(preferences.getString("starMainfooterurl", "")) && preferences.getString("starMainfooterurl", "").length() > 0) {
                            adFooterImage.setVisibility(View.VISIBLE);
                            // Both the memory and disk caches are bypassed, so each call loads the
                            // image from its URL.
                            Glide.with(getActivity())
                                    .load(preferences.getString("starMainfooterurl", ""))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .into(adFooterImage);
                            adFooterImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The redirect is read when the image is tapped, so it uses
                                    // the value stored at that moment.
                                    if (!TextUtils.isEmpty(preferences.getString("starMainfooterredirect", ""))) {
                                        openUrl(preferences.getString("starMainfooterredirect", ""));
                                    }
                                }
                            });
                        } else {
                            adFooterImage.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * Puts the score text, team names and last six balls into their views, then blinks and speaks
     * the score when it changed. Otherwise it stops the blink. onResponse calls it after setting
     * scoreChanged.
     */
    private void updateScoreViews(Jsondata mainData) {

        commentaryText.setText(mainData.getScore());


        // Selected state is what a TextView needs for marquee scrolling of long team names.
        teamANameText.setSelected(true);
        teamANameText.setText(mainData.getTeamA());
        teamBNameText.setSelected(true);
        teamBNameText.setText(mainData.getTeamB());

        //last 6 balls breakdown
        if(mainData.getLast6Balls()!=null||!TextUtils.isEmpty(mainData.getLast6Balls())){

        // For example, "1-4-0-2-6-1" fills all six views. A string with four parts fills the first
        // four, and the fifth and sixth keep their earlier text. Each part is lowercased before
        // display.
        String[] ballbybal = mainData.getLast6Balls().split("-");
        if (ballbybal.length > 0) {
            firstBallText.setText(ballbybal[0].toLowerCase());
            if (ballbybal.length > 1) {
                secondBallText.setText(ballbybal[1].toLowerCase());
            }
            if (ballbybal.length > 2) {
                thirdBallText.setText(ballbybal[2].toLowerCase());
            }
            if (ballbybal.length > 3) {
                fourthBallText.setText(ballbybal[3].toLowerCase());
            }
            if (ballbybal.length > 4) {
                fifthBallText.setText(ballbybal[4].toLowerCase());
            }
            if (ballbybal.length > 5) {
                sixthBallText.setText(ballbybal[5].toLowerCase());
            }
        }
        }
        // Speech happens only together with the blink, so it happens only when the blink animation
        // loaded in bindViews.
        if (scoreChanged) {
            if (blinkAnimation != null) {


                blinkAnimation.setInterpolator(new ElasticInterpolator(0.2, 20));
                commentaryText.startAnimation(blinkAnimation);
                speakScore(mainData.getScore());
            }

        } else {
            if (blinkAnimation != null) {
                // An unchanged score stops any blink still running on the commentary.
                commentaryText.clearAnimation();
            }
        }

    }

    /**
     * cancel(true) interrupts a tick that is running, and shutdownNow stops the thread. Clearing
     * the executor makes a later call do nothing until startPolling runs again.
     */
    private void stopPolling() {
        if (pollingExecutor != null) {
            pollingTask.cancel(true);
            pollingExecutor.shutdownNow();
            pollingExecutor = null;
        }
    }


    /**
     * Speaks the score only while the speaker box is checked. QUEUE_FLUSH drops any speech still
     * queued, so only the newest score is heard. Any exception is swallowed.
     */
    private void speakScore(String speakText) {

        try {
            if (speakerCheckBox.isChecked()) {
                // "4-4-4" and "6-6-6" are turned into "4 run" and "6 run". These don't match the
                // single-digit check below, so they are spoken as they are.
                if (speakText.equalsIgnoreCase("4-4-4")) {
                    speakText = "4 run";
                } else if (speakText.equalsIgnoreCase("6-6-6")) {
                    speakText = "6 run";
                }
                // A single digit from 0 to 6 gets " run" added, so "2" is spoken as "2 run". Any
                // other text is spoken unchanged.
                if (speakText.equalsIgnoreCase("0")
                        || speakText.equalsIgnoreCase("1")
                        || speakText.equalsIgnoreCase("2")
                        || speakText.equalsIgnoreCase("3")
                        ||
                        speakText.equalsIgnoreCase("4")
                        || speakText.equalsIgnoreCase("5")
                        || speakText.equalsIgnoreCase("6")
                ) {
                    textToSpeech.speak(speakText + " run", TextToSpeech.QUEUE_FLUSH, null);

                } else {
                    textToSpeech.speak("" + speakText, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * These views are bound in bindViews along with the fields declared at the top.
     */
    private TextView liveText;
    private TextView striker4sText;
    private TextView nonStriker4sText;
    private TextView strikerSixText;
    private TextView nonStrikerSixText;
    private TextView strikerBatsmanText;
    private NestedScrollView scrollView;


    /**
     * onCreateView has already started polling, but startPolling stops the earlier executor first,
     * so after a resume only one executor polls.
     */
    @Override
    public void onResume() {
        startPolling();
        // The engine of an earlier resume is shut down before a new one replaces it.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On any status other than ERROR, the language is set to UK English.
                if (status != TextToSpeech.ERROR)
                    textToSpeech.setLanguage(Locale.UK);
            }
        });
        super.onResume();
    }



    @Override
    public void onPause() {
        // Polling stops while the fragment is paused. The speech engine stays alive until the next
        // resume or destroy.
        super.onPause();
        stopPolling();

    }
    @Override
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                getActivity().startActivity(browserIntent);
            }
        }catch (Exception e){
        }
    }
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the view itself.
        rootView = inflater.inflate(R.layout.ac_fragment_liveline, container, false);

        try {

            // Preferences are fetched before loadFooterAd, which returns early when they are null.
            this.preferences = SGCricket.getInstance().getPreferences();
            bindViews(rootView);
            loadFooterAd();
            // The indicator is hidden by hideRefresh once a reply is applied, on failure, or when
            // offline.
            showRefresh(swipeRefreshLayout);

            // With an initial delay of 0, the first fetch is queued before the connectivity check
            // below runs.
            startPolling();

            // This choice is made only here. Later replies do not switch between the no-data image
            // and the content.
            if (!isNetworkConnected()) {
                noDataImage.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);

            }
            else {
                noDataImage.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

            }
        }catch (Exception ignored){

        }
        // The root view is returned even when setup threw partway through.
        return rootView;
    }

    /**
     * Polling stops and speech is shut down before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        stopPolling();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }



}
