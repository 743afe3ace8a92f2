package com.Player.Source;

import java.io.Serializable;

/**
 * A date and time of the player SDK (month 1-12).
 */
public class TDateTime implements Serializable {
    public short iYear;
    public short iMonth;
    public byte iDay;
    public int iHour;
    public int iMinute;
    public int iSecond;
}
