/*
 * Carries no fields; its only member is the empty nested camera type.
 */
package com.Player.web.request;

public class RequestGetDeviceCloudStorageBody {
	public static class camera {
	}
}
