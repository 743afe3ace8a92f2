/*
 * Body of an alarm-settings reply, one DevAlarmSetting per device.
 */
package com.Player.web.response;

public class ResponseQueryAlarmSettingsBody {
	public DevAlarmSetting[] devs;
}
