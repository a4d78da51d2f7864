package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfPlayerResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPlayerResult", propOrder = {
    "playerResult"
})
@SuppressWarnings("all") public class ArrayOfPlayerResult {

    // Holds the repeated PlayerResult elements. Entries bind here only when their name and
    // namespace match exactly. The required flag is not checked here, so an empty list writes
    // nothing.
    @XmlElement(name = "PlayerResult", namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected List<PlayerResult> playerResult;

    /**
     * Gets the value of the playerResult property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the playerResult property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlayerResult().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlayerResult }
     * 
     * 
     * @return
     *     The value of the playerResult property.
     */
    public List<PlayerResult> getPlayerResult() {
        // An input without any PlayerResult element leaves the field null until this point, so the
        // getter always returns a list, possibly empty.
        if (playerResult == null) {
            playerResult = new ArrayList<PlayerResult>();
        }
        return this.playerResult;
    }

}
