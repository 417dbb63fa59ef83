/*
 * Holds the live scoreboard of one match, read from the text that MainJsonData wraps. Every field
 * is a String, counts included, so readers parse numbers such as the wicket count in wicketA
 * themselves. A key missing from the text leaves its field null.
 */
package com.quanerel.sgcricket.model;

/**
 * Live state of a match. teamA is the side batting now (wicketA "120/4", oversA "12.3"); oversB is
 * "nonStrikerRuns,strikerRuns|nonStrikerBalls,strikerBalls" and batsman "striker|nonStriker".
 */
public class Jsondata {
    private String title, matchtype, appversion, teamA, teamB, teamABanner, teamBBanner, wicketA, wicketB,
            oversA, oversB, batsman, bowler, last6Balls, totalballs, score, s4, ns4, s6, ns6,
            testTeamA, testTeamB, testTeamARate1, testTeamARate2, testTeamBRate1, testTeamBRate2,
            testdrawRate1, testdrawRate2;

    public String getTitle() { return title; }
    public String getMatchtype() { return matchtype; }
    public String getAppversion() { return appversion; }
    public String getTeamA() { return teamA; }
    public String getTeamB() { return teamB; }
    public String getTeamABanner() { return teamABanner; }
    public String getTeamBBanner() { return teamBBanner; }
    public String getWicketA() { return wicketA; }
    public String getWicketB() { return wicketB; }
    public String getOversA() { return oversA; }
    /**
     * Example: "12,30|10,25" means the non-striker has 12 runs off 10 balls and the striker 30 off
     * 25.
     */
    public String getOversB() { return oversB; }
    /**
     * Its order is the reverse of the pairs in oversB, which put the non-striker first.
     */
    public String getBatsman() { return batsman; }
    public String getBowler() { return bowler; }
    public String getLast6Balls() { return last6Balls; }
    public String getTotalballs() { return totalballs; }
    public String getScore() { return score; }
    public String getS4() { return s4; }
    public String getNs4() { return ns4; }
    public String getS6() { return s6; }
    public String getNs6() { return ns6; }
    public String getTestTeamA() { return testTeamA; }
    public String getTestTeamB() { return testTeamB; }
    public String getTestTeamARate1() { return testTeamARate1; }
    public String getTestTeamARate2() { return testTeamARate2; }
    public String getTestTeamBRate1() { return testTeamBRate1; }
    public String getTestTeamBRate2() { return testTeamBRate2; }
    public String getTestdrawRate1() { return testdrawRate1; }
    public String getTestdrawRate2() { return testdrawRate2; }
}
