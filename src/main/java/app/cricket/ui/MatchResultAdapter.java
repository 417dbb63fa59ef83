/*
 * Shows finished matches one per row: title, venue, match time, both team names and the result
 * text, plus a logo for each team. Each logo URL joins the match's own image base to that team's
 * image name, so every entry carries its own base; a small drawable stands in while loading and on
 * failure.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.bumptech.glide.Glide;
import com.quanerel.sgcricket.model.MatchResultModel;

import java.util.ArrayList;

public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.MatchResultViewHolder> {

    /**
     * Held as given by the caller, not copied; getItemCount reads its size, so the list must not
     * be null.
     */
    ArrayList<MatchResultModel.AllMatch> matches;
    private Context context;

    public MatchResultAdapter(Context context, ArrayList<MatchResultModel.AllMatch> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MatchResultViewHolder holder, int position) {
        MatchResultModel.AllMatch match = matches.get(position);
        //txtTitle
        holder.title.setSelected(true);
        holder.title.setText(match.getTitle());
        holder.venue.setSelected(true); //txtVenue
        holder.venue.setText(match.getVenue());
        holder.matchTime.setSelected(true); //txtMatchTime
        holder.matchTime.setText(match.getMatchtime());

        holder.teamA.setSelected(true); //txtLeftSideTeam
        holder.teamA.setText(match.getTeamA());

        holder.teamB.setSelected(true); //txtRightSideTeam
        holder.teamB.setText(match.getTeamB());

        holder.result.setText(match.getResult()); //txtResult

        // A null image name skips the load, so the logo view keeps whatever it last held in a
        // reused row; the options make the placeholder show while the request runs and again if it
        // fails.
        if (match.getTeamAImage() != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.crick_noti)
                    .centerCrop()
                    .error(R.drawable.crick_noti);
            // Glide ties the request to the context's lifecycle, and loading into a view cancels
            // any earlier request on that same view.
            Glide.with(context)
                    .load(match.getImageUrl()+match.getTeamAImage())
                    .apply(options)
                    .into(holder.leftTeamImage);

        }

        if (match.getTeamBImage() != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.crick_noti)
                    .centerCrop()
                    .error(R.drawable.crick_noti);
            Glide.with(context)
                    .load(match.getImageUrl()+match.getTeamBImage())
                    .apply(options)
                    .into(holder.rightTeamImage);

        }

    }

    @Override
    public MatchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_adapter_matches_result, parent, false));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public static class MatchResultViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView result;
        public TextView venue;
        public TextView matchTime;
        public TextView teamA;
        public TextView teamB;
        private ImageView leftTeamImage;
        private ImageView rightTeamImage;

        /**
         * Each view is found once here; the image views are private, so only this adapter's
         * binding sets them.
         */
        public MatchResultViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtTitle);
            result = (TextView) view.findViewById(R.id.txtResult);
            venue = (TextView) view.findViewById(R.id.txtVenue);
            matchTime = (TextView) view.findViewById(R.id.txtMatchTime);
            teamA = (TextView) view.findViewById(R.id.txtLeftSideTeam);
            teamB = (TextView) view.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = view.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = view.findViewById(R.id.rightSideTeamImg);
        }
    }
}
