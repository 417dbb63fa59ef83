/*
 * Shows one row per odds entry, copying session values, batting team, match rates, overs and score
 * straight into the row's text views. A time is shown only when the entry's sub-date holds both a
 * space and a colon, cut down to the part between them. The context passed to the constructor is
 * not kept.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.MatchOddsModel;

import java.util.ArrayList;

public class MatchOddsAdapter extends RecyclerView.Adapter<MatchOddsAdapter.OddsViewHolder> {

    /**
     * The caller's list is held, not copied, so changes to it appear once the adapter is notified.
     */
    ArrayList<MatchOddsModel.Matchst> matches;

    public MatchOddsAdapter(Context context, ArrayList<MatchOddsModel.Matchst> matches) {
        this.matches = matches;
    }

    @Override
    public void onBindViewHolder(OddsViewHolder holder, int position) {
        MatchOddsModel.Matchst match = matches.get(position);
        holder.sessionA.setText(match.getSessionA());
        holder.sessionB.setText(match.getSessionB());
        // Selection is what starts a marquee scroll on a TextView set to ellipsize as a marquee.
        holder.battingTeam.setSelected(true);
        holder.battingTeam.setText(match.getBattingteam());
        holder.mrateA.setText(match.getMrateA());
        holder.mrateB.setText(match.getMrateB());
        holder.overs.setText(match.getOvers());
        holder.score.setText(match.getScore());

        // Without a space or colon, indexOf or lastIndexOf would return -1 and substring would
        // throw; this check keeps such entries from reaching it.
        if (match.getSubdate().contains(" ") && match.getSubdate().contains(":")) {
            // Keeps the text from the first space up to, but not including, the last colon, so "X
            // 14:30:00" becomes " 14:30" with a leading space and no seconds; a date without a
            // space or a colon leaves the time as it was, and a colon before the space throws
            // StringIndexOutOfBoundsException.
            String trimmedDate = match.getSubdate().substring(match.getSubdate().indexOf(" "), match.getSubdate().lastIndexOf(":"));
            holder.time.setText(trimmedDate);
        }

    }

    @Override
    public OddsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OddsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_adapter_match_odds, parent, false));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Looks up each row view once when the holder is built, so binding only sets text.
     */
    public static class OddsViewHolder extends RecyclerView.ViewHolder {
        public TextView sessionA;
        public TextView sessionB;
        public TextView battingTeam;
        public TextView mrateA;
        public TextView mrateB;
        public TextView overs;
        public TextView score;
        public TextView time;

        public OddsViewHolder(View view) {
            super(view);
            sessionA = (TextView) view.findViewById(R.id.SessionA);
            sessionB = (TextView) view.findViewById(R.id.SessionB);
            battingTeam = (TextView) view.findViewById(R.id.Battingteam);
            mrateA = (TextView) view.findViewById(R.id.MrateA);
            mrateB = (TextView) view.findViewById(R.id.MrateB);
            overs = (TextView) view.findViewById(R.id.oversions);
            score = (TextView) view.findViewById(R.id.Score);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
