package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type, bound to the ArrayOfMatch root element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "match"
})
@XmlRootElement(name = "ArrayOfMatch")
@SuppressWarnings("all") public class ArrayOfMatch {

    // Holds the repeated Match elements. Entries bind to this list only when their name and
    // namespace match exactly. Nothing in this class enforces the required flag, so an empty list
    // writes no Match elements at all.
    @XmlElement(name = "Match", namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected List<Match> match;

    /**
     * Gets the value of the match property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the match property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMatch().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Match }
     * 
     * 
     * @return
     *     The value of the match property.
     */
    public List<Match> getMatch() {
        // The field is null until first use, so the getter never returns null.
        if (match == null) {
            match = new ArrayList<Match>();
        }
        return this.match;
    }

}
