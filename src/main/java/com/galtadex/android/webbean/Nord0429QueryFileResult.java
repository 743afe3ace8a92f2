package com.galtadex.android.webbean;

/**
 * One event of the cloud's event query: its id, alarm type, time range and thumbnail; the alarm
 * type's text is set by the screen that shows it.
 */
public class Nord0429QueryFileResult {
    public String id;
    public int type;
    public String start_time;
    public String end_time;
    public String thumb_url;
    /**
     * Null until the screen that shows the event sets the text for type.
     */
    private String alarmType;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
