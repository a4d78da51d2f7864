/*
 * Holds one match's details, teams and stat definitions, together with each player's stat values,
 * each player's play time and each team's quarter scores, and exports them in two forms. toXML
 * builds a DOM tree with the match info, each team's squad with one statparam per stat definition,
 * the team's quarter scores, and a closing legend of the stat definitions. When dialog is 0, toXML
 * also writes that tree to a cache file, after copying any earlier file aside. toSOAP builds team
 * results from the same arrays and sends them to the web service named in the settings file.
 * Callers must fill tabToPlayerStats and tabPlayerPlayTimes, indexed by team and then player,
 * before either export, because neither the constructor nor the exports create them.
 */
package com.lf;

import com.lf.soap.connection.ArrayOfPlayerResult;
import com.lf.soap.connection.ArrayOfQuarters;
import com.lf.soap.connection.ArrayOfStatsParam;
import com.lf.soap.connection.ArrayOfTeam;
import com.lf.soap.connection.ArrayOfTeamResult;
import com.lf.soap.connection.ArrayOfValuedStatsParam;
import com.lf.soap.connection.MatchInfoDetails;
import com.lf.soap.connection.Player;
import com.lf.soap.connection.PlayerResult;
import com.lf.soap.connection.SoapMatch;
import com.lf.soap.connection.StatsParam;
import com.lf.soap.connection.Team;
import com.lf.soap.connection.TeamResult;
import com.lf.soap.connection.ValuedStatsParam;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class MatchObject {
	
	public MatchInfoDetails details;
	public ArrayOfTeam teams;
	public ArrayOfStatsParam statsParams;
	/**
	 * toXML takes its own time parameter, which hides this field inside that method.
	 */
	public int time = 0, quarter = 0;
	
	/**
	 * Rows follow the team order of teams. toXML walks the full length of each row, while toSOAP
	 * walks the squad size, so each row needs at least one entry per squad player.
	 */
	public PlayerStats[][] tabToPlayerStats; // [nbZespolu][nbZawodnika]
	/**
	 * Where minutes are reported, these values are divided by 60 with integer division, so 150
	 * becomes 2.
	 */
	public Integer[][]  tabPlayerPlayTimes; // [nbZespolu][nbZawodnika]
	/**
	 * Two rows, one for each of the first two teams by list position, with eight quarter slots
	 * each; both exports emit all eight slots.
	 */
	public Integer[][] quarters = new Integer[2][8];
	
	/**
	 * Replaced on every toXML call and returned from it.
	 */
	Document doc;
	
	/**
	 * Every quarter slot is set to 0 so that unset quarters print as 0 rather than null; the
	 * player arrays are left null.
	 */
	public MatchObject(MatchInfoDetails mid, ArrayOfTeam aot, ArrayOfStatsParam aosp) {
		details = mid;
		teams = aot;
		statsParams = aosp;
		for(int i=0;i < quarters.length;i++)
			for(int j=0;j < quarters[i].length;j++)
				quarters[i][j] = 0;
	}
	
	/**
	 * dialog selects the behaviour: 0 writes the cache file and reports raw play time, 1 reports
	 * play time divided by 60 and writes nothing, and any other value returns raw play time
	 * without writing. Returns null if building or writing fails.
	 */
	public Document toXML(int dialog, int time, int presQ) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			this.doc = db.newDocument();
			
			// <match>
			Node root = doc.createElement("match");
			
			// <matchinfo>
			
			Node node_matchinfo = doc.createElement("matchinfo");
			NamedNodeMap map_node_matchinfo = node_matchinfo.getAttributes();
			
			Attr attr_s_id = doc.createAttribute("s_id");
			attr_s_id.setValue(this.details.getSId()+"");
			map_node_matchinfo.setNamedItem(attr_s_id);
			
			// time and present_q are written together and left out only when both are 0, so a time
			// of 0 in quarter 2 still writes both.
			if(!(time == 0 && presQ == 0)) {
				Attr attr_time = doc.createAttribute("time");
				attr_time.setValue(time+"");
				map_node_matchinfo.setNamedItem(attr_time);
				
				Attr attr_presQ = doc.createAttribute("present_q");
				attr_presQ.setValue(presQ+"");
				map_node_matchinfo.setNamedItem(attr_presQ);
			}
			
			root.appendChild(node_matchinfo);
			
			// <teams>
			
			Node node_teams = doc.createElement("teams");
			
			// <teamX>
			for(int i=0;i < this.teams.getTeam().size();i++) {
				// Element names are numbered from 1 by list position, giving team1, team2 and so
				// on.
				Node team_node = doc.createElement("team"+(i+1));
				
				NamedNodeMap team_map = team_node.getAttributes();
				
				Attr attr_t_name = doc.createAttribute("name");
				attr_t_name.setValue(this.teams.getTeam().get(i).getName());
				team_map.setNamedItem(attr_t_name);
				
				Attr attr_t_id = doc.createAttribute("id");
				attr_t_id.setValue(this.teams.getTeam().get(i).getId()+"");
				team_map.setNamedItem(attr_t_id);
				
				Attr attr_t_id2 = doc.createAttribute("id2");
				attr_t_id2.setValue(this.teams.getTeam().get(i).getId2()+"");
				team_map.setNamedItem(attr_t_id2);
				
				// <squad>
				if(this.teams.getTeam().get(i).getSquad().getPlayer().size() > 0) {
					// The squad and quarters elements appear only when the team's squad list is
					// non-empty, yet the player rows are taken from tabToPlayerStats, not from
					// that list.
					Node squad_node = doc.createElement("squad");
				
					for(int j=0;j < this.tabToPlayerStats[i].length;j++) {
						
						// <player>
						
						Node player = doc.createElement("player");
						NamedNodeMap player_map = player.getAttributes();
						
						Attr attr_firstname = doc.createAttribute("firstname");
						attr_firstname.setValue(this.tabToPlayerStats[i][j].data.getFirstname());
						player_map.setNamedItem(attr_firstname);
						
						Attr attr_surname = doc.createAttribute("surname");
						attr_surname.setValue(this.tabToPlayerStats[i][j].data.getSurname());
						player_map.setNamedItem(attr_surname);
						
						Attr attr_id_p = doc.createAttribute("id");
						attr_id_p.setValue(this.tabToPlayerStats[i][j].data.getTsqId()+"");
						player_map.setNamedItem(attr_id_p);
						
						Attr attr_jersey = doc.createAttribute("jersey");
						attr_jersey.setValue(this.tabToPlayerStats[i][j].data.getJersey()+"");
						player_map.setNamedItem(attr_jersey);
						
						// <playerstats>
						
						Node node_player_stats = doc.createElement("playerstats");
						
						// <statparam>
						
						for(int sts_idx=0;sts_idx < this.statsParams.getStatsParam().size();sts_idx++) {
							Node stats_node = doc.createElement("statparam");
							NamedNodeMap stats_map = stats_node.getAttributes();
							
							Attr attr_id = doc.createAttribute("id");
							attr_id.setValue(this.statsParams.getStatsParam().get(sts_idx).getId()+"");
							stats_map.setNamedItem(attr_id);
							
							Attr attr_name_s = doc.createAttribute("name");
							attr_name_s.setValue(this.statsParams.getStatsParam().get(sts_idx).getName());
							stats_map.setNamedItem(attr_name_s);
							
							Attr attr_short = doc.createAttribute("short");
							attr_short.setValue(this.statsParams.getStatsParam().get(sts_idx).getShort());
							stats_map.setNamedItem(attr_short);
							
							// czas gry
							if(this.statsParams.getStatsParam().get(sts_idx).getShort().compareTo("min") != 0) {
								// Each stat other than the one with short name min is looked up in
								// the player's map by stat id; a missing key turns into the text
								// null.
								Attr attr_value = doc.createAttribute("value");
								attr_value.setValue(this.tabToPlayerStats[i][j].statsValues.get(this.statsParams.getStatsParam().get(sts_idx).getId())+"");
								stats_map.setNamedItem(attr_value);
							}
							else {
								// The min stat comes from the play-time array instead; with dialog
								// 1 a value of 150 is written as 2.
								Attr attr_value = doc.createAttribute("value");
								if(dialog == 1)
									attr_value.setValue(this.tabPlayerPlayTimes[i][j]/60+"");
								else
									attr_value.setValue(this.tabPlayerPlayTimes[i][j]+"");
								stats_map.setNamedItem(attr_value);
							}
							
							node_player_stats.appendChild(stats_node);
						}
						
						player.appendChild(node_player_stats);
						
						squad_node.appendChild(player);
					}
					
					team_node.appendChild(squad_node);
					
					// <quarters>
					
					Node team_quarters_node = doc.createElement("quarters");
					
					// All eight slots are written, numbered 1 to 8, whether or not that many
					// quarters were played.
					for(int q_idx=0;q_idx<this.quarters[i].length;q_idx++) {
						
						Node quarter_node = doc.createElement("quarter");
						
						NamedNodeMap quarter_map = quarter_node.getAttributes();
						
						Attr attr_quarter_q = doc.createAttribute("nbr");
						attr_quarter_q.setValue((q_idx+1)+"");
						quarter_map.setNamedItem(attr_quarter_q);
						
						Attr attr_quarter_value = doc.createAttribute("value");
						attr_quarter_value.setValue(this.quarters[i][q_idx]+"");
						quarter_map.setNamedItem(attr_quarter_value);
						
						team_quarters_node.appendChild(quarter_node);
					}
					
					team_node.appendChild(team_quarters_node);
				}
				
				node_teams.appendChild(team_node);
			}
			
			root.appendChild(node_teams);
			
			// <statsinfo>
			
			Node node_statsinfo = doc.createElement("statsinfo");
			
			// The stat definitions are repeated once without values, as a legend for the whole
			// document.
			for(int sts_idx=0;sts_idx < this.statsParams.getStatsParam().size();sts_idx++) {
				Node stats_node = doc.createElement("statparam");
				NamedNodeMap stats_map = stats_node.getAttributes();
				
				Attr attr_id = doc.createAttribute("id");
				attr_id.setValue(this.statsParams.getStatsParam().get(sts_idx).getId()+"");
				stats_map.setNamedItem(attr_id);
				
				Attr attr_name_s = doc.createAttribute("name");
				attr_name_s.setValue(this.statsParams.getStatsParam().get(sts_idx).getName());
				stats_map.setNamedItem(attr_name_s);
				
				Attr attr_short = doc.createAttribute("short");
				attr_short.setValue(this.statsParams.getStatsParam().get(sts_idx).getShort());
				stats_map.setNamedItem(attr_short);
				
				node_statsinfo.appendChild(stats_node);
			}
			
			root.appendChild(node_statsinfo);
			
			
			
			doc.appendChild(root);
			
			if(dialog == 0) {
				try {
					// The name joins the SId with every team name, spaces replaced by dots, each
					// name followed by .xml; for SId 7 and teams Red Sox and Blues this gives
					// cache/7.Red.Sox.xmlBlues.xml.
					String filename = "cache/"+this.details.getSId()+".";
					String filename_dest = "cache/copy_"+this.details.getSId()+".";
					for(int i=0;i < this.teams.getTeam().size();i++) {
						filename += this.teams.getTeam().get(i).getName().replace(" ", ".") + ".xml";
						filename_dest += this.teams.getTeam().get(i).getName().replace(" ", ".") + ".xml";
					}
				
					
					
					File sourceStats = new File(filename);
					// An existing cache file is copied character by character to the copy_ name
					// before it is overwritten, so the previous version is kept; both streams use
					// ISO-8859-1, the same charset the file is written in.
					if (sourceStats.exists()) {
						File destinationStats = new File(filename_dest);
						FileReader sourceStatsIn = new FileReader(sourceStats, StandardCharsets.ISO_8859_1);
						FileWriter sourceStatsOut = new FileWriter(destinationStats, StandardCharsets.ISO_8859_1);
						
						int counter;
						
						while ( (counter = sourceStatsIn.read()) != -1) {
							sourceStatsOut.write(counter);
						}
						
						sourceStatsIn.close();
						sourceStatsOut.close();
					}
					
					// The serializer declares ISO-8859-1, the same charset as the PrintWriter, so
					// the declared and actual encodings agree.
					OutputFormat of = new OutputFormat(this.doc);
					of.setEncoding("iso-8859-1");
					
					PrintWriter pw = new PrintWriter(filename, "iso-8859-1");
					XMLSerializer ser = new XMLSerializer(pw, of);
					
					ser.asDOMSerializer();
					ser.serialize(this.doc);
					pw.close();
				} catch (Exception e) {
					e.printStackTrace();
					// A write failure returns null even though the document was built.
					return(null);
				}
				return(this.doc);
			}
			else
				return(this.doc);
		}
		catch(Exception exc) {
			exc.printStackTrace();
			return(null);
		}
	}
	
	/**
	 * s_finished is passed unchanged to setMatchResult. The method returns true only when the
	 * service call completes, and false when a step inside the try fails; errors while building
	 * the team results reach the caller.
	 */
	public boolean toSOAP(int s_finished) {
		// players stats for teams
		ArrayOfTeamResult aotr = new ArrayOfTeamResult();
		
		for(int i=0;i < this.teams.getTeam().size();i++) {
			TeamResult tr = new TeamResult();
			tr.setId(this.teams.getTeam().get(i).getId());
			tr.setId2(this.teams.getTeam().get(i).getId2());
			tr.setName(this.teams.getTeam().get(i).getName());
			
			ArrayOfPlayerResult aopr = new ArrayOfPlayerResult();
			
			if(this.teams.getTeam().get(i).getSquad().getPlayer().size() > 0) {
				// Player identity comes from the squad list, but stat values come from
				// tabToPlayerStats at the same team and player index, so the two are matched only
				// by position.
				for(int j=0;j < this.teams.getTeam().get(i).getSquad().getPlayer().size();j++) {
					PlayerResult pr = new PlayerResult();
					pr.setTsqId(this.teams.getTeam().get(i).getSquad().getPlayer().get(j).getTsqId());
					pr.setFirstname(this.teams.getTeam().get(i).getSquad().getPlayer().get(j).getFirstname());
					pr.setSurname(this.teams.getTeam().get(i).getSquad().getPlayer().get(j).getSurname());
					pr.setJersey(this.teams.getTeam().get(i).getSquad().getPlayer().get(j).getJersey());
					
					ArrayOfValuedStatsParam aovsp = new ArrayOfValuedStatsParam();
					
					for(int sts_idx=0;sts_idx < this.statsParams.getStatsParam().size();sts_idx++) {
						ValuedStatsParam vsp = new ValuedStatsParam();
						vsp.setId(this.statsParams.getStatsParam().get(sts_idx).getId());
						vsp.setName(this.statsParams.getStatsParam().get(sts_idx).getName());
						vsp.setShort(this.statsParams.getStatsParam().get(sts_idx).getShort());
						
						// Play time for min is always sent as the value divided by 60, so 150
						// becomes 2; in toXML that conversion depends on dialog.
						if(this.statsParams.getStatsParam().get(sts_idx).getShort().compareTo("min") != 0)
							vsp.setValue(this.tabToPlayerStats[i][j].statsValues.get(this.statsParams.getStatsParam().get(sts_idx).getId()));
						else
							vsp.setValue(this.tabPlayerPlayTimes[i][j]/60);
							
						aovsp.getValuedStatsParam().add(vsp);
					}
					pr.setPlayerstats(aovsp);
					
					aopr.getPlayerResult().add(pr);
				}
			}
			
			tr.setSquad(aopr);
			
			ArrayOfQuarters aoq = new ArrayOfQuarters();
			// All eight slots are sent, zeros included, in slot order.
			for(int q_idx=0;q_idx < quarters[i].length;q_idx++) {
				aoq.getQuarter().add(quarters[i][q_idx]);
			}
			
			tr.setQuarters(aoq);
			
			aotr.getTeam().add(tr);
		}
		
		
		// The settings path is relative to the working directory, and try-with-resources closes
		// the stream.
		try (FileInputStream settingsIn = new FileInputStream("settings/AppSettings.properties")) {
			Properties appSettings = new Properties();
			
			appSettings.load(settingsIn);
		
			// The service is looked up under a fixed namespace and the local name SoapMatch, which
			// the WSDL at that URL has to define.
			SoapMatch sm =new SoapMatch(new URL(appSettings.getProperty("wsdl", "")), new QName("http://www.nbsoftware.com/schema/test","SoapMatch"));
			sm.getSoapMatchSoap().setMatchResult(this.details, aotr, this.statsParams, s_finished);
			return true;
		}
		catch(Exception exc) {
			exc.printStackTrace();
			return false;
		}
	}
}
