package com.Player.Source;

import java.io.Serializable;

/**
 * A date and time of the player SDK (month 1-12).
 */
public class TDateTime implements Serializable {
    public int iYear;
    /**
     * Runs 1 for January, unlike the zero-based months of java.util.Calendar.
     */
    public int iMonth;
    public int iDay;
    public int iHour;
    public int iMinute;
    public int iSecond;
}
