/*
 * GUI tests of the match view. Each test loads a match through GuiTestBase, drives the clock
 * button and the two stats tables with synthetic SWT events, and checks table cells, score labels
 * and the arrays in matchData. Dialogs the program opens are closed by the base class's timer, and
 * their titles are checked through closedDialogs. One test also reads the autosave written under
 * cache, and another inspects the XML built by MatchObject.toXML.
 */
package com.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MatchViewTest extends GuiTestBase {
	/**
	 * The autosave file name for the example match, read by
	 * quarterEndStartsNextQuarterAndAutosaves.
	 */
	static final File AUTOSAVE = new File("cache/101.Warsaw.Eagles.xmlCracow.Bears.xml");

	/**
	 * Text of one cell; team is 0 for the first table and 1 for the second.
	 */
	String cell(int team, int row, int column) {
		return main.table[team].getItem(row).getText(column);
	}

	@Test
	public void clockCountsPlayTimeOfPlayersOnCourt() {
		loadExample();
		// The first Selection starts the clock and the second, about 2.6 seconds later, stops it.
		clock().notifyListeners(SWT.Selection, new Event());
		spin(2600);
		clock().notifyListeners(SWT.Selection, new Event());
		int stopped = main.presentTime;
		// The clock counts down from 600, so at least two counted seconds leave presentTime at 598
		// or less.
		assertTrue(stopped <= 598);
		// Players on court gain exactly the elapsed 600 - stopped seconds. Row 5 of the first team
		// and row 6 of the second are expected to stay at 0.
		assertEquals(String.valueOf(600 - stopped), cell(0, 0, main.timeColumnIdx));
		assertEquals(600 - stopped, (int) main.matchData.tabPlayerPlayTimes[1][4]);
		assertEquals("0", cell(0, 5, main.timeColumnIdx));
		assertEquals(0, (int) main.matchData.tabPlayerPlayTimes[1][6]);
		spin(1200);
		// With the clock stopped, a further 1.2 seconds of event handling must not change the
		// time.
		assertEquals(stopped, main.presentTime);

		// Pressing + leaves the time unchanged and brings up a Clock time exceeded dialog.
		button(main.shell, "\\+").notifyListeners(SWT.Selection, new Event());
		assertEquals(stopped, main.presentTime);
		assertEquals("[Clock time exceeded]", closedDialogs.toString());
	}

	@Test
	public void quarterEndStartsNextQuarterAndAutosaves() throws Exception {
		loadExample();
		// With one second left, starting the clock ends the quarter almost at once.
		main.presentTime = 1;
		clock().notifyListeners(SWT.Selection, new Event());
		// The next quarter starts with a reset clock, shown as 10:0 with unpadded seconds.
		waitFor(() -> main.presentQuarter == 2 && clock() != null && clock().getText().equals("10:0"));
		assertEquals("[End of quarter]", closedDialogs.toString());
		// The autosave must already record the new quarter in present_q.
		assertTrue(new String(Files.readAllBytes(AUTOSAVE.toPath())).contains("present_q=\"2\""));
	}

	@Test
	public void madeShotAddsPointsAttemptsAndScore() {
		loadExample();
		// Button 1 (left click) adds one made two-pointer; button 3 (right click) takes one away.
		click(main.table[0], 0, main.fg2, 1);
		assertEquals("2", cell(0, 0, main.pts));
		assertEquals("1", cell(0, 0, main.fg2));
		assertEquals("1", cell(0, 0, main.fg2_a));
		// The two points also reach the first quarter label, the team sum and quarters[0][0].
		assertEquals("2", main.homeQLabels[0].getText());
		assertEquals("2", main.team1PtsSum.getText());
		assertEquals(2, (int) main.matchData.quarters[0][0]);

		// While the stats list includes ft1m, clicking pts does not change it; points come only
		// from the shot columns.
		click(main.table[0], 0, main.pts, 1);
		assertEquals("2", cell(0, 0, main.pts));

		// Taking the shot back removes the made shot, the attempt and both points everywhere.
		click(main.table[0], 0, main.fg2, 3);
		assertEquals("0", cell(0, 0, main.pts));
		assertEquals("0", cell(0, 0, main.fg2));
		assertEquals("0", cell(0, 0, main.fg2_a));
		assertEquals("0", main.team1PtsSum.getText());
		assertEquals(0, (int) main.matchData.quarters[0][0]);
	}

	@Test
	public void pointsColumnStopsAtZero() throws Exception {
		// a league without free throws made: pts is recorded by hand
		File match = File.createTempFile("match", ".xml");
		match.deleteOnExit();
		String example = new String(Files.readAllBytes(new File("example/match.xml").toPath()), StandardCharsets.UTF_8);
		// Removes every self-closing statparam with short ft1m, so pts becomes editable by hand.
		Files.write(match.toPath(), example.replaceAll("<statparam [^>]*short=\"ft1m\"/>", "").getBytes(StandardCharsets.UTF_8));
		startProgram();
		main.matchData = XMLLoad.readMatch(match);
		main.setTables();
		click(main.table[0], 0, main.pts, 1);
		assertEquals("1", main.team1PtsSum.getText());
		// Two right clicks from 1 go to 0 and then stay at 0, never negative, in the cell, the
		// quarter label, the team sum and quarters.
		click(main.table[0], 0, main.pts, 3);
		click(main.table[0], 0, main.pts, 3);
		assertEquals("0", cell(0, 0, main.pts));
		assertEquals("0", main.homeQLabels[0].getText());
		assertEquals("0", main.team1PtsSum.getText());
		assertEquals(0, (int) main.matchData.quarters[0][0]);
	}

	/**
	 * Fires Selection on each item whose text equals text exactly. If nothing matches, nothing
	 * happens.
	 */
	static void choose(Menu menu, String text) {
		for (MenuItem item : menu.getItems())
			if (item.getText().equals(text))
				item.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void teamColumnMenuAddsAndTakesAway() {
		loadExample();
		// A left click on column 1 of the second team's row 2 fills the table menu. Its first
		// item's submenu adds stats and its second takes them away.
		click(main.table[1], 2, 1, 1);
		MenuItem[] plusMinus = main.table[1].getMenu().getItems();
		// Adding a made three also adds one attempt and three points.
		choose(plusMinus[0].getMenu(), "+ 3pt field goals made");
		assertEquals("3", cell(1, 2, main.pts));
		assertEquals("1", cell(1, 2, main.fg3_a));
		assertEquals("3", main.team2PtsSum.getText());
		click(main.table[1], 2, 1, 1);
		choose(plusMinus[1].getMenu(), "- 3pt field goals made");
		assertEquals("0", cell(1, 2, main.fg3));
		assertEquals("0", main.team2PtsSum.getText());
	}

	@Test
	public void foulsAndCourtRules() {
		loadExample();
		TableItem fouler = main.table[0].getItem(1);
		// Reaching foulLimit fouls takes the player off court, colours the row red and shows one
		// Foul limit exceeded notice.
		for (int i = 0; i < main.foulLimit; i++)
			click(main.table[0], 1, main.fouls, 1);
		assertFalse(fouler.getChecked());
		assertEquals(main.shell.getDisplay().getSystemColor(SWT.COLOR_RED), fouler.getBackground());
		assertEquals("[Foul limit exceeded]", closedDialogs.toString());

		// A fouled-out player gets no more stats, so the made shot is ignored.
		click(main.table[0], 1, main.fg2, 1);
		assertEquals("0", cell(0, 1, main.fg2));

		// checkBox sets the check itself, so the program must undo it. Row 1 brings both Player
		// inactive and Foul limit exceeded again; row 5 is accepted, and row 6 would be one player
		// too many on the floor.
		checkBox(main.table[0], 1);
		assertFalse(fouler.getChecked());
		checkBox(main.table[0], 5);
		assertTrue(main.table[0].getItem(5).getChecked());
		checkBox(main.table[0], 6);
		assertFalse(main.table[0].getItem(6).getChecked());
		assertEquals("[Foul limit exceeded, Player inactive, Foul limit exceeded, Too many players on the floor]", closedDialogs.toString());
	}

	/**
	 * Sets the check and sends the Selection event with detail CHECK that a click on the box would
	 * produce.
	 */
	void checkBox(Table table, int row) {
		table.getItem(row).setChecked(true);
		Event e = new Event();
		e.item = table.getItem(row);
		e.detail = SWT.CHECK;
		table.notifyListeners(SWT.Selection, e);
	}

	@Test
	public void substitutionSwapsPlayers() {
		loadExample();
		// A click on column 0 of an on-court row offers bench players. Choosing one swaps the
		// checks of the two rows.
		click(main.table[0], 2, 0, 1);
		choose(main.table[0].getMenu(), "Michał Zieliński");
		assertFalse(main.table[0].getItem(2).getChecked());
		assertTrue(main.table[0].getItem(6).getChecked());
	}

	/**
	 * On the Correct data tab, clicking a cell opens a Text editor inside the table. Focus out
	 * commits the typed value.
	 */
	void correct(int row, int column, String value) {
		click(main.table[0], row, column, 1);
		Text editor = find(main.table[0], Text.class).get(0);
		editor.setText(value);
		editor.notifyListeners(SWT.FocusOut, new Event());
	}

	@Test
	public void correctedValueMovesPointsAndScore() {
		loadExample();
		click(main.table[0], 3, main.fg3, 1);
		// Selecting the second tab turns cell clicks into editing instead of recording.
		find(main.shell, TabFolder.class).get(0).setSelection(1);
		// Raising fg3 from 1 to 3 lifts attempts to 3 and points to 3 × 3 = 9, including the
		// quarter label, the team sum and quarters.
		correct(3, main.fg3, "3");
		assertEquals("9", cell(0, 3, main.pts));
		assertEquals("3", cell(0, 3, main.fg3_a));
		assertEquals("9", main.homeQLabels[0].getText());
		assertEquals("9", main.team1PtsSum.getText());
		assertEquals(9, (int) main.matchData.quarters[0][0]);

		// Non-numeric input brings up a notice, and the previous values stay.
		correct(3, main.fg3, "three");
		assertEquals("3", cell(0, 3, main.fg3));
		assertEquals("9", cell(0, 3, main.pts));
		assertEquals("[Value has to be numeric]", closedDialogs.toString());
	}

	@Test
	public void resultDocumentHoldsValuesMinutesAndQuarters() {
		loadExample();
		// One made free throw for the second team's first player gives pts=1, ft1m=1 and ft1a=1.
		click(main.table[1], 0, main.ft1, 1);
		// 125 seconds of play is expected in the document as min=2, in whole minutes.
		main.matchData.tabPlayerPlayTimes[1][0] = 125;
		// With these arguments, toXML writes no time attribute on matchinfo, as the last assertion
		// checks.
		Document doc = main.matchData.toXML(1, 0, 0);
		// The first player is reached as the first child of the first child of team2.
		Element player = (Element) doc.getElementsByTagName("team2").item(0).getFirstChild().getFirstChild();
		assertEquals("Smith", player.getAttribute("surname"));
		NodeList values = player.getElementsByTagName("statparam");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.getLength(); i++)
			text.append(((Element) values.item(i)).getAttribute("short")).append('=').append(((Element) values.item(i)).getAttribute("value")).append(' ');
		assertEquals("pts=1 fg2m=0 fg2a=0 fg3m=0 fg3a=0 ft1m=1 ft1a=1 f=0 min=2 ", text.toString());
		Element quarter = (Element) ((Element) doc.getElementsByTagName("team2").item(0)).getElementsByTagName("quarter").item(0);
		assertEquals("1", quarter.getAttribute("value"));
		assertFalse(((Element) doc.getElementsByTagName("matchinfo").item(0)).hasAttribute("time"));
	}
}
