// Stand-in for the native RTC part of the camera SDK: only its debug switch.
package com.stream;

public class SLinkLibRtc {
	public static boolean debug;
}
