/*
 * Holds one row of boolean preferences keyed by a string id. CommonSettingAdapter stores it in a
 * table whose columns hold each flag as INTEGER 0 or 1. The getter and setter pairs do no
 * validation, and a new instance starts with every flag false and id null.
 */
package app.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

@Deprecated

public class CommonSetting extends BaseModel {
    /**
     * Primary key of the table, so two settings with equal id map to one row.
     */
    private String id;
    private boolean playDefaultAudio;
    private boolean playblackDefaultAudio;
    private boolean alarmVibration;
    private boolean alarmBell;

    public String getId() {
        return id;
    }

    public boolean isAlarmBell() {
        return alarmBell;
    }

    public boolean isAlarmVibration() {
        return alarmVibration;
    }

    public boolean isPlayDefaultAudio() {
        return playDefaultAudio;
    }

    public boolean isPlayblackDefaultAudio() {
        return playblackDefaultAudio;
    }

    public void setAlarmBell(boolean alarmBell) {
        this.alarmBell = alarmBell;
    }

    public void setAlarmVibration(boolean alarmVibration) {
        this.alarmVibration = alarmVibration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayDefaultAudio(boolean playDefaultAudio) {
        this.playDefaultAudio = playDefaultAudio;
    }

    public void setPlayblackDefaultAudio(boolean playblackDefaultAudio) {
        this.playblackDefaultAudio = playblackDefaultAudio;
    }
}
