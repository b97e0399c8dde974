/*
 * Metered air-conditioner model: five double readings (voltage, current, kw, coeff, ttpower) added
 * to every AirType5Device field. Its constructor runs after the parent's, so setType(10) replaces
 * the 5 that the parent has just set.
 */
package com.prirolia.protocol.object.device;

/**
 * Air conditioner with metering, type 10 ("A"). The fields of AirType5Device plus the meter
 * readings; the LAN payload is 0x1C bytes.
 */
public class AirTypeADevice extends AirType5Device {

    private double voltage;
    private double current;
    private double kw;
    private double coeff;
    private double ttpower;

    /**
     * The parent constructor has already set type to 5; this overwrites it, so a newly built
     * instance reports 10.
     */
    public AirTypeADevice() {
        setType(10);
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public double getKw() {
        return kw;
    }

    public void setKw(double kw) {
        this.kw = kw;
    }

    public double getCoeff() {
        return coeff;
    }

    public void setCoeff(double coeff) {
        this.coeff = coeff;
    }

    public double getTtpower() {
        return ttpower;
    }

    public void setTtpower(double ttpower) {
        this.ttpower = ttpower;
    }

    @Override
    public String toString() {
        // The parent's whole string is nested inside, giving AirTypeADevice{voltage=...,
        // AirType5Device{...}}, and the type shown inside is 10.
        return "AirTypeADevice{" +
                "voltage=" + voltage +
                ", current=" + current +
                ", kw=" + kw +
                ", coeff=" + coeff +
                ", ttpower=" + ttpower +
                ", " + super.toString() +
                '}';
    }
}
