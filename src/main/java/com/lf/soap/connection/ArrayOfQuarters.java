package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfQuarters complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfQuarters", propOrder = {
    "quarter"
})
@SuppressWarnings("all") public class ArrayOfQuarters {

    // Each integer becomes its own Quarter element. Unlike the sibling wrappers this element is
    // not marked required, and the list holds boxed Integer values.
    @XmlElement(name = "Quarter", namespace = "http://www.nbsoftware.com/schema/test", type = Integer.class)
    protected List<Integer> quarter;

    /**
     * Gets the value of the quarter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quarter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuarter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     * @return
     *     The value of the quarter property.
     */
    public List<Integer> getQuarter() {
        // Created on first access so an absent or empty quarter list reads as empty rather than
        // null.
        if (quarter == null) {
            quarter = new ArrayList<Integer>();
        }
        return this.quarter;
    }

}
