/*
 * Maps the players reply to a success flag and a list of batting rows. Inning, the not-out flag,
 * runs and balls are ints, while fours, sixes and team runs stay strings.
 */
package com.quanerel.sgcricket.model.newclasss;

import java.util.List;

/** getAllPlayers reply: batting rows of one match. */
public class GetAllPlayersPojo {
    private boolean success;
    private List<Playerslist> playerslist;

    public boolean getSuccess() { return success; }
    public List<Playerslist> getPlayerslist() { return playerslist; }

    public static class Playerslist {
        /** teamSide is "Team A" or "Team B"; isnotout is 1 for not out. */
        private String teamSide, teamName, teamRuns, playerName, playerImage, outby, four, six;
        private int inning, isnotout, runs, balls;

        public String getTeamSide() { return teamSide; }
        public String getTeamName() { return teamName; }
        public String getTeamRuns() { return teamRuns; }
        public String getPlayerName() { return playerName; }
        public String getPlayerImage() { return playerImage; }
        public String getOutby() { return outby; }
        public String getFour() { return four; }
        public String getSix() { return six; }
        public int getInning() { return inning; }
        public int getIsnotout() { return isnotout; }
        /**
         * The home test expects 10 runs off 20 balls to show a strike rate of 50, that is 10 * 100
         * / 20.
         */
        public int getRuns() { return runs; }
        public int getBalls() { return balls; }
    }
}
