/*
 * Setters only: Operation picks which settings are read, Request_Type sets the request kind, and
 * Value names the channel. Nothing here reads the fields back.
 */
package com.galtadex.android.webbean;

/**
 * Custom-function request (command 66051) that reads one channel's settings of an Operation.
 */
public class Nord0429ChannelInfoReq {
    private int Operation;
    private int Request_Type;
    private ValueBean Value;

    public void setOperation(int operation) {
        Operation = operation;
    }

    public void setRequest_Type(int request_Type) {
        Request_Type = request_Type;
    }

    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean {
        /**
         * The channel whose settings the device should return.
         */
        private int Channel;

        public void setChannel(int channel) {
            Channel = channel;
        }
    }
}
