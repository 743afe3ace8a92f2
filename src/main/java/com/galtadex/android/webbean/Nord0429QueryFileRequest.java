package com.galtadex.android.webbean;

/**
 * Body of the cloud's event query (/oss/event/get): a device channel's events in a time range
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class Nord0429QueryFileRequest {
    public int is_url;
    /**
     * Page number and page size of the returned event list.
     */
    public int page_no;
    public int page_size;
    public int channel;
    public int is_user;
    public String uid;
    public String start_time;
    public String end_time;
}
