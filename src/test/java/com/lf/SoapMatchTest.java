/*
 * GUI tests of the online path. A LeagueServer endpoint is started from stubs/data, the program
 * downloads a match through the Start menu and records stats, and the tests check the game logs
 * and results the server stores. Dialog answers are queued in dialogActions before the menu event
 * that opens the dialog, because the base class's timer applies them in order. The After method
 * stops the endpoint if one was started.
 */
package com.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lf.soap.connection.Match;
import com.lf.soap.connection.Player;
import com.lf.soap.connection.PlayerResult;
import com.lf.soap.connection.SetMatchResult;
import com.lf.soap.connection.ValuedStatsParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Test;

import league.LeagueServer;

public class SoapMatchTest extends GuiTestBase {
	Endpoint endpoint;
	LeagueServer server;

	/**
	 * Keeps the endpoint so it can be stopped and restarted, and keeps its implementor so tests
	 * can read the calls it recorded.
	 */
	void startServer() throws Exception {
		endpoint = LeagueServer.start(new File("stubs/data"));
		server = (LeagueServer) endpoint.getImplementor();
	}

	@After
	public void stopServer() {
		if (endpoint != null)
			endpoint.stop();
	}

	/** Start → Download match data from Internet: the first match, its last home player unchecked, Accept Squads */
	List<String> download() {
		// Collects the listed matches and then the squad sizes shown, for the caller to compare.
		List<String> seen = new ArrayList<String>();
		dialogActions.add(dialog -> {
			org.eclipse.swt.widgets.List games = find(dialog, org.eclipse.swt.widgets.List.class).get(0);
			seen.addAll(Arrays.asList(games.getItems()));
			// Selecting the first match and firing Selection loads its squads into the dialog's
			// tables.
			games.select(0);
			games.notifyListeners(SWT.Selection, new Event());
			List<Table> squads = find(dialog, Table.class);
			for (Table squad : squads)
				seen.add(squad.getItemCount() + " players");
			// Unchecking the last row of the first table leaves that player out of the accepted
			// squad, so 7 listed players become 6.
			squads.get(0).getItem(squads.get(0).getItemCount() - 1).setChecked(false);
			// Accept Squads is pressed with a MouseDown event, not Selection.
			button(dialog, "Accept Squads").notifyListeners(SWT.MouseDown, new Event());
		});
		// This event opens the download dialog, which the queued action answers.
		menuItem(main.shell, "Download match data from Internet").notifyListeners(SWT.Selection, new Event());
		return seen;
	}

	/**
	 * Returns the value of the stat with that short name, or -1 when the player has none.
	 */
	static int value(PlayerResult player, String stat) {
		for (ValuedStatsParam v : player.getPlayerstats().getValuedStatsParam())
			if (v.getShort().equals(stat))
				return v.getValue();
		return -1;
	}

	@Test
	public void downloadedMatchStartsWithAcceptedSquads() throws Exception {
		startServer();
		startProgram();
		// Two matches are listed; the first shows 7 players in one squad and 6 in the other.
		assertEquals("[Gdansk Sharks - Poznan Lions (2026-12-12 18:00), Lodz Wolves - Wroclaw Hawks (2026-12-13 17:30), 7 players, 6 players]",
				download().toString());
		// A downloaded match sets playMode to 2, while loadExample uses 1 for a loaded file.
		assertEquals(2, main.playMode);
		List<Player> home = main.matchData.teams.getTeam().get(0).getSquad().getPlayer();
		StringBuilder squad = new StringBuilder();
		for (Player p : home)
			squad.append(p.getJersey()).append(' ').append(p.getSurname()).append(", ");
		assertEquals("4 Mazur, 7 Dudek, 9 Krawczyk, 12 Nowicki, 15 Wróbel, 23 Pawlak, ", squad.toString());
		// The unchecked player is missing from both the squad and the table.
		assertEquals(6, main.table[0].getItemCount());
		assertEquals("Gdansk Sharks", main.team1Name.getText());
	}

	@Test
	public void unreachableServerIsReported() {
		// No server is started, so the connection fails.
		startProgram();
		List<String> labels = new ArrayList<String>();
		// The dialog's labels are read before it is closed; matchData stays null afterwards.
		dialogActions.add(dialog -> {
			for (Label label : find(dialog, Label.class))
				labels.add(label.getText());
			dialog.close();
		});
		menuItem(main.shell, "Download match data from Internet").notifyListeners(SWT.Selection, new Event());
		assertTrue(labels.toString(), labels.contains("Server connection failed. Check your WSDL file settings."));
		assertNull(main.matchData);
	}

