/*
 * Holds a parsed ability answer: a Result code and a ValueBean of integer feature flags, plus
 * Light_Conf as a list of integers. No method interprets the values; each field has only a getter
 * and a setter. An int flag that was never set reads as 0, the same as a reported "no". ValueBean
 * must stay Serializable too, and Light_Conf needs a serializable list, or serializing the outer
 * object fails.
 */
package com.PublicLibs.Realview;

import java.io.Serializable;
import java.util.List;

/**
 * The device's answer to the ability request (Operation 109): Result 1 and what it supports, 1 = yes.
 */
public class Nord0429DevAbilityLevel implements Serializable {
    private int Result;
    /**
     * Null until set, so callers must check getValue before reading any flag.
     */
    private ValueBean Value;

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

    /**
     * Feature flags of the device, where 1 means supported and 0 means not. Each flag starts at 0
     * until set.
     */
    public static class ValueBean implements Serializable {
        private int Enable_Milti_Alarm;
        private int Enable_Inversion;
        private int Picture_Ctrl;
        private int Lamp_Light;
        /**
         * The one list field; it stays null when never set, unlike the int flags, which default to
         * 0.
         */
        private List<Integer> Light_Conf;
        private int Talk_Local;
        private int Talk_Radio;
        private int Talk_Front_End;

        public int getEnable_Milti_Alarm() {
            return Enable_Milti_Alarm;
        }

        public void setEnable_Milti_Alarm(int enable_Milti_Alarm) {
            Enable_Milti_Alarm = enable_Milti_Alarm;
        }

        public int getEnable_Inversion() {
            return Enable_Inversion;
        }

        public void setEnable_Inversion(int enable_Inversion) {
            Enable_Inversion = enable_Inversion;
        }

        public int getPicture_Ctrl() {
            return Picture_Ctrl;
        }

        public void setPicture_Ctrl(int picture_Ctrl) {
            Picture_Ctrl = picture_Ctrl;
        }

        public int getLamp_Light() {
            return Lamp_Light;
        }

        public void setLamp_Light(int lamp_Light) {
            Lamp_Light = lamp_Light;
        }

        public List<Integer> getLight_Conf() {
            return Light_Conf;
        }

        public void setLight_Conf(List<Integer> light_Conf) {
            Light_Conf = light_Conf;
        }

        public int getTalk_Local() {
            return Talk_Local;
        }

        public void setTalk_Local(int talk_Local) {
            Talk_Local = talk_Local;
        }

        public int getTalk_Radio() {
            return Talk_Radio;
        }

        public void setTalk_Radio(int talk_Radio) {
            Talk_Radio = talk_Radio;
        }

        public int getTalk_Front_End() {
            return Talk_Front_End;
        }

        public void setTalk_Front_End(int talk_Front_End) {
            Talk_Front_End = talk_Front_End;
        }
    }
}
