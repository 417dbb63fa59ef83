/*
 * Holds one page of finished matches as AllMatch rows, with every value a string. The page bounds
 * are the start and end given to ApiService.getMatchResults, so start 1 and end 10 give the first
 * ten finished matches.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

/** getMatchResults reply: one page of finished matches. */
public class MatchResultModel {
    private List<AllMatch> allMatch;

    public List<AllMatch> getAllMatch() { return allMatch; }

    public static class AllMatch {
        private String matchId, title, matchtype, venue, matchtime, teamA, teamB, result,
                imageUrl, teamAImage, teamBImage;

        public String getMatchId() { return matchId; }
        public String getTitle() { return title; }
        public String getMatchtype() { return matchtype; }
        public String getVenue() { return venue; }
        public String getMatchtime() { return matchtime; }
        public String getTeamA() { return teamA; }
        public String getTeamB() { return teamB; }
        public String getResult() { return result; }
        /** Prefix of the team image names. */
        public String getImageUrl() { return imageUrl; }
        public String getTeamAImage() { return teamAImage; }
        public String getTeamBImage() { return teamBImage; }
    }
}
