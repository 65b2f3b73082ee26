/*
 * One caller-tune entry of a song, a carrier name and a number kept as plain Strings; the Songs
 * tab shows each entry as a two-column row in the song's panel.
 */
package com.EvleRa.cdApp.dataholder;

public class CallerTunesData {
    private String carrier;
    private String number;

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
