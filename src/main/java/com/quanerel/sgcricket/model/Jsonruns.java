/*
 * Eight string fields read from the text that MainJsonRuns wraps. When a match's jsonruns is the
 * empty string, the home test expects a live card without its rate row.
 */
package com.quanerel.sgcricket.model;

/** Live rates and session figures of a match. */
public class Jsonruns {
    private String rateA, rateB, sessionA, sessionB, sessionOver, fav, runxa, runxb;

    public String getRateA() { return rateA; }
    public String getRateB() { return rateB; }
    public String getSessionA() { return sessionA; }
    public String getSessionB() { return sessionB; }
    public String getSessionOver() { return sessionOver; }
    public String getFav() { return fav; }
    public String getRunxa() { return runxa; }
    public String getRunxb() { return runxb; }
}
