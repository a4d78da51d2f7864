/*
 * Shows an SWT open dialog filtered to .xml files and turns the chosen file into a MatchObject
 * with match details, two teams with their squads, and the list of stats parameters. open asks
 * chooseFile for a path, then readMatch(File) parses it with the default DOM builder and hands the
 * Document to readMatch(Document), which walks the match root element. A cancelled dialog, a root
 * other than match, and any parse or number error all end as null, so callers cannot tell these
 * cases apart. The Document overload is package-visible, so XMLLoadCached can reuse it on a
 * document it has already parsed.
 */
package com.lf;

import com.lf.soap.connection.ArrayOfPlayer;
import com.lf.soap.connection.ArrayOfStatsParam;
import com.lf.soap.connection.ArrayOfTeam;
import com.lf.soap.connection.MatchInfoDetails;
import com.lf.soap.connection.Player;
import com.lf.soap.connection.StatsParam;
import com.lf.soap.connection.Team;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLLoad extends Dialog {
	
	/**
	 * XMLLoad class. Lets the user choose a match XML file and reads it.
	 * Returns null when the user cancels or the file is not a match file, else a MatchObject instance
	 */
	
	protected Locale locale;
	/**
	 * Loaded once in the constructor from the ApplicationLangs bundle for the given locale. It
	 * supplies the dialog title and filter label, so a key missing there makes getString throw
	 * MissingResourceException.
	 */
	protected ResourceBundle resources;
	
	public XMLLoad(Shell parent, Locale localization) {
		// Style 0 passes no SWT style bits to the Dialog base.
		super(parent, 0);
		locale = localization;
		resources = ResourceBundle.getBundle("ApplicationLangs", locale);
	}
	
	public Object open() {
		// A null path from chooseFile means the user cancelled.
		String fileName = chooseFile(resources.getString("Load_match_XML_file"), null);
		if (fileName == null)
			return null;
		return readMatch(new File(fileName));
	}
	
	/**
	 * When filterPath is not null, it sets the folder the dialog starts in. Returns the selected
	 * path, or null when cancelled.
	 */
	protected String chooseFile(String title, String filterPath) {
		FileDialog fileDialog = new FileDialog(getParent(), SWT.OPEN);
		fileDialog.setText(title);
		fileDialog.setFilterExtensions(new String[] {"*.xml"});
		fileDialog.setFilterNames(new String[] {resources.getString("Game_data_xml")});
		if (filterPath != null)
			fileDialog.setFilterPath(filterPath);
		return fileDialog.open();
	}
	
	public static MatchObject readMatch(File file) {
		// Parser, I/O and parseInt errors from the Document overload are caught here and reported
		// only as a null result.
		try {
			return readMatch(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Reads the match info, both teams with their squads and the stats parameters of a document written by MatchObject.toXML
	 */
	static MatchObject readMatch(Document doc) {
		Element root = doc.getDocumentElement();
		// Only documents whose root element is named match are read; anything else is rejected
		// before any child is touched.
		if (!root.getNodeName().equals("match"))
			return null;
		
		MatchInfoDetails details = new MatchInfoDetails();
		// Takes the first matchinfo element anywhere under the root. A missing element or a
		// non-numeric s_id throws here rather than returning null.
		details.setSId(Integer.parseInt(((Element) root.getElementsByTagName("matchinfo").item(0)).getAttribute("s_id")));
		
		ArrayOfTeam teams = new ArrayOfTeam();
		// Teams come from team1 and team2 in that order, so list index 0 holds team1 and index 1
		// holds team2. XMLLoadCached relies on this order.
		for (int i = 1; i <= 2; i++) {
			Element teamNode = (Element) root.getElementsByTagName("team" + i).item(0);
			Team team = new Team();
			team.setName(teamNode.getAttribute("name"));
			team.setId(Integer.parseInt(teamNode.getAttribute("id")));
			team.setId2(Integer.parseInt(teamNode.getAttribute("id2")));
			team.setSquad(new ArrayOfPlayer());
			// getElementsByTagName searches all descendants, so every player element inside the
			// team element joins the squad in document order.
			NodeList players = teamNode.getElementsByTagName("player");
			for (int j = 0; j < players.getLength(); j++) {
				Element playerNode = (Element) players.item(j);
				Player player = new Player();
				player.setFirstname(playerNode.getAttribute("firstname"));
				player.setSurname(playerNode.getAttribute("surname"));
				// The player's id attribute is stored as its tsqId.
				player.setTsqId(Integer.parseInt(playerNode.getAttribute("id")));
				player.setJersey(Integer.parseInt(playerNode.getAttribute("jersey")));
				team.getSquad().getPlayer().add(player);
			}
			teams.getTeam().add(team);
		}
		
		ArrayOfStatsParam statsParams = new ArrayOfStatsParam();
		// Only the first statsinfo element is read. Its statparam children keep document order, so
		// three of them become list indexes 0, 1 and 2.
		NodeList params = ((Element) root.getElementsByTagName("statsinfo").item(0)).getElementsByTagName("statparam");
		for (int i = 0; i < params.getLength(); i++) {
			Element paramNode = (Element) params.item(i);
			StatsParam param = new StatsParam();
			param.setId(Integer.parseInt(paramNode.getAttribute("id")));
			param.setName(paramNode.getAttribute("name"));
			param.setShort(paramNode.getAttribute("short"));
			statsParams.getStatsParam().add(param);
		}
		return new MatchObject(details, teams, statsParams);
	}
}
