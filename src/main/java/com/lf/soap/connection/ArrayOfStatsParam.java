package com.lf.soap.connection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfStatsParam complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfStatsParam", propOrder = {
    "statsParam"
})
@SuppressWarnings("all") public class ArrayOfStatsParam {

    // Holds the repeated StatsParam elements. Entries bind here only when their name and namespace
    // match exactly. The required flag is not checked here, so an empty list writes no elements.
    @XmlElement(name = "StatsParam", namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected List<StatsParam> statsParam;

    /**
     * Gets the value of the statsParam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the statsParam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStatsParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StatsParam }
     * 
     * 
     * @return
     *     The value of the statsParam property.
     */
    public List<StatsParam> getStatsParam() {
        // The field is null until first use; after that this same list is the one written out.
        if (statsParam == null) {
            statsParam = new ArrayList<StatsParam>();
        }
        return this.statsParam;
    }

}
