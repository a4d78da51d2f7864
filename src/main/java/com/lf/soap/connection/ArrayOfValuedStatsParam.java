package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfValuedStatsParam complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfValuedStatsParam", propOrder = {
    "valuedStatsParam"
})
@SuppressWarnings("all") public class ArrayOfValuedStatsParam {

    // Holds the repeated ValuedStatsParam elements. Entries bind here only when their name and
    // namespace match exactly. Nothing in this class enforces the required flag, so an empty list
    // writes no elements.
    @XmlElement(name = "ValuedStatsParam", namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected List<ValuedStatsParam> valuedStatsParam;

    /**
     * Gets the value of the valuedStatsParam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the valuedStatsParam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValuedStatsParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ValuedStatsParam }
     * 
     * 
     * @return
     *     The value of the valuedStatsParam property.
     */
    public List<ValuedStatsParam> getValuedStatsParam() {
        // An input without any ValuedStatsParam element leaves the field null until this point, so
        // callers always receive a list.
        if (valuedStatsParam == null) {
            valuedStatsParam = new ArrayList<ValuedStatsParam>();
        }
        return this.valuedStatsParam;
    }

}
