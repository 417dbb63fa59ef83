/*
 * Maps the odds reply to a success flag and one list holding the rows of both innings. Each row is
 * a dated snapshot of the batting side, overs, score, two session figures and two rates, all kept
 * as strings.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

/** getMatchOdds reply: odds rows of one match, split by isfirstinning ("1" or other). */
public class MatchOddsModel {
    private boolean success;
    /**
     * Holds Matchst odds rows despite its name, so readers separate the innings themselves with
     * getIsfirstinning.
     */
    private List<Matchst> playerslist;

    public boolean getSuccess() { return success; }
    public List<Matchst> getPlayerslist() { return playerslist; }

    public static class Matchst {
        private String isfirstinning, battingteam, overs, score, sessionA, sessionB, mrateA, mrateB, subdate;

        public String getIsfirstinning() { return isfirstinning; }
        public String getBattingteam() { return battingteam; }
        public String getOvers() { return overs; }
        public String getScore() { return score; }
        public String getSessionA() { return sessionA; }
        public String getSessionB() { return sessionB; }
        public String getMrateA() { return mrateA; }
        public String getMrateB() { return mrateB; }
        /** "yyyy-MM-dd HH:mm:ss". */
        public String getSubdate() { return subdate; }
    }
}
