/*
 * Declares the SOAP contract that a JAX-WS runtime turns into a client proxy or endpoint for match
 * data: listing matches, reading one match's details, posting a match result and inserting a game
 * log. Callers get an implementation of this interface from the runtime and invoke its methods.
 * Each call is marshalled through JAXB into the data classes of this package, such as TeamResult,
 * StatsParam and Team, which are all qualified by the same target namespace. The interface itself
 * keeps no state between calls.
 */
package com.lf.soap.connection;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Two binding styles are mixed here. setMatchResult and getMatchInfo are document-wrapped, so
 * their parameters travel inside the SetMatchResult and GetMatchInfo wrapper elements, and their
 * results travel inside the matching response wrappers. getMatchList and insertGameLog use BARE
 * style, so the ArrayOfMatch or InsertGameLog object is itself the message body. getMatchInfo
 * returns nothing directly: the caller passes three Holder objects and, after the call, reads the
 * match details, teams and stats from their value fields. setMatchResult answers with a single
 * string carried as the errorstring element.
 */
@WebService(name = "SoapMatchSoap", targetNamespace = "http://www.nbsoftware.com/schema/test")
public interface SoapMatchSoap {


    /**
     * 
     * @param statsinfo
     * @param finished
     * @param matchinfo
     * @param teams
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "http://www.nbsoftware.com/schema/codeGenDev_v0p1/setMatchResult")
    @WebResult(name = "errorstring", targetNamespace = "http://www.nbsoftware.com/schema/test")
    @RequestWrapper(localName = "setMatchResult", targetNamespace = "http://www.nbsoftware.com/schema/test", className = "com.lf.soap.connection.SetMatchResult")
    @ResponseWrapper(localName = "setMatchResultResponse", targetNamespace = "http://www.nbsoftware.com/schema/test", className = "com.lf.soap.connection.SetMatchResultResponse")
    public String setMatchResult(
        @WebParam(name = "matchinfo", targetNamespace = "http://www.nbsoftware.com/schema/test")
        MatchInfoDetails matchinfo,
        @WebParam(name = "teams", targetNamespace = "http://www.nbsoftware.com/schema/test")
        ArrayOfTeamResult teams,
        @WebParam(name = "statsinfo", targetNamespace = "http://www.nbsoftware.com/schema/test")
        ArrayOfStatsParam statsinfo,
        @WebParam(name = "finished", targetNamespace = "http://www.nbsoftware.com/schema/test")
        int finished);

    /**
     * 
     * @return
     *     returns com.lf.soap.connection.ArrayOfMatch
     */
    @WebMethod(action = "http://www.nbsoftware.com/schema/test/getMatchList")
    @WebResult(name = "ArrayOfMatch", targetNamespace = "http://www.nbsoftware.com/schema/test", partName = "ArrayOfMatch")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public ArrayOfMatch getMatchList();

    /**
     * 
     * @param statsinfo
     * @param sId
     * @param matchinfo
     * @param teams
     */
    @WebMethod(action = "http://www.nbsoftware.com/schema/codeGenDev_v0p1/getMatchInfo")
    @RequestWrapper(localName = "getMatchInfo", targetNamespace = "http://www.nbsoftware.com/schema/test", className = "com.lf.soap.connection.GetMatchInfo")
    @ResponseWrapper(localName = "getMatchInfoResponse", targetNamespace = "http://www.nbsoftware.com/schema/test", className = "com.lf.soap.connection.GetMatchInfoResponse")
    public void getMatchInfo(
        @WebParam(name = "s_id", targetNamespace = "http://www.nbsoftware.com/schema/test")
        int sId,
        @WebParam(name = "matchinfo", targetNamespace = "http://www.nbsoftware.com/schema/test", mode = WebParam.Mode.OUT)
        Holder<MatchInfoDetails> matchinfo,
        @WebParam(name = "teams", targetNamespace = "http://www.nbsoftware.com/schema/test", mode = WebParam.Mode.OUT)
        Holder<ArrayOfTeam> teams,
        @WebParam(name = "statsinfo", targetNamespace = "http://www.nbsoftware.com/schema/test", mode = WebParam.Mode.OUT)
        Holder<ArrayOfStatsParam> statsinfo);

    /**
     * 
     * @param gameLog
     */
    @WebMethod(action = "http://www.nbsoftware.com/schema/test/insertGameLog")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void insertGameLog(
        @WebParam(name = "insertGameLog", targetNamespace = "http://www.nbsoftware.com/schema/test", partName = "insertGameLog")
        InsertGameLog gameLog);

}
