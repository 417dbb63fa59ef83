/*
 * Lists a standings table, one row per team: name, points, wins, losses, no-results, matches
 * played and net run rate. Each value is joined to an empty string, so whatever type a getter
 * returns is shown as its text, and a null shows as "null".
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.PointsTableModel;

import java.util.ArrayList;

public class PointsTableAdapter extends RecyclerView.Adapter<PointsTableAdapter.PointsViewHolder> {

    ArrayList<PointsTableModel.Pointsst> teams;

    /**
     * Only the list is kept, held as given; the context and image base arguments are not stored.
     */
    public PointsTableAdapter(Context context, ArrayList<PointsTableModel.Pointsst> teams, String imageBaseUrl) {
        this.teams = teams;
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {
        // An exception from any getter or view stops binding at that field and is swallowed, so
        // later fields keep the text the reused holder last showed.
        try {

            // Selecting the name label lets a marquee ellipsis scroll long team names.
            holder.teamName.setSelected(true);
            PointsTableModel.Pointsst team = teams.get(position);
            holder.teamName.setText(team.getTeamName() + "");
            holder.points.setText(team.getPts() + "");
            holder.wins.setText(team.getWon() + "");
            holder.losses.setText(team.getLost() + "");
            holder.noResults.setText(team.getNR() + "");
            holder.played.setText(team.getMatches() + "");
            holder.netRunRate.setText(team.getNRR() + "");
        } catch (Exception e) {

        }
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_adapter_points_table, parent, false));
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public static class PointsViewHolder extends RecyclerView.ViewHolder {

        public TextView teamName;
        public TextView points;
        public TextView wins;
        public TextView losses;
        public TextView noResults;
        public TextView played;
        public TextView netRunRate;

        /**
         * Each column view is found once when the holder is created, so binding only writes text.
         */
        public PointsViewHolder(View view) {
            super(view);
            teamName = (TextView) view.findViewById(R.id.teamName);
            points = (TextView) view.findViewById(R.id.teamPoints);
            wins = (TextView) view.findViewById(R.id.teamWins);
            losses = (TextView) view.findViewById(R.id.teamLoss);
            noResults = (TextView) view.findViewById(R.id.teamNrs);
            played = (TextView) view.findViewById(R.id.teamPlay);
            netRunRate = (TextView) view.findViewById(R.id.teamNRR);
        }
    }
}
