/*
 * Mirrors the plan as nested beans. Value holds a Plan, whose WeekSect list has one entry per
 * weekday. Each weekday holds a Schedule list of slots, and each slot carries a start, an end and
 * four ena_ flags, one per recording kind named after it. Request_Type has only a setter, because
 * it is set for the write. Result is read from the device's answer.
 */
package com.galtadex.android.webbean;

import java.util.List;

/**
 * A channel's recording plan (Operation 107): per weekday (WeekSect, Sunday first) the time slots
 * (seconds since midnight) and which recordings run in each; an ena_ value of -1 is not supported,
 * 1 on, 0 off. Sent back whole with Request_Type 1 to change it.
 */
public class Nord0429VideoPlanInfo {
    private int Operation;
    private int Request_Type;
    /**
     * The device's outcome, present in its answer.
     */
    private int Result;
    private ValueBean Value;

    public int getOperation() {
        return Operation;
    }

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

    public static class ValueBean {
        private PlanBean Plan;

        public PlanBean getPlan() {
            return Plan;
        }

        public void setPlan(PlanBean plan) {
            Plan = plan;
        }

        public static class PlanBean {
            /**
             * Position gives the weekday, e.g. index 0 is Sunday and index 6 Saturday.
             */
            private List<WeekSectBean> WeekSect;

            public List<WeekSectBean> getWeekSect() {
                return WeekSect;
            }

            public void setWeekSect(List<WeekSectBean> weekSect) {
                WeekSect = weekSect;
            }

            public static class WeekSectBean {
                /**
                 * The slots of one weekday; a day may hold several.
                 */
                private List<ScheduleBean> Schedule;

                public List<ScheduleBean> getSchedule() {
                    return Schedule;
                }

                public void setSchedule(List<ScheduleBean> schedule) {
                    Schedule = schedule;
                }

                public static class ScheduleBean {
                    /**
                     * Seconds since midnight, e.g. 08:30 is 8 × 3600 + 30 × 60 = 30600.
                     */
                    private int start_time;
                    /**
                     * Same unit as start_time, e.g. 23:59:59 is 86399.
                     */
                    private int end_time;
                    /**
                     * Ints, not booleans, because three values (-1, 0 and 1) must survive the
                     * round trip back to the device.
                     */
                    private int ena_general;
                    private int ena_inputalarm;
                    private int ena_motion;
                    private int ena_analyalarm;

                    public int getStart_time() {
                        return start_time;
                    }

                    public void setStart_time(int start_time) {
                        this.start_time = start_time;
                    }

                    public int getEnd_time() {
                        return end_time;
                    }

                    public void setEnd_time(int end_time) {
                        this.end_time = end_time;
                    }

                    public int getEna_general() {
                        return ena_general;
                    }

                    public void setEna_general(int ena_general) {
                        this.ena_general = ena_general;
                    }

                    public int getEna_inputalarm() {
                        return ena_inputalarm;
                    }

                    public void setEna_inputalarm(int ena_inputalarm) {
                        this.ena_inputalarm = ena_inputalarm;
                    }

                    public int getEna_motion() {
                        return ena_motion;
                    }

                    public void setEna_motion(int ena_motion) {
                        this.ena_motion = ena_motion;
                    }

                    public int getEna_analyalarm() {
                        return ena_analyalarm;
                    }

                    public void setEna_analyalarm(int ena_analyalarm) {
                        this.ena_analyalarm = ena_analyalarm;
                    }
                }
            }
        }
    }
}
