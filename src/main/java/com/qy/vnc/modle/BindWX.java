/*
 * Two-field STATUS and MESSAGE holder with public fields and setters that return this, so setter
 * calls can be chained.
 */
package com.qy.vnc.modle;

public class BindWX {
    public String STATUS;
    public String MESSAGE;

    public String getSTATUS() {
        return STATUS;
    }

    public BindWX setSTATUS(String STATUS) {
        this.STATUS = STATUS;
        return this;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public BindWX setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
        return this;
    }
}
