/*
 * Checks that loading the example match fills both player tables, both team names and the clock,
 * and that readMatch returns null for files that hold no match.
 */
package com.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class XMLLoadTest extends GuiTestBase {

	@Test
	public void exampleSetsUpBothTablesAndTheClock() {
		loadExample();
		String[] columns = {"On court / Jersey", "Player name", "pts", "fg2m", "fg2a", "fg3m", "fg3a", "ft1m", "ft1a", "f", "sec"};
		// Both tables must carry the same eleven headers and seven rows.
		for (Table table : main.table) {
			assertEquals(columns.length, table.getColumnCount());
			for (int c = 0; c < columns.length; c++)
				assertEquals(columns[c], table.getColumn(c).getText());
			assertEquals(7, table.getItemCount());
			// A row's check box is expected set exactly when its index is below playerActiveQ.
			for (int row = 0; row < 7; row++)
				assertEquals(row < main.playerActiveQ, table.getItem(row).getChecked());
		}
		assertEquals("4", main.table[0].getItem(0).getText(0));
		assertEquals("Adam Nowak", main.table[0].getItem(0).getText(1));
		assertEquals("Warsaw Eagles", main.team1Name.getText());
		assertEquals("Cracow Bears", main.team2Name.getText());
		// 600 pairs with "10:0": 600/60 minutes and 600%60 seconds, with the seconds not
		// zero-padded.
		assertEquals(600, main.presentTime);
		assertEquals("10:0", clock().getText());
	}

	@Test
	public void fileThatIsNotAMatchGivesNull() {
		// One file is XML of another kind and one is not XML at all.
		assertNull(XMLLoad.readMatch(new File("pom.xml")));
		assertNull(XMLLoad.readMatch(new File("README.md")));
	}
}
