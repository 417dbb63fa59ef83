/*
 * Binds each multi-match entry to a row showing title, time, team names and logos, then picks one
 * of three states. A non-blank result marks a finished match: the finished badge and result text
 * are shown and scores, overs and rates are hidden. Otherwise the row starts as upcoming, and when
 * the entry carries match JSON, Gson parses it with the runs JSON to fill scores, overs, banners
 * and rates, while a bowler value other than "0" switches the badge to the live image. Logos load
 * through Glide from the image base given at construction.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.bumptech.glide.Glide;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.Jsonruns;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.MainJsonRuns;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.LiveMatchViewHolder> {

    /**
     * The caller's list, held without copying; its size is the row count.
     */
    ArrayList<MultimatchPojo> matches;
    private Context context;
    /**
     * Today's date as dd-MM-yyyy, fixed when the adapter is built; a row whose trimmed match date
     * equals it takes the first upcoming branch, and an adapter kept past midnight still compares
     * against the earlier day.
     */
    private String currentDate;
    private String imageBaseUrl;

    public LiveMatchAdapter(Context context, ArrayList<MultimatchPojo> matches, String imageBaseUrl) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        currentDate = sdf.format(new Date());
        this.matches = matches;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public void onBindViewHolder(LiveMatchViewHolder holder, int position) {

        // The whole binding is wrapped so a parse or null error in one row is swallowed instead of
        // ending the list; that row then mixes what was set before the failure with leftovers from
        // its previous position.
        try {

            MultimatchPojo match = matches.get(position);
            // Title and time are set first, so an exception later in the row leaves them set.
            holder.title.setText("" + match.getTitle());
            holder.time.setSelected(true);
            holder.time.setText("" + match.getMatchtime());
            // Each later state sets this again: finished and upcoming rows hide it and only a live
            // bowler value shows it, so this value remains only if binding stops with an exception
            // first.
            holder.oversA.setVisibility(View.VISIBLE);

            MainJsonData mainJsonData = null;

            // Empty match JSON leaves mainJsonData null, which keeps the row out of the live
            // details below. Malformed JSON makes Gson throw, and the final catch drops it,
            // leaving the team names and everything after unbound.
            if (match.getJsondata().length() > 0) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                mainJsonData = gson.fromJson(match.getJsondata(), MainJsonData.class);
            }
            holder.teamA.setSelected(true);
            holder.teamA.setText("" + match.getTeama());

            holder.teamB.setSelected(true); //txtRightSideTeam
            holder.teamB.setText("" + match.getTeamb());
            // The logo URL is the image base plus the entry's image name; a null name starts no
            // request, so the view keeps its last image. The launcher icon shows while loading and
            // again if the load fails.
            if (match.getTeamaimage() != null) {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load(imageBaseUrl + match.getTeamaimage())
                        .apply(options)
                        .into(holder.leftTeamImage);

            }

            if (match.getTeambimage() != null) {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load(imageBaseUrl + match.getTeambimage())
                        .apply(options)
                        .into(holder.rightTeamImage);

            }

            // Trimming means a result of only spaces counts as no result, sending the row to the
            // upcoming or live path.
            if (match.getResult().trim().length() > 0) {
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.liveImage.setVisibility(View.GONE);
                holder.statusImage.setImageResource(R.drawable.finished_live);

                // Finished rows show only the result line in place of rates, overs and both
                // scores.
                holder.rateLayout.setVisibility(View.GONE);
                holder.oversA.setVisibility(View.GONE);
                holder.result.setVisibility(View.VISIBLE); //txtResult
                holder.result.setSelected(true);
                holder.result.setText("" + match.getResult());


                holder.scoreA.setVisibility(View.GONE);
                holder.scoreB.setVisibility(View.GONE);



            } else {
                // The live binding below may have hidden it on this reused holder.
                holder.statusImage.setVisibility(View.VISIBLE);

                // Both branches set the upcoming badge and hide live image, scores, rates and
                // overs, so the date only chooses which branch runs, not how the row looks.
                if (currentDate.trim().equals(match.getMatchdate().trim())) {
                    holder.statusImage.setImageResource(R.drawable.upcoming);
                    holder.liveImage.setVisibility(View.GONE);
                    holder.scoreA.setVisibility(View.GONE);
                    holder.scoreB.setVisibility(View.GONE);
                    holder.rateLayout.setVisibility(View.GONE);
                    holder.oversA.setVisibility(View.GONE);
                } else {
                    holder.liveImage.setVisibility(View.GONE);
                    holder.statusImage.setImageResource(R.drawable.upcoming);
                    holder.scoreA.setVisibility(View.GONE);
                    holder.scoreB.setVisibility(View.GONE);
                    holder.rateLayout.setVisibility(View.GONE);
                    holder.oversA.setVisibility(View.GONE);
                }

                holder.result.setVisibility(View.GONE);

                // Live details need parsed match data; the runs string is parsed separately here,
                // and an empty one gives no rates.
                if (mainJsonData != null && match.getJsondata().length() > 0) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Gson returns null for a null or empty runs string instead of throwing, which
                    // the null check on the next line relies on.
                    MainJsonRuns runs = gson.fromJson(match.getJsonruns(), MainJsonRuns.class);
                    Jsondata jsondata = mainJsonData.getJsondata();
                    Jsonruns jsonruns = runs != null ? runs.getJsonruns() : null;

                    // Turned on here and settled for good by the rate check at the end of this
                    // block.
                    holder.rateLayout.setVisibility(View.VISIBLE);
                    // Any bowler value other than "0" marks a match in progress: the live badge
                    // replaces the status badge and scores and overs appear. With "0" the row
                    // keeps the upcoming badge, yet team names, banners, score text and rates
                    // below are still filled in.
                    if (!jsondata.getBowler().equalsIgnoreCase("0")) {
                        holder.liveImage.setVisibility(View.VISIBLE);
                        holder.statusImage.setVisibility(View.GONE);
                        holder.liveImage.setImageResource(R.drawable.ic_live);
                        holder.oversA.setVisibility(View.VISIBLE);
                        holder.scoreA.setVisibility(View.VISIBLE);
                        holder.scoreB.setVisibility(View.VISIBLE);
                        holder.result.setVisibility(View.GONE); //txtResult
                    }
                    // The parsed team names replace the ones set from the entry.
                    holder.teamA.setText("" + jsondata.getTeamA());
                    holder.teamB.setText("" + jsondata.getTeamB());

                    // Banners from the parsed data replace the entry's logos when present, because
                    // a new Glide load into the same view cancels the earlier request.
                    if (jsondata.getTeamABanner() != null) {
                        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop()
                                .error(R.mipmap.ic_launcher);
                        Glide.with(context)
                                .load(imageBaseUrl + jsondata.getTeamABanner())
                                .apply(options)
                                .into(holder.leftTeamImage);

                    }

                    if (jsondata.getTeamBBanner() != null) {
                        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop()
                                .error(R.mipmap.ic_launcher);
                        Glide.with(context)
                                .load(imageBaseUrl + jsondata.getTeamBBanner())
                                .apply(options)
                                .into(holder.rightTeamImage);

                    }

                    // Values become text by joining with an empty string; the first team's overs
                    // are trimmed and wrapped, so " 12.3 " shows as "Overs (12.3)", while the
                    // second team's overs go in unchanged.
                    holder.scoreA.setText("" + jsondata.getWicketA());
                    holder.scoreB.setText("" + jsondata.getWicketB());
                    holder.oversA.setText("Overs (" + jsondata.getOversA().trim() + ")");
                    holder.oversB.setText("" + jsondata.getOversB());
                    // Without runs data the rate labels keep what a reused holder last showed, but
                    // the check below then hides the rate layout.
                    if (jsonruns != null) {
                        holder.rateA.setText("" + jsonruns.getRateA());
                        holder.rateB.setText("" + jsonruns.getRateB());
                    }
                    // This decides the final rate visibility: hidden when there are no rates, a zero
                    // rate or a "Test" (case-sensitive), and shown for every other match type.
                    if (jsonruns == null || jsonruns.getRateA().equalsIgnoreCase("0")) {
                        holder.rateLayout.setVisibility(View.GONE);
                    } else if (jsondata.getMatchtype().equals("Test")) {
                        holder.rateLayout.setVisibility(View.GONE);
                    } else {
                        holder.rateLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    @Override
    public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveMatchViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_adapter_live_matches, parent, false));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Holds the row's views; the logo and rate views are private, so only this adapter sets them.
     */
    public static class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView statusImage;
        public ImageView liveImage;
        public TextView title;
        public TextView scoreA;
        public TextView scoreB;
        public TextView rateA;
        public TextView rateB;
        public TextView oversA;
        public TextView oversB;
        public TextView teamA;
        public TextView teamB;
        private ImageView leftTeamImage;
        private ImageView rightTeamImage;
        private LinearLayout rateLayout;
        public TextView result; //txtResult

        /**
         * Each lookup runs once per holder, and RecyclerView reuses holders across positions,
         * which is why each binding path sets visibility explicitly.
         */
        public LiveMatchViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.txtTime); //txtTime
            ImageView favTeamA = view.findViewById(R.id.favTeamA);
            ImageView favTeamB = view.findViewById(R.id.favTeamB);
            result = (TextView) view.findViewById(R.id.txtResult);

            rateLayout = view.findViewById(R.id.rateLL);
            statusImage = view.findViewById(R.id.liveTxt);
            liveImage = view.findViewById(R.id.llll);
            title = (TextView) view.findViewById(R.id.txtTitle);
            scoreA = (TextView) view.findViewById(R.id.scorea);
            scoreB = (TextView) view.findViewById(R.id.scoreb);
            rateA = (TextView) view.findViewById(R.id.rate);
            rateB = (TextView) view.findViewById(R.id.rate2);
            oversA = (TextView) view.findViewById(R.id.overs);
            oversB = (TextView) view.findViewById(R.id.oversb);
            teamA = (TextView) view.findViewById(R.id.txtLeftSideTeam);
            teamB = (TextView) view.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = view.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = view.findViewById(R.id.rightSideTeamImg);

        }
    }
}
