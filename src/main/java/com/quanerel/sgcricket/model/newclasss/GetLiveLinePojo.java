package com.quanerel.sgcricket.model.newclasss;

/** getLiveLine reply element: JSON text for MainJsonData and MainJsonRuns. */
public class GetLiveLinePojo {
    private String jsondata, jsonruns;

    public String getJsondata() { return jsondata; }
    public String getJsonruns() { return jsonruns; }
}
