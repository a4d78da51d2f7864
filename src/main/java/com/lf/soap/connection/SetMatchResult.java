package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "matchinfo",
    "teams",
    "statsinfo",
    "finished"
})
@XmlRootElement(name = "setMatchResult")
@SuppressWarnings("all") public class SetMatchResult {

    // Request root element setMatchResult. propOrder writes matchinfo, teams, statsinfo, then
    // finished.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected MatchInfoDetails matchinfo;
    // Uses ArrayOfTeamResult, unlike getMatchInfoResponse, which uses ArrayOfTeam for the same
    // element name.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected ArrayOfTeamResult teams;
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test", required = true)
    protected ArrayOfStatsParam statsinfo;
    // Sent as an int rather than a boolean. It defaults to 0 when never set.
    @XmlElement(namespace = "http://www.nbsoftware.com/schema/test")
    protected int finished;

    /**
     * Gets the value of the matchinfo property.
     * 
     * @return
     *     possible object is
     *     {@link MatchInfoDetails }
     *     
     */
    public MatchInfoDetails getMatchinfo() {
        // Returns null when the element was absent or never set; the required flag is not enforced
        // here.
        return matchinfo;
    }

    /**
     * Sets the value of the matchinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link MatchInfoDetails }
     *     
     */
    public void setMatchinfo(MatchInfoDetails value) {
        this.matchinfo = value;
    }

    /**
     * Gets the value of the teams property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfTeamResult }
     *     
     */
    public ArrayOfTeamResult getTeams() {
        return teams;
    }

    /**
     * Sets the value of the teams property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfTeamResult }
     *     
     */
    public void setTeams(ArrayOfTeamResult value) {
        this.teams = value;
    }

    /**
     * Gets the value of the statsinfo property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfStatsParam }
     *     
     */
    public ArrayOfStatsParam getStatsinfo() {
        return statsinfo;
    }

    /**
     * Sets the value of the statsinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfStatsParam }
     *     
     */
    public void setStatsinfo(ArrayOfStatsParam value) {
        this.statsinfo = value;
    }

    /**
     * Gets the value of the finished property.
     * 
     */
    public int getFinished() {
        // Returns 0 unless set or read from XML.
        return finished;
    }

    /**
     * Sets the value of the finished property.
     * 
     */
    public void setFinished(int value) {
        this.finished = value;
    }

}
