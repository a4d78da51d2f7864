package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfPlayer complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPlayer", propOrder = {
    "player"
})
@SuppressWarnings("all") public class ArrayOfPlayer {

    // Holds the repeated Player elements. Entries bind here only when their name and namespace
    // match exactly. An empty list writes no Player elements, even though the element is marked
    // required.
    @XmlElement(name = "Player", namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected List<Player> player;

    /**
     * Gets the value of the player property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the player property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlayer().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Player }
     * 
     * 
     * @return
     *     The value of the player property.
     */
    public List<Player> getPlayer() {
        // Created on first access so callers can add to it directly; the getter never returns
        // null.
        if (player == null) {
            player = new ArrayList<Player>();
        }
        return this.player;
    }

}
