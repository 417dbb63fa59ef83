package com.quanerel.sgcricket.model;

/** The JSON text of a match's jsonruns: {"jsonruns": {...}}. */
public class MainJsonRuns {
    private Jsonruns jsonruns;

    public Jsonruns getJsonruns() { return jsonruns; }
}
