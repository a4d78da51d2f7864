package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfTeam complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTeam", propOrder = {
    "team"
})
@SuppressWarnings("all") public class ArrayOfTeam {

    // Holds the repeated Team elements. Entries bind here only when their name and namespace match
    // exactly. An empty list writes no Team elements even though the element is marked required.
    @XmlElement(name = "Team", namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected List<Team> team;

    /**
     * Gets the value of the team property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the team property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTeam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Team }
     * 
     * 
     * @return
     *     The value of the team property.
     */
    public List<Team> getTeam() {
        // Created on first access so the getter never returns null and additions go straight into
        // this object.
        if (team == null) {
            team = new ArrayList<Team>();
        }
        return this.team;
    }

}
