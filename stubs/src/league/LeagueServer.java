/*
 * STAND-IN for the league's SOAP web service, which cannot be had here (see README).
 *
 * A JAX-WS endpoint of the program's own interface com.lf.soap.connection.SoapMatchSoap,
 * published as service SoapMatch, port SoapMatchSoap, at the wsdl address of
 * settings/AppSettings.properties. Its league is the folder stubs/data, read with JAXB:
 * matches.xml holds the matches to play, match-<s_id>.xml each match's info. It keeps and
 * prints the game logs and results it receives, and keeps the SOAP action each game log came
 * with; a final result (finished=1) takes the match
 * off the list. Compiled with the tests, outside the program's jar.
 */
package league;

import com.lf.soap.connection.ArrayOfMatch;
import com.lf.soap.connection.ArrayOfStatsParam;
import com.lf.soap.connection.ArrayOfTeam;
import com.lf.soap.connection.ArrayOfTeamResult;
import com.lf.soap.connection.GetMatchInfoResponse;
import com.lf.soap.connection.InsertGameLog;
import com.lf.soap.connection.Match;
import com.lf.soap.connection.MatchInfoDetails;
import com.lf.soap.connection.Player;
import com.lf.soap.connection.PlayerResult;
import com.lf.soap.connection.SetMatchResult;
import com.lf.soap.connection.SoapMatchSoap;
import com.lf.soap.connection.StatsParam;
import com.lf.soap.connection.Team;
import com.lf.soap.connection.TeamResult;
import com.lf.soap.connection.ValuedStatsParam;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.JAXBContext;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

@WebService(endpointInterface = "com.lf.soap.connection.SoapMatchSoap", serviceName = "SoapMatch", portName = "SoapMatchSoap",
            targetNamespace = "http://www.nbsoftware.com/schema/test")
public class LeagueServer implements SoapMatchSoap {

    private final ArrayOfMatch matches;
    private final Map<Integer, GetMatchInfoResponse> matchInfos = new HashMap<Integer, GetMatchInfoResponse>();
    public final List<InsertGameLog> gameLogs = new ArrayList<InsertGameLog>();
    public final List<String> gameLogActions = new ArrayList<String>();
    @Resource
    private WebServiceContext context;
    public final List<SetMatchResult> results = new ArrayList<SetMatchResult>();

    public LeagueServer(File dataDir) throws JAXBException {
        Unmarshaller unmarshaller = JAXBContext.newInstance(ArrayOfMatch.class, GetMatchInfoResponse.class).createUnmarshaller();
        matches = (ArrayOfMatch) unmarshaller.unmarshal(new File(dataDir, "matches.xml"));
        for (Match match : matches.getMatch())
            matchInfos.put(match.getSId(), (GetMatchInfoResponse) unmarshaller.unmarshal(new File(dataDir, "match-" + match.getSId() + ".xml")));
    }

    /** Publishes a server of the league in dataDir at the wsdl address of the settings file; stop() the endpoint to end it */
    public static Endpoint start(File dataDir) throws Exception {
        Properties appSettings = new Properties();
        appSettings.load(new FileInputStream("settings/AppSettings.properties"));
        String address = appSettings.getProperty("wsdl").replace("?wsdl", "");
        Endpoint endpoint = Endpoint.publish(address, new LeagueServer(dataDir));
        System.out.println("League server stand-in listening at " + address);
        return endpoint;
    }

    public static void main(String[] args) throws Exception {
        start(new File("stubs/data"));
    }

    public synchronized ArrayOfMatch getMatchList() {
        return matches;
    }

    public synchronized void getMatchInfo(int sId, Holder<MatchInfoDetails> matchinfo, Holder<ArrayOfTeam> teams, Holder<ArrayOfStatsParam> statsinfo) {
        GetMatchInfoResponse info = matchInfos.get(sId);
        matchinfo.value = info == null ? new MatchInfoDetails() : info.getMatchinfo();
        teams.value = info == null ? new ArrayOfTeam() : info.getTeams();
        statsinfo.value = info == null ? new ArrayOfStatsParam() : info.getStatsinfo();
    }

    public synchronized void insertGameLog(InsertGameLog gameLog) {
        gameLogs.add(gameLog);
        gameLogActions.add(String.valueOf(((Map<?, ?>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS)).get("SOAPAction")));
        String player = "tsq_id " + gameLog.getTsqId();
        String stat = "stat_id " + gameLog.getStatId();
        GetMatchInfoResponse info = matchInfos.get(gameLog.getSId());
        if (info != null) {
            for (Team team : info.getTeams().getTeam())
                for (Player p : team.getSquad().getPlayer())
                    if (p.getTsqId() == gameLog.getTsqId())
                        player = "#" + p.getJersey() + " " + p.getFirstname() + " " + p.getSurname() + " (" + team.getName() + ")";
            for (StatsParam param : info.getStatsinfo().getStatsParam())
                if (param.getId() == gameLog.getStatId())
                    stat = param.getShort();
        }
        System.out.println("game log, match " + gameLog.getSId() + ": " + player + ", " + stat + ", clock "
                + gameLog.getTimeValue() / 60 + ":" + String.format("%02d", gameLog.getTimeValue() % 60));
    }

    public synchronized String setMatchResult(MatchInfoDetails matchinfo, ArrayOfTeamResult teams, ArrayOfStatsParam statsinfo, int finished) {
        SetMatchResult result = new SetMatchResult();
        result.setMatchinfo(matchinfo);
        result.setTeams(teams);
        result.setStatsinfo(statsinfo);
        result.setFinished(finished);
        results.add(result);

        StringBuilder text = new StringBuilder("result of match " + matchinfo.getSId() + (finished == 1 ? " (final" : " (interim") + ", finished=" + finished + ")\n");
        for (TeamResult team : teams.getTeam()) {
            text.append("  ").append(team.getName()).append(", quarters:");
            for (Integer points : team.getQuarters().getQuarter())
                text.append(" ").append(points);
            text.append("\n");
            for (PlayerResult player : team.getSquad().getPlayerResult()) {
                text.append("    #").append(player.getJersey()).append(" ").append(player.getFirstname()).append(" ").append(player.getSurname()).append(":");
                for (ValuedStatsParam value : player.getPlayerstats().getValuedStatsParam())
                    text.append(" ").append(value.getShort()).append("=").append(value.getValue());
                text.append("\n");
            }
        }
        System.out.print(text);

        if (finished == 1)
            matches.getMatch().removeIf(match -> match.getSId() == matchinfo.getSId());
        return "";
    }
}
