package com.quanerel.sgcricket.model.newclasss;

/**
 * One match from getAllMatches. jsondata and jsonruns are JSON text for MainJsonData and
 * MainJsonRuns, "" when the match is not live; matchdate is dd-MM-yyyy.
 */
public class MultimatchPojo {
    private String matchid, title, matchtype, matchdate, matchtime, teama, teamb, teamaimage, teambimage,
            result, jsondata, jsonruns, adimage, adphone;

    public String getMatchid() { return matchid; }
    public String getTitle() { return title; }
    public String getMatchtype() { return matchtype; }
    public String getMatchdate() { return matchdate; }
    public String getMatchtime() { return matchtime; }
    public String getTeama() { return teama; }
    public String getTeamb() { return teamb; }
    public String getTeamaimage() { return teamaimage; }
    public String getTeambimage() { return teambimage; }
    public String getResult() { return result; }
    public String getJsondata() { return jsondata; }
    public String getJsonruns() { return jsonruns; }
    /** Footer ad image URL and the URL a tap on it opens. */
    public String getAdimage() { return adimage; }
    public String getAdphone() { return adphone; }
}
