package com.Player.Source;

import com.Player.web.response.DevAlarmSetting;

/**
 * A device's alarm setting on the server: bIfSetAlarm 1 = its alarms are pushed to this account.
 */
public class TAlarmSetInfor {
	public String sDevId;
	public int bIfSetAlarm;

	public static TAlarmSetInfor toTAlarmSetInfor(DevAlarmSetting setting) {
		// Copies only the id and alarm state; a null setting throws NullPointerException.
		TAlarmSetInfor info = new TAlarmSetInfor();
		info.sDevId = setting.dev_id;
		info.bIfSetAlarm = setting.alarm_state;
		return info;
	}
}
