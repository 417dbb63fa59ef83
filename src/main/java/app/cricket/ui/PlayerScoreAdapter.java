/*
 * Shows one batting row per player: name, runs, balls, fours, sixes and strike rate. A player
 * marked not out gets an asterisk after the name. Only players with non-blank dismissal text get
 * that text shown and a photo loaded, from the image base given at construction plus the player's
 * image name; all others have the dismissal line hidden and no photo request. Any exception during
 * binding is dropped, leaving the rest of that row as the reused holder last showed it.
 */
package app.cricket.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.bumptech.glide.Glide;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlayerScoreAdapter extends RecyclerView.Adapter<PlayerScoreAdapter.PlayerViewHolder> {

    private ArrayList<GetAllPlayersPojo.Playerslist> players;
    private Context context;
    private String imageBaseUrl;

    public PlayerScoreAdapter(Context context, ArrayList<GetAllPlayersPojo.Playerslist> players, String imageBaseUrl) {
        this.players = players;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        try {
            holder.playerName.setSelected(true);
            GetAllPlayersPojo.Playerslist playerslist = players.get(position);
            // Only the value 1 counts as not out; any other value shows the plain name.
            if (playerslist.getIsnotout() == 1) {
                holder.playerName.setText(playerslist.getPlayerName() + "*");
            } else {
                holder.playerName.setText(playerslist.getPlayerName());
            }

            holder.outBy.setSelected(true);
            // Null or whitespace-only text counts as not dismissed and takes the branch that hides
            // the line.
            if (playerslist.getOutby() != null && playerslist.getOutby().trim().length() > 0) {
                holder.outBy.setText("" + playerslist.getOutby());
                holder.outBy.setVisibility(View.VISIBLE);

                holder.score.setText("" + playerslist.getRuns());
                holder.balls.setText("" + playerslist.getBalls());
                holder.fours.setText("" + playerslist.getFour());
                holder.sixes.setText("" + playerslist.getSix());
                // Strike rate is runs per 100 balls: 45 runs off 30 balls gives 150.0, which the
                // #.# pattern prints as 150, and 11 off 8 gives 137.5. Zero runs skip the division
                // and show the fixed text 0.00.
                if (playerslist.getRuns() != 0) {
                    DecimalFormat df2 = new DecimalFormat("#.#");
                    // Casting the runs first makes the division floating-point, so 11 over 8 is
                    // 1.375 and is not truncated.
                    double sr = (double) playerslist.getRuns() / playerslist.getBalls() * 100;
                    holder.strikeRate.setText(df2.format(sr) + "");
                } else {
                    holder.strikeRate.setText("0.00");
                }

                // TextUtils.isEmpty treats both null and empty names as empty, so either skips the
                // load.
                if (!TextUtils.isEmpty(playerslist.getPlayerImage())) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .centerCrop()
                            .error(R.mipmap.ic_launcher);
                    Glide.with(context)
                            .load(imageBaseUrl + playerslist.getPlayerImage())
                            .apply(options)
                            .into(holder.playerImage);

                }
            } else {
                holder.outBy.setVisibility(View.GONE);
                holder.score.setText("" + playerslist.getRuns());
                holder.balls.setText("" + playerslist.getBalls());
                holder.fours.setText("" + playerslist.getFour());
                holder.sixes.setText("" + playerslist.getSix());
                // Same stats and strike rate rule as the dismissed branch, but no photo is loaded
                // here.
                holder.strikeRate.setText(playerslist.getRuns() != 0
                        ? new DecimalFormat("#.#").format((double) playerslist.getRuns() / playerslist.getBalls() * 100) : "0.00");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_player_sample_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {

        public TextView playerName;
        public TextView score;
        public TextView balls;
        public TextView fours;
        public TextView sixes;
        public TextView strikeRate;
        private ImageView playerImage;
        public TextView outBy;

        /**
         * Finds each row view once per holder, so binding only sets values.
         */
        public PlayerViewHolder(View view) {
            super(view);
            playerName = (TextView) view.findViewById(R.id.txtPlayerName);
            score = (TextView) view.findViewById(R.id.txtPlayerScore);
            balls = (TextView) view.findViewById(R.id.txtPlayerBalls);
            fours = (TextView) view.findViewById(R.id.txtPlayerFours);
            sixes = (TextView) view.findViewById(R.id.txtPlayerSix);
            strikeRate = (TextView) view.findViewById(R.id.txtPlayerSR);
            outBy = (TextView) view.findViewById(R.id.outBy);
            playerImage = view.findViewById(R.id.img_player);

        }
    }
}
