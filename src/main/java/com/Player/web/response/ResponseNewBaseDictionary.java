package com.Player.web.response;

/**
 * Reply of the cloud JSON paths (/oss/..., /iot/...): code and the data as JSON.
 */
public class ResponseNewBaseDictionary {
	public int code;
	public Object data;
}
