/*
 * Wraps one HoldMachine whose six fields are all optional Simple XML attributes; the outer
 * holdMachine field has no annotation.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;

public class HoldMachineContent {

    public HoldMachine holdMachine;

    public static class HoldMachine {
        @Attribute(required = false)
        public String machineId;
        @Attribute(required = false)
        public String username;
        @Attribute(required = false)
        public String effect;
        /**
         * This attribute is a boolean and stays false when absent.
         */
        @Attribute(required = false)
        public boolean isHttpSend;
        /**
         * leftTime and amount stay strings and are not parsed into numbers here.
         */
        @Attribute(required = false)
        public String leftTime;
        @Attribute(required = false)
        public String amount;
    }
}
