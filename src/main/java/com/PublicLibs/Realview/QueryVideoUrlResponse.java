package com.PublicLibs.Realview;

/**
 * The cloud's answer to a clip address query: playable when file_type is 1 and file_code 6.
 */
public class QueryVideoUrlResponse {
    /**
     * file_url is playable only when file_type and file_code have the values given above.
     */
    public String file_url;
    public int file_type;
    public int file_code;
}
