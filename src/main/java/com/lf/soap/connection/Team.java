package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Team complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Team">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="squad" type="{http://www.nbsoftware.com/schema/test}ArrayOfPlayer"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="id2" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Team", propOrder = {
    "squad",
    "id",
    "id2",
    "name"
})
public class Team {

    // propOrder fixes the element sequence squad, id, id2, name, which must stay in step with the
    // schema sequence above. required=true only shapes a generated schema; JAXB does not check it
    // unless a schema is set on the marshaller or unmarshaller.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected ArrayOfPlayer squad;
    // Primitive int, so it is always written, and an absent element leaves 0.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test")
    protected int id;
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test")
    protected int id2;
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected String name;

    /**
     * Gets the value of the squad property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfPlayer }
     *     
     */
    public ArrayOfPlayer getSquad() {
        // Returns the stored object itself, so changes to it change this team.
        return squad;
    }

    /**
     * Sets the value of the squad property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfPlayer }
     *     
     */
    public void setSquad(ArrayOfPlayer value) {
        // Accepts null without a check.
        this.squad = value;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the id2 property.
     * 
     */
    public int getId2() {
        return id2;
    }

    /**
     * Sets the value of the id2 property.
     * 
     */
    public void setId2(int value) {
        this.id2 = value;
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

}
