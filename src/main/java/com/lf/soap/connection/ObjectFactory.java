package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.lf.soap.connection package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content.
 * 
 */
@XmlRegistry
@SuppressWarnings("all") public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lf.soap.connection
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetMatchInfoResponse }
     * 
     */
    public GetMatchInfoResponse createGetMatchInfoResponse() {
        // Each factory returns a fresh, unpopulated instance. Primitive fields are 0 and object
        // fields are null.
        return new GetMatchInfoResponse();
    }

    /**
     * Create an instance of {@link SetMatchResult }
     * 
     */
    public SetMatchResult createSetMatchResult() {
        return new SetMatchResult();
    }

    /**
     * Create an instance of {@link MatchInfoDetails }
     * 
     */
    public MatchInfoDetails createMatchInfoDetails() {
        return new MatchInfoDetails();
    }

    /**
     * Create an instance of {@link Team }
     * 
     */
    public Team createTeam() {
        return new Team();
    }

    /**
     * Create an instance of {@link ArrayOfTeamResult }
     * 
     */
    public ArrayOfTeamResult createArrayOfTeamResult() {
        // The list inside a new wrapper stays null until its getter is first called; it then
        // starts empty.
        return new ArrayOfTeamResult();
    }

    /**
     * Create an instance of {@link ArrayOfQuarters }
     * 
     */
    public ArrayOfQuarters createArrayOfQuarters() {
        // Its list is not marked required, unlike the other wrappers created here.
        return new ArrayOfQuarters();
    }

    /**
     * Create an instance of {@link Player }
     * 
     */
    public Player createPlayer() {
        return new Player();
    }

    /**
     * Create an instance of {@link ArrayOfMatch }
     * 
     */
    public ArrayOfMatch createArrayOfMatch() {
        return new ArrayOfMatch();
    }

    /**
     * Create an instance of {@link ArrayOfPlayer }
     * 
     */
    public ArrayOfPlayer createArrayOfPlayer() {
        return new ArrayOfPlayer();
    }

    /**
     * Create an instance of {@link PlayerResult }
     * 
     */
    public PlayerResult createPlayerResult() {
        return new PlayerResult();
    }

    /**
     * Create an instance of {@link ArrayOfPlayerResult }
     * 
     */
    public ArrayOfPlayerResult createArrayOfPlayerResult() {
        return new ArrayOfPlayerResult();
    }

    /**
     * Create an instance of {@link ArrayOfValuedStatsParam }
     * 
     */
    public ArrayOfValuedStatsParam createArrayOfValuedStatsParam() {
        return new ArrayOfValuedStatsParam();
    }

    /**
     * Create an instance of {@link GetMatchInfo }
     * 
     */
    public GetMatchInfo createGetMatchInfo() {
        // Creates a new getMatchInfo request whose s_id is 0 until it is set.
        return new GetMatchInfo();
    }

    /**
     * Create an instance of {@link StatsParam }
     * 
     */
    public StatsParam createStatsParam() {
        return new StatsParam();
    }

    /**
     * Create an instance of {@link ArrayOfStatsParam }
     * 
     */
    public ArrayOfStatsParam createArrayOfStatsParam() {
        return new ArrayOfStatsParam();
    }

    /**
     * Create an instance of {@link TeamResult }
     * 
     */
    public TeamResult createTeamResult() {
        return new TeamResult();
    }

    /**
     * Create an instance of {@link ArrayOfTeam }
     * 
     */
    public ArrayOfTeam createArrayOfTeam() {
        return new ArrayOfTeam();
    }

    /**
     * Create an instance of {@link Match }
     * 
     */
    public Match createMatch() {
        return new Match();
    }

    /**
     * Create an instance of {@link SetMatchResultResponse }
     * 
     */
    public SetMatchResultResponse createSetMatchResultResponse() {
        // Its errorstring is null until it is set or read from XML.
        return new SetMatchResultResponse();
    }

    /**
     * Create an instance of {@link ValuedStatsParam }
     * 
     */
    public ValuedStatsParam createValuedStatsParam() {
        return new ValuedStatsParam();
    }

}
