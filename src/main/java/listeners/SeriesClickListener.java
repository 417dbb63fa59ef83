/*
 * A one-method callback for leaving a series; the implementer decides its effect.
 */
package listeners;

public interface SeriesClickListener {
    void onSeriesBack();
}
