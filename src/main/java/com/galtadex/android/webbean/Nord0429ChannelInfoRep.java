/*
 * Holds the two fields of a write answer. toString prints both, e.g. Operation 112 and Result 1
 * print as Nord0429ChannelInfoRep{Operation=112, Result=1}.
 */
package com.galtadex.android.webbean;

/**
 * The device's answer to a settings write: Result 1 = stored.
 */
public class Nord0429ChannelInfoRep {
    private int Operation;
    private int Result;

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    @Override
    public String toString() {
        return "Nord0429ChannelInfoRep{Operation=" + Operation + ", Result=" + Result + "}";
    }
}
