/*
 * Maps the stats reply to a success flag and a list of Entry rows. Each row names a match and has
 * exactly three fixed name and description field pairs, stat1 to stat3, so the number of pages per
 * entry is set by the fields, not by the data.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

/** matchStats reply: up to three named HTML pages per entry. */
public class MatchStatsModel {
    private boolean success;
    private List<Entry> matchst;

    public boolean getSuccess() { return success; }
    public List<Entry> getMatchst() { return matchst; }

    public static class Entry {
        private String matchname, stat1name, stat1descr, stat2name, stat2descr, stat3name, stat3descr;

        public String getMatchname() { return matchname; }
        public String getStat1name() { return stat1name; }
        public String getStat1descr() { return stat1descr; }
        public String getStat2name() { return stat2name; }
        public String getStat2descr() { return stat2descr; }
        public String getStat3name() { return stat3name; }
        public String getStat3descr() { return stat3descr; }
    }
}
