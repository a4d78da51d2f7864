/*
 * Reloads a match that was autosaved while in progress, restoring the clock time, the current
 * quarter, each player's stat values and play time, and each team's quarter scores on top of what
 * XMLLoad.readMatch gives. open starts the file dialog in the cache folder under the working
 * directory and passes the chosen file to readCachedMatch. readCachedMatch parses the file once,
 * lets the inherited readMatch build the base MatchObject from that same Document, and then fills
 * in the extra fields. An exception at any step gives null.
 */
package com.lf;

import java.io.File;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLLoadCached extends XMLLoad {
	
	/**
	 * XMLLoadCached class. Lets the user choose a match autosaved in cache/ and reads it with its stats, play times, quarters, time and quarter.
	 * Returns null when the user cancels or the file is not a stored match, else a MatchObject instance
	 */
	
	public XMLLoadCached(Shell parent, Locale localization) {
		super(parent, localization);
	}
	
	public Object open() {
		// The cache path is resolved against the current working directory.
		String fileName = chooseFile(resources.getString("Load_stored_match_in_progress"), new File("cache").getAbsolutePath());
		if (fileName == null)
			return null;
		return readCachedMatch(new File(fileName));
	}
	
	public static MatchObject readCachedMatch(File file) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			MatchObject match = readMatch(doc);
			if (match == null)
				return null;
			Element matchinfo = (Element) doc.getElementsByTagName("matchinfo").item(0);
			// time and present_q come from the first matchinfo element. If either is missing,
			// parseInt fails and the whole load returns null.
			match.time = Integer.parseInt(matchinfo.getAttribute("time"));
			match.quarter = Integer.parseInt(matchinfo.getAttribute("present_q"));
			
			match.tabToPlayerStats = new PlayerStats[2][];
			match.tabPlayerPlayTimes = new Integer[2][];
			// The index i is 0-based while the element names are team1 and team2, hence i + 1.
			// Index i matches the team order that readMatch used.
			for (int i = 0; i < 2; i++) {
				Element teamNode = (Element) doc.getElementsByTagName("team" + (i + 1)).item(0);
				NodeList players = teamNode.getElementsByTagName("player");
				match.tabToPlayerStats[i] = new PlayerStats[players.getLength()];
				match.tabPlayerPlayTimes[i] = new Integer[players.getLength()];
				for (int j = 0; j < players.getLength(); j++) {
					// Each PlayerStats wraps the Player at the same position j in the squad
					// readMatch built. This depends on both methods seeing the same player
					// elements in the same order.
					match.tabToPlayerStats[i][j] = new PlayerStats(match.teams.getTeam().get(i).getSquad().getPlayer().get(j));
					// Play time stays 0 for a player with no stat whose short name is min.
					match.tabPlayerPlayTimes[i][j] = 0;
					NodeList values = ((Element) players.item(j)).getElementsByTagName("statparam");
					for (int k = 0; k < values.getLength(); k++) {
						Element value = (Element) values.item(k);
						int parsed = Integer.parseInt(value.getAttribute("value"));
						match.tabToPlayerStats[i][j].statsValues.put(Integer.parseInt(value.getAttribute("id")), parsed);
						// The min stat is written twice. A value of 130 gives both statsValues[id
						// of min] = 130 and tabPlayerPlayTimes[i][j] = 130.
						if (value.getAttribute("short").equals("min"))
							match.tabPlayerPlayTimes[i][j] = parsed;
					}
				}
				NodeList quarters = teamNode.getElementsByTagName("quarter");
				for (int q = 0; q < quarters.getLength(); q++) {
					Element quarter = (Element) quarters.item(q);
					// nbr is 1-based, so quarter nbr 2 is stored at index 1. quarters is not
					// allocated here, so it must already exist with room for every nbr; otherwise
					// the exception ends the load with null.
					match.quarters[i][Integer.parseInt(quarter.getAttribute("nbr")) - 1] = Integer.parseInt(quarter.getAttribute("value"));
				}
			}
			return match;
		} catch (Exception e) {
			return null;
		}
	}
}
