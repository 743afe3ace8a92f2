package com.Player.web.response;

/**
 * Alarm push setting of one device: alarm_state 1 = alarms are pushed to this account.
 */
public class DevAlarmSetting {
	public String dev_id;
	/**
	 * Copied into TAlarmSetInfor.bIfSetAlarm by toTAlarmSetInfor.
	 */
	public int alarm_state;
}
