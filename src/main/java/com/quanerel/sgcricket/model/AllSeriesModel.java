/*
 * Four string fields with getters only. The home test shows a series with no start date printed as
 * "null - 31 Dec".
 */
package com.quanerel.sgcricket.model;

/** One series from getAllSeries; dates are dd-MM-yyyy. */
public class AllSeriesModel {
    private String seriesid, seriesname, startdate, enddate;

    public String getSeriesid() { return seriesid; }
    public String getSeriesname() { return seriesname; }
    public String getStartdate() { return startdate; }
    public String getEnddate() { return enddate; }
}
