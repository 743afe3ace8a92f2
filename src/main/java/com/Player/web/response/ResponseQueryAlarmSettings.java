package com.Player.web.response;

/**
 * Reply of the alarm-settings query (271).
 */
public class ResponseQueryAlarmSettings extends ResponseCommon {
	public ResponseQueryAlarmSettingsBody b;
}
