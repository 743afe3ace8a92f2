package com.PublicLibs.Realview;

/**
 * A device found on the LAN: its UMID, address and model, and whether the account has it already.
 */
public class Nord0429LocalDevBean {
    /**
     * There are no setters: every field is set once, in the constructor.
     */
    private String sDevId;
    private String sIpaddr_1;
    private String sDevModel;
    /**
     * add is true when the account already has this device.
     */
    private boolean add;

    public Nord0429LocalDevBean(String sDevId, String sIpaddr_1, String sDevModel, boolean add) {
        this.sDevId = sDevId;
        this.sIpaddr_1 = sIpaddr_1;
        this.sDevModel = sDevModel;
        this.add = add;
    }

    public String getsDevId() {
        return sDevId;
    }

    public String getsIpaddr_1() {
        return sIpaddr_1;
    }

    public String getsDevModel() {
        return sDevModel;
    }

    public boolean isAdd() {
        return add;
    }
}
