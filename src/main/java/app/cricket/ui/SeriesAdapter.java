/*
 * Lists series by name, with a date range built from each series' start and end dates, each
 * reformatted by formatDate from day-month-year to day and short month name. Any exception while
 * binding is swallowed, leaving that row as it was.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.AllSeriesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    ArrayList<AllSeriesModel> series;

    public SeriesAdapter(Context context, ArrayList<AllSeriesModel> series) {
        this.series = series;
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        try {
            AllSeriesModel model = series.get(position);
            holder.seriesName.setSelected(true);
            holder.seriesName.setText(model.getSeriesname() + "");
            // Each end is formatted on its own, so one bad date does not affect the other.
            holder.dates.setText(formatDate(model.getStartdate()) + " - " + formatDate(model.getEnddate()));
        } catch (Exception e) {

        }
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ac_home_series_adapter, parent, false));
    }

    /**
     * Parses with the first pattern and prints with the second, so 05-03-2023 becomes 05 Mar in an
     * English locale; both use the default locale, which sets the month name. A parse failure
     * prints the stack trace and returns null, which the range text shows as "null".
     */
    public String formatDate(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");
        try {
            String formattedDate = sdf2.format(sdf.parse(inputDate));
            return formattedDate;
        } catch (ParseException exp) {
            exp.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView seriesName;
        public TextView dates;

        public SeriesViewHolder(View view) {
            super(view);
            seriesName = (TextView) view.findViewById(R.id.txtSeriesName);
            dates = (TextView) view.findViewById(R.id.txtFromTo);
        }
    }
}
