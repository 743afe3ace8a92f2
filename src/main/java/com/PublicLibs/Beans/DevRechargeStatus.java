package com.PublicLibs.Beans;

import java.io.Serializable;

/**
 * Data-plan status of 4G devices, one body per device serial number.
 */
public class DevRechargeStatus implements Serializable {

    public boolean success;
    public DevRechargeBody[] data;

    public static class DevRechargeBody implements Serializable {
        /**
         * Results are matched to a device by this serial number; data may hold several bodies.
         */
        public String sn;
        public String serverStartTime;
        public String serverEndTime;
        public String comboName;
        /** 0 not activated, 1 expired, 2 in use, 3 hidden. */
        public int status;
    }
}
