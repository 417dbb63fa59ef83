/*
 * One row per team, with every figure a string, so sorting or summing needs parsing. Example: the
 * home test reads a row as Lions, 3, 2, 1, 0, 4, +0.500, in field order.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

/** getPointsTable reply: one row per team of the series. */
public class PointsTableModel {
    private List<Pointsst> pointsst;

    public List<Pointsst> getPointsst() { return pointsst; }

    public static class Pointsst {
        private String teamName, matches, won, lost, NR, pts, NRR;

        public String getTeamName() { return teamName; }
        public String getMatches() { return matches; }
        public String getWon() { return won; }
        public String getLost() { return lost; }
        public String getNR() { return NR; }
        public String getPts() { return pts; }
        public String getNRR() { return NRR; }
    }
}
