/*
 * Shows upcoming matches in a RecyclerView from a list of GetUpcomingMatchesPojo.AllMatch, one
 * ac_upcoming_match_sample_item row each. onCreateViewHolder inflates the row and the static
 * holder finds its views once; onBindViewHolder writes the title, venue, time and team names,
 * loads both team logos with Glide and shows the result line only when there is one. Each logo
 * address is built from the match's own image URL plus its team image path, so entries need not
 * share a base address. Rows have no click handling.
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
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;

import java.util.ArrayList;

public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.UpcomingMatchViewHolder> {

    /**
     * Held as passed in; the adapter must be notified after the caller changes it.
     */
    ArrayList<GetUpcomingMatchesPojo.AllMatch> matches;
    private Context context;

    /**
     * showSeries is accepted but not stored or read.
     */
    public UpcomingMatchAdapter(Context context, ArrayList<GetUpcomingMatchesPojo.AllMatch> matches,
                                boolean showSeries) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(UpcomingMatchViewHolder holder, int position) {
        GetUpcomingMatchesPojo.AllMatch match = matches.get(position);
        // Selecting each TextView lets marquee scrolling run when the layout sets that ellipsize
        // mode, since Android only scrolls a marquee for a selected view.
        holder.titleText.setSelected(true);
        holder.titleText.setText(match.getTitle());
        holder.venueText.setSelected(true);
        holder.venueText.setText(match.getVenue());
        holder.matchTimeText.setSelected(true);
        holder.matchTimeText.setText(match.getMatchtime());
        holder.leftTeamText.setSelected(true);
        holder.leftTeamText.setText(match.getTeamA());
        holder.rightTeamText.setSelected(true);
        holder.rightTeamText.setText(match.getTeamB());
        holder.resultText.setSelected(true);
        // A null team image path skips the Glide request for that side and clears the image a
        // reused row still shows.
        if (match.getTeamAImage() != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher)
                    .centerCrop().error(R.mipmap.ic_launcher);
            Glide.with(context)
                    .load(match.getImageUrl()+match.getTeamAImage())
                    .apply(options)
                    .into(holder.leftTeamImage);
        } else {
            Glide.with(context).clear(holder.leftTeamImage);
        }
        if (match.getTeamBImage() != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher)
                    .centerCrop().error(R.mipmap.ic_launcher);
            Glide.with(context)
                    .load(match.getImageUrl()+match.getTeamBImage())
                    .apply(options)
                    .into(holder.rightTeamImage);
        } else {
            Glide.with(context).clear(holder.rightTeamImage);
        }


        // Hiding the result with GONE when it is null or empty stops a recycled row from showing
        // an earlier match's result.
        if(match.getResult()!=null && match.getResult().length()>0){
            holder.resultText.setText(match.getResult());
            holder.resultText.setVisibility(View.VISIBLE);
        }
        else{
            holder.resultText.setVisibility(View.GONE);
        }
    }

    @Override
    public UpcomingMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new UpcomingMatchViewHolder((LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_upcoming_match_sample_item, parent, false)));
    }

    @Override
    public int getItemCount() {

        return matches.size();
    }

    /**
     * Static holder so rows keep no reference to the adapter.
     */
    public static class UpcomingMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView venueText;
        public TextView resultText;
        public TextView matchTimeText;
        public TextView leftTeamText;
        public TextView rightTeamText;
        private ImageView leftTeamImage;
        private ImageView rightTeamImage;

        public UpcomingMatchViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.txtTitle);
            resultText = v.findViewById(R.id.txtResult);
            venueText = v.findViewById(R.id.txtVenue);
            matchTimeText = v.findViewById(R.id.txtMatchTime);
            leftTeamText = v.findViewById(R.id.txtLeftSideTeam);
            rightTeamText = v.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = v.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = v.findViewById(R.id.rightSideTeamImg);
        }


    }
}
