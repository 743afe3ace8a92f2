/*
 * The caller fills both fields through the setters, then toBytes serializes the object into the
 * request body.
 */
package com.PublicLibs.Realview;

import com.google.gson.Gson;

/**
 * Custom-function request (command 66051) for the device's abilities: Operation 109, Request_Type 0.
 */
public class Nord0429ReqDevAbilityLevel {
    private int Operation;
    private int Request_Type;

    public void setOperation(int operation) {
        Operation = operation;
    }

    public void setRequest_Type(int request_Type) {
        Request_Type = request_Type;
    }

    /**
     * Gson reads the fields by name, so renaming them changes the JSON keys.
     */
    public byte[] toBytes() {
        return new Gson().toJson(this).getBytes();
    }
}
