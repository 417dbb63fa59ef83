package com.quanerel.sgcricket.model;

/** The JSON text of a match's jsondata: {"jsondata": {...}}. */
public class MainJsonData {
    private Jsondata jsondata;

    public Jsondata getJsondata() { return jsondata; }
}
