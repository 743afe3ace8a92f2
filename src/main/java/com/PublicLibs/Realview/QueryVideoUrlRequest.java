package com.PublicLibs.Realview;

/**
 * Body of the cloud's clip address query (/oss/file/getevent) for one event.
 */
public class QueryVideoUrlRequest {
    /**
     * The field names are the JSON keys of the request body.
     */
    public String event_id;
    public int url_type;
}
