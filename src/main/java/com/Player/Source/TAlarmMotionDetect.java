package com.Player.Source;

/**
 * A device's motion-detect alarm setting (player SDK struct): on (1) or off (0), and sensitivity.
 */
public class TAlarmMotionDetect {
    public int bIfEnable;
    public int iLevel;
}
