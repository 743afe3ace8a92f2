package com.galtadex.android.bean;

/**
 * One row of the alarm event list: the event, the channel's name, the alarm type's text, the
 * snapshot address, and whether it is the row being played.
 */
public class Nord0429AlarmBean {

    public static class AlarmInfo {
        public String id;
        public String alarm_time;
    }

    /**
     * alarmInfo is filled by the constructor. getAlarmInfo returns this same object, so changes to
     * it show in the row.
     */
    private final AlarmInfo alarmInfo = new AlarmInfo();
    private final String name;
    private final String alarmType;
    private final String imgUrl;
    /**
     * select starts false and is the only field that changes after construction.
     */
    private boolean select;

    public Nord0429AlarmBean(String id, String alarmTime, String name, String alarmType, String imgUrl) {
        alarmInfo.id = id;
        alarmInfo.alarm_time = alarmTime;
        this.name = name;
        this.alarmType = alarmType;
        this.imgUrl = imgUrl;
    }

    public AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public String getName() {
        return name;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
