/*
 * Declares the app's GET endpoints for Retrofit, which turns each method into a request on the
 * path in its annotation. A returned Call sends nothing until it is executed or enqueued. The
 * three methods without parameters take no input. The others send each map entry as a query
 * parameter, so callers must put the keys named in the method comments into the map. Example: with
 * 1-based inclusive bounds, start 11 and end 20 ask getMatchResults for the eleventh to twentieth
 * finished matches.
 */
package api;

import com.quanerel.sgcricket.model.AllSeriesModel;
import com.quanerel.sgcricket.model.MatchOddsModel;
import com.quanerel.sgcricket.model.MatchResultModel;
import com.quanerel.sgcricket.model.MatchStatsModel;
import com.quanerel.sgcricket.model.PointsTableModel;
import com.quanerel.sgcricket.model.SeriesMatchModel;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.model.newclasss.GetLiveLinePojo;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;

import java.util.*;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The app's API, relative to BaseFragment.baseURL(). */
public interface ApiService {
    /**
     * Has no parameters, so each call fetches the whole list of matches.
     */
    @GET("getAllMatches")
    Call<ArrayList<MultimatchPojo>> getAllMatches();

    @GET("getAllSeries")
    Call<ArrayList<AllSeriesModel>> getAllSeries();

    @GET("getUpcomingMatches")
    Call<GetUpcomingMatchesPojo> getUpcomingMatches();

    /** MatchId. */
    @GET("getLiveLine")
    Call<ArrayList<GetLiveLinePojo>> getLiveLine(@QueryMap Map<String, Object> params);

    /** MatchId. */
    @GET("getMatchOdds")
    Call<MatchOddsModel> getMatchOdds(@QueryMap Map<String, Object> params);

    /** MatchId. */
    @GET("matchStats")
    Call<MatchStatsModel> matchStats(@QueryMap Map<String, Object> params);

    /** MatchId. */
    @GET("getAllPlayers")
    Call<GetAllPlayersPojo> getAllPlayers(@QueryMap Map<String, Object> params);

    /** start and end, 1-based inclusive positions in the finished matches. */
    @GET("getMatchResults")
    Call<MatchResultModel> getMatchResults(@QueryMap Map<String, String> params);

    /** seriesid. */
    @GET("getPointsTable")
    Call<PointsTableModel> getPointsTable(@QueryMap Map<String, String> params);

    /** seriesid. */
    @GET("getSeriesMatches")
    Call<ArrayList<SeriesMatchModel>> getSeriesMatches(@QueryMap Map<String, String> params);
}
