/*
 * Maps the upcoming-matches reply to a success flag and a list of AllMatch rows. Unlike the other
 * reply rows, AllMatch has a setter for each field, so a row's values can be changed after the
 * reply is read.
 */
package com.quanerel.sgcricket.model.newclasss;

import java.util.List;

/** getUpcomingMatches reply. */
public class GetUpcomingMatchesPojo {
    private boolean success;
    private List<AllMatch> allMatch;

    public boolean getSuccess() { return success; }
    public List<AllMatch> getAllMatch() { return allMatch; }

    public static class AllMatch {
        private String title, venue, matchtime, teamA, teamB, result, imageUrl, teamAImage, teamBImage;

        public String getTitle() { return title; }
        /**
         * Gson, as the home test uses it to build rows, sets the private fields directly without
         * calling these setters.
         */
        public void setTitle(String title) { this.title = title; }
        public String getVenue() { return venue; }
        public void setVenue(String venue) { this.venue = venue; }
        public String getMatchtime() { return matchtime; }
        public void setMatchtime(String matchtime) { this.matchtime = matchtime; }
        public String getTeamA() { return teamA; }
        public void setTeamA(String teamA) { this.teamA = teamA; }
        public String getTeamB() { return teamB; }
        public void setTeamB(String teamB) { this.teamB = teamB; }
        public String getResult() { return result; }
        /**
         * The home test binds a row with result "" and then one with "Rain delay" into the same
         * view, and expects the result view to show.
         */
        public void setResult(String result) { this.result = result; }
        /** Prefix of the team image names. */
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getTeamAImage() { return teamAImage; }
        public void setTeamAImage(String teamAImage) { this.teamAImage = teamAImage; }
        public String getTeamBImage() { return teamBImage; }
        public void setTeamBImage(String teamBImage) { this.teamBImage = teamBImage; }
    }
}
