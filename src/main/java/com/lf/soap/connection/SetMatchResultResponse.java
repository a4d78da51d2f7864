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
    "errorstring"
})
@XmlRootElement(name = "setMatchResultResponse")
@SuppressWarnings("all") public class SetMatchResultResponse {

    // Response root element setMatchResultResponse, holding a single text value. It is null when
    // the element was absent.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String errorstring;

    /**
     * Gets the value of the errorstring property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorstring() {
        // Callers must handle null here, since the required flag is not enforced by this class.
        return errorstring;
    }

    /**
     * Sets the value of the errorstring property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorstring(String value) {
        this.errorstring = value;
    }

}
