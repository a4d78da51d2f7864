package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MatchInfoDetails complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MatchInfoDetails", propOrder = {
    "sId"
})
@SuppressWarnings("all") public class MatchInfoDetails {

    // Wraps only s_id. An absent element reads as 0, because the field is a primitive int.
    @XmlElement(name = "s_id", namespace = "http://www.nbsoftware.com/schema/test")
    protected int sId;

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

}
