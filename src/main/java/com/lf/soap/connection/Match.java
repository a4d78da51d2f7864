package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Match complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Match", propOrder = {
    "sId",
    "id",
    "name",
    "date"
})
@SuppressWarnings("all") public class Match {

    // Written first, so propOrder gives the sequence s_id, id, name, date. An absent s_id reads as
    // 0.
    @XmlElement(name = "s_id", namespace = "http://www.nbsoftware.com/schema/test")
    protected int sId;
    // The id is text, kept apart from the numeric s_id. No parsing or format check is done.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String id;
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String name;
    // The date is kept as a raw string and never parsed here. Its format is whatever the XML
    // carries, and it is null when absent.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String date;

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
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        // May return null, because the required flag is not enforced by this class.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

}
