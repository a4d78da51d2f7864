package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Player complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Player", propOrder = {
    "tsqId",
    "firstname",
    "surname",
    "jersey"
})
@SuppressWarnings("all") public class Player {

    // tsq_id comes first in the fixed order tsq_id, firstname, surname, jersey. An absent value
    // reads as 0.
    @XmlElement(name = "tsq_id", namespace = "http://www.nbsoftware.com/schema/test")
    protected int tsqId;
    // Both name fields are marked required, but nothing here rejects null. A null name is simply
    // not written.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String firstname;
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String surname;
    // The jersey is a primitive int, so a missing jersey cannot be told apart from jersey 0.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test")
    protected int jersey;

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
     * Gets the value of the firstname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * Sets the value of the firstname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstname(String value) {
        this.firstname = value;
    }

    /**
     * Gets the value of the surname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSurname() {
        return surname;
    }

    /**
     * Sets the value of the surname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSurname(String value) {
        this.surname = value;
    }

    /**
     * Gets the value of the jersey property.
     * 
     */
    public int getJersey() {
        return jersey;
    }

    /**
     * Sets the value of the jersey property.
     * 
     */
    public void setJersey(int value) {
        this.jersey = value;
    }

}
