/*
 * Holds the reply envelope (Operation, Request_Type, Result) and a Value with five optional
 * blocks. Motion, Human and VideoBlind are LevelBeans that carry an Enable flag and a Level.
 * VideoLose and SmartTrack are SwitchBeans with Enable alone. Because LevelBean extends
 * SwitchBean, code that only toggles Enable can treat all five blocks alike.
 */
package com.galtadex.android.webbean;

/**
 * One channel's alarm settings (Operation 112): a block the device leaves out is not supported;
 * Level is 1-based into R.array.sensor_type. Sent back whole with Request_Type 1 to change them.
 */
public class MultiChannelAlarm {
    private int Operation;
    private int Request_Type;
    /**
     * The device's outcome for this request, read from its answer.
     */
    private int Result;
    private ValueBean Value;

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public int getRequest_Type() {
        return Request_Type;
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

    /**
     * A block absent from the data stays null, so each getter here can return null.
     */
    public static class ValueBean {
        private LevelBean Motion;
        private LevelBean Human;
        private LevelBean VideoBlind;
        private SwitchBean VideoLose;
        private SwitchBean SmartTrack;

        public LevelBean getMotion() {
            return Motion;
        }

        public void setMotion(LevelBean motion) {
            Motion = motion;
        }

        public LevelBean getHuman() {
            return Human;
        }

        public void setHuman(LevelBean human) {
            Human = human;
        }

        public LevelBean getVideoBlind() {
            return VideoBlind;
        }

        public void setVideoBlind(LevelBean videoBlind) {
            VideoBlind = videoBlind;
        }

        public SwitchBean getVideoLose() {
            return VideoLose;
        }

        public void setVideoLose(SwitchBean videoLose) {
            VideoLose = videoLose;
        }

        public SwitchBean getSmartTrack() {
            return SmartTrack;
        }

        public void setSmartTrack(SwitchBean smartTrack) {
            SmartTrack = smartTrack;
        }
    }

    public static class SwitchBean {
        /**
         * An int flag rather than a boolean, kept in the device's numeric form.
         */
        private int Enable;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int enable) {
            Enable = enable;
        }
    }

    public static class LevelBean extends SwitchBean {
        /**
         * Subtract 1 to index R.array.sensor_type, e.g. Level 1 picks the first entry.
         */
        private int Level;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }
    }
}
