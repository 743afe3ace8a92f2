/*
 * Builds a light request: callers set Operation, Request_Type and a ValueBean, then toBytes turns
 * the whole object into Gson JSON bytes. The same class can hold a parsed reply through Result and
 * getValue. Result is an int, so the sent JSON always includes it, as 0 unless it was set.
 */
package com.PublicLibs.Realview;

import com.google.gson.Gson;

/**
 * The video light (Operation 110): Request_Type 0 reads, 1 writes; LightType 0..2 and its brightness.
 */
public class Nord0429DevLight {
    private int Operation;
    private int Request_Type;
    private int Result;
    private ValueBean Value;

    public void setOperation(int operation) {
        Operation = operation;
    }

    public void setRequest_Type(int request_Type) {
        Request_Type = request_Type;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean value) {
        Value = value;
    }

    public byte[] toBytes() {
        // getBytes uses the platform default charset, which is UTF-8 on Android; all the keys here
        // are ASCII.
        return toString().getBytes();
    }

    @Override
    public String toString() {
        // Gson writes the private fields under their own names, so the keys are Operation,
        // Request_Type, Result and Value. A null Value is left out, and a fresh Gson is built on
        // each call.
        return new Gson().toJson(this);
    }

    public static class ValueBean {
        private int LightType;
        private int Bright;

        /**
         * No-argument constructor, so Gson can create the bean when parsing a reply.
         */
        public ValueBean() {
        }

        public ValueBean(int lightType, int bright) {
            LightType = lightType;
            Bright = bright;
        }

        public int getLightType() {
            return LightType;
        }

        public void setLightType(int lightType) {
            LightType = lightType;
        }

        public int getBright() {
            return Bright;
        }

        public void setBright(int bright) {
            Bright = bright;
        }
    }
}
