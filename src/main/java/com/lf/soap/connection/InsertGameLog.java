package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "statId",
    "tsqId",
    "sId",
    "timeValue"
})
@XmlRootElement(name = "insertGameLog")
@SuppressWarnings("all") public class InsertGameLog {

    // Request root element insertGameLog. All four values are primitive ints that default to 0. A
    // field left unset is therefore sent as 0, which cannot be told apart from a real 0.
    @XmlElement(name = "stat_id", namespace = "http://www.nbsoftware.com/schema/test")
    protected int statId;
    @XmlElement(name = "tsq_id", namespace = "http://www.nbsoftware.com/schema/test")
    protected int tsqId;
    // Written third, after stat_id and tsq_id, because propOrder fixes that sequence.
    @XmlElement(name = "s_id", namespace = "http://www.nbsoftware.com/schema/test")
    protected int sId;
    // The value travels as a plain int; no unit or conversion is applied here.
    @XmlElement(name = "time_value", namespace = "http://www.nbsoftware.com/schema/test")
    protected int timeValue;

    /**
     * Gets the value of the statId property.
     * 
     */
    public int getStatId() {
        return statId;
    }

    /**
     * Sets the value of the statId property.
     * 
     */
    public void setStatId(int value) {
        this.statId = value;
    }

    /**
     * Gets the value of the tsqId property.
     * 
     */
    public int getTsqId() {
        return tsqId;
    }

    /**
     * Sets the value of the tsqId property.
     * 
     */
    public void setTsqId(int value) {
        this.tsqId = value;
    }

    /**
     * Gets the value of the sId property.
     * 
     */
    public int getSId() {
        return sId;
    }

    /**
     * Sets the value of the sId property.
     * 
     */
    public void setSId(int value) {
        this.sId = value;
    }

    /**
     * Gets the value of the timeValue property.
     * 
     */
    public int getTimeValue() {
        return timeValue;
    }

    /**
     * Sets the value of the timeValue property.
     * 
     */
    public void setTimeValue(int value) {
        this.timeValue = value;
    }

}
