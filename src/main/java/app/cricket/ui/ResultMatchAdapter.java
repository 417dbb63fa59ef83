/*
 * Shows series matches in a RecyclerView, one inflated ac_adapter_matches_result row per list
 * entry. onCreateViewHolder inflates a row and its holder looks up the child views once;
 * onBindViewHolder casts each entry to SeriesMatchModel and fills the title, venue, time, team
 * names, Glide-loaded team logos and an optional result line. Tapping a row asks AdManager to show
 * an ad and starts AC_HomeActivity with the match extras only from the ad's completion callback.
 * The list, context and baseUrl are kept as passed in and shared by every bind.
 */
package app.cricket.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.bumptech.glide.Glide;
import com.quanerel.sgcricket.Activity.AC_HomeActivity;
import com.quanerel.sgcricket.Activity.AC_MultiHomeActivity;
import com.quanerel.sgcricket.model.SeriesMatchModel;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;

public class ResultMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are typed as Object and cast to SeriesMatchModel at bind time, so anything else in
     * the list fails inside the bind's try block.
     */
    ArrayList<Object> items;
    private Context context;
    /**
     * Prefix joined to each team image path by plain string concatenation, so it must already end
     * with any separator the path lacks.
     */
    private String baseUrl;

    /**
     * The click handler casts this context to AC_MultiHomeActivity, so the adapter must be created
     * from that activity.
     */
    public ResultMatchAdapter(Context context, ArrayList<Object> items, String baseUrl) {

        this.items = items;
        this.context = context;
        this.baseUrl = baseUrl;
    }

    @Override
    public int getItemCount() {
        // The count reads the live list, so the caller must notify the adapter after changing it.
        return items.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ResultMatchViewHolder holder = (ResultMatchViewHolder) viewHolder;
            final SeriesMatchModel match = (SeriesMatchModel) items.get(position);

            // With teams "IND" and "AUS" and title "1st Test" this shows "IND Vs AUS 1st Test".
            holder.titleText.setText(match.getTeama() + " Vs " + match.getTeamb() + " " +match.getTitle());
            holder.venueText.setText(match.getVenue());
            holder.matchTimeText.setText(match.getMatchtime());
            holder.leftTeamText.setText(match.getTeama());
            holder.rightTeamText.setText(match.getTeamb());
            // A null image path skips the Glide request for that side and clears the image a
            // reused row still shows.
            if (match.getTeamaimage() != null) {
                // The same drawable shows while the logo loads and replaces it if the load fails.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.crick_noti).centerCrop().error(R.drawable.crick_noti);
                Glide.with(context).load(baseUrl + match.getTeamaimage()).apply(options).into(holder.leftTeamImage);
            } else {
                Glide.with(context).clear(holder.leftTeamImage);
            }
            if (match.getTeambimage() != null) {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.crick_noti).centerCrop().error(R.drawable.crick_noti);
                Glide.with(context).load(baseUrl + match.getTeambimage()).apply(options).into(holder.rightTeamImage);
            } else {
                Glide.with(context).clear(holder.rightTeamImage);
            }

            // The result line is hidden with GONE when absent so a recycled row does not keep an
            // earlier match's result.
            if (match.getResult() != null && match.getResult().length() > 0) {
                holder.resultText.setText(match.getResult());
                holder.resultText.setVisibility(View.VISIBLE);
            } else {
                holder.resultText.setVisibility(View.GONE);
            }
            // This check trims and the one above does not, so a result of only spaces shows a
            // blank result line next to the upcoming icon.
            if (match.getResult() != null && match.getResult().trim().length() > 0) {
                holder.liveImage.setImageResource(R.drawable.finished_live);
            } else {
                holder.liveImage.setImageResource(R.drawable.upcoming);
            }
            // A fresh listener is set on every bind, so a reused row always opens the match it
            // currently shows.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(context, AC_HomeActivity.class);
                    // The empty-string prefix turns the id into a String extra; a null id becomes
                    // the text "null".
                    intent.putExtra("MatchId", "" + match.getMatchid());
                    intent.putExtra("MatchType", "Result");
                    intent.putExtra("MatchT", match.getMatchtype());
                    intent.putExtra("Match", "" + match.getTitle());
                    intent.putExtra("showfb", "false");
                    // The match screen is opened once the ad flow has finished
                    AdManager.getInstance((AC_MultiHomeActivity) context).showAd((AC_MultiHomeActivity) context, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            context.startActivity(intent);
                        }
                    });
                }
            });

        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ResultMatchViewHolder((LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_adapter_matches_result, parent, false)));
    }

    /**
     * Inner, not static, holder that caches the row's views so binding avoids repeated lookups.
     */
    public class ResultMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView venueText;
        public TextView resultText;
        public TextView matchTimeText;
        public TextView leftTeamText;
        public TextView rightTeamText;
        private LinearLayout cardView;
        private ImageView leftTeamImage;
        private ImageView rightTeamImage;
        public ImageView liveImage;

        public ResultMatchViewHolder(View v) {
            super(v);
            // The card view is the row's click target used in onBindViewHolder.
            cardView = v.findViewById(R.id.card_view);
            titleText = v.findViewById(R.id.txtTitle);
            venueText = v.findViewById(R.id.txtVenue);
            resultText = v.findViewById(R.id.txtResult);
            matchTimeText = v.findViewById(R.id.txtMatchTime);
            leftTeamText = v.findViewById(R.id.txtLeftSideTeam);
            rightTeamText = v.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = v.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = v.findViewById(R.id.rightSideTeamImg);
            liveImage = v.findViewById(R.id.liveTxt);
        }
    }
}