	@Test
	public void recordedStatIsSentLive() throws Exception {
		startServer();
		startProgram();
		download();
		click(main.table[0], 0, main.fg2, 1);
		// the server goes away once a sender is made: the game log waits for a later round
		StatsSender sender = new StatsSender(main, main.matchData.details.getSId());
		endpoint.stop();
		Thread round = new Thread(sender);
		round.start();
		// TIMED_WAITING means the thread is sleeping between rounds, with the one recorded log
		// still held locally.
		waitFor(() -> round.getState() == Thread.State.TIMED_WAITING);
		assertEquals(1, main.gameLogs.size());
		startServer();
		// the sender started by setTables made its first round already; a second round sends what was recorded
		new Thread(new StatsSender(main, main.matchData.details.getSId())).start();
		waitFor(() -> {
			// Locks on server while reading its lists, which change while the sender runs.
			synchronized (server) {
				return !server.gameLogs.isEmpty() && !server.results.isEmpty()
						&& value(server.results.get(server.results.size() - 1).getTeams().getTeam().get(0).getSquad().getPlayerResult().get(0), "fg2m") == 1;
			}
		});
		// The log is expected to carry match id 201 and clock value 600, since the clock never
		// ran.
		assertEquals(5001 + 1, server.gameLogs.get(0).getTsqId());
		assertEquals(2, server.gameLogs.get(0).getStatId());
		assertEquals(201, server.gameLogs.get(0).getSId());
		assertEquals(600, server.gameLogs.get(0).getTimeValue());
		// The SOAPAction header is recorded as a list holding the quoted action URI.
		assertEquals("[\"http://www.nbsoftware.com/schema/test/insertGameLog\"]", server.gameLogActions.get(0));
	}

	@Test
	public void finishedGameIsSavedToSoap() throws Exception {
		startServer();
		startProgram();
		download();
		click(main.table[1], 1, main.fg3, 1);
		// Putting the match in its last quarter with one second left means starting the clock ends
		// the game.
		main.presentQuarter = main.countQuarters;
		main.presentTime = 1;
		clock().notifyListeners(SWT.Selection, new Event());
		// The button appears once the game has ended.
		waitFor(() -> button(main.shell, "Save Data to SOAP") != null);
		// With the endpoint stopped, the first save cannot be sent and the button stays visible
		// for another try.
		endpoint.stop();
		button(main.shell, "Save Data to SOAP").notifyListeners(SWT.Selection, new Event());
		assertTrue(button(main.shell, "Save Data to SOAP").getVisible()); // not sent: to be saved again
		startServer();
		button(main.shell, "Save Data to SOAP").notifyListeners(SWT.Selection, new Event());

		// The latest stored result comes from the second press.
		SetMatchResult result = server.results.get(server.results.size() - 1);
		assertEquals(1, result.getFinished());
		// Team index 1, player index 1 has jersey 5. The earlier three-pointer gives pts 3, fg3m 1
		// and 3 in that team's first quarter.
		PlayerResult shooter = result.getTeams().getTeam().get(1).getSquad().getPlayerResult().get(1);
		assertEquals(5, shooter.getJersey());
		assertEquals(3, value(shooter, "pts"));
		assertEquals(1, value(shooter, "fg3m"));
		assertEquals(3, (int) result.getTeams().getTeam().get(1).getQuarters().getQuarter().get(0));
		// Match 201 is no longer listed once its finished result is stored, which leaves 202.
		assertEquals(1, server.getMatchList().getMatch().size());
		assertEquals(202, server.getMatchList().getMatch().get(0).getSId());
		assertEquals("[Is the game finished?, Game finished, Save Data to SOAP, Game finished]", closedDialogs.toString());
	}

	@Test
	public void damagedMatchDataHidesSquads() throws Exception {
		startServer();
		// Adds match 299 without teams as the third entry, after the two from stubs/data.
		Match unknown = new Match(); // the stand-in has no teams for it
		unknown.setSId(299);
		server.getMatchList().getMatch().add(unknown);
		startProgram();
		List<String> seen = new ArrayList<String>();
		dialogActions.add(dialog -> {
			org.eclipse.swt.widgets.List games = find(dialog, org.eclipse.swt.widgets.List.class).get(0);
			games.select(0);
			games.notifyListeners(SWT.Selection, new Event());
			// Selecting a good match first and then the damaged one checks that squads already
			// shown are hidden again.
			games.select(2);
			games.notifyListeners(SWT.Selection, new Event());
			seen.add(find(dialog, Label.class).get(0).getText());
			for (Table squad : find(dialog, Table.class))
				seen.add(String.valueOf(squad.getVisible()));
			seen.add(String.valueOf(button(dialog, "Accept Squads").getVisible()));
			dialog.close();
		});
		menuItem(main.shell, "Download match data from Internet").notifyListeners(SWT.Selection, new Event());
		// The damaged match shows a notice and hides both squad tables and the accept button.
		assertEquals("[Downloaded data looks damaged. Check your season settings in the league admin panel., false, false, false]", seen.toString());
		assertNull(main.matchData);
	}
}
