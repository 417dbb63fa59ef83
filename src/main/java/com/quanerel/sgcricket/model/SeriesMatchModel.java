/*
 * One fixture of a series as ten strings with getters only. Its keys are all lower case, such as
 * teama and matchid, where MatchResultModel uses teamA and matchId. The home test builds rows with
 * Gson from JSON such as {"title": "Final", "result": "Lions won"}.
 */
package com.quanerel.sgcricket.model;

/** One match of a series from getSeriesMatches. */
public class SeriesMatchModel {
    private String matchid, title, matchtype, venue, matchtime, teama, teamb, teamaimage, teambimage, result;

    public String getMatchid() { return matchid; }
    public String getTitle() { return title; }
    public String getMatchtype() { return matchtype; }
    public String getVenue() { return venue; }
    public String getMatchtime() { return matchtime; }
    public String getTeama() { return teama; }
    public String getTeamb() { return teamb; }
    public String getTeamaimage() { return teamaimage; }
    public String getTeambimage() { return teambimage; }
    public String getResult() { return result; }
}
