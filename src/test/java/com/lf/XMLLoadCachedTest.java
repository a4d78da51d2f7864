/*
 * Checks that an autosaved match read back by XMLLoadCached.readCachedMatch agrees with the live
 * match in time, quarter, squads, quarter scores, play times and every player's stat values. The
 * autosave is written by the changeRecord calls made on the loaded example.
 */
package com.lf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

public class XMLLoadCachedTest extends GuiTestBase {

	@Test
	public void autosavedMatchReadsBackAsRecorded() {
		loadExample();
		main.presentQuarter = 2;
		main.presentTime = 512;
		main.matchData.tabPlayerPlayTimes[0][1] = 75;
		main.matchData.tabPlayerPlayTimes[1][4] = 130;
		TableItem shooter = main.table[0].getItem(3);
		// changeRecord is called directly for a made three by the first team's row 3 and a foul by
		// the second team's row 2.
		main.tablisteners[0].changeRecord(shooter, main.fg3, 1, 1, 3);
		TableItem fouler = main.table[1].getItem(2);
		main.tablisteners[1].changeRecord(fouler, main.fouls, 2, 1, 2);

		MatchObject stored = XMLLoadCached.readCachedMatch(new File("cache/101.Warsaw.Eagles.xmlCracow.Bears.xml"));
		assertEquals(512, stored.time);
		assertEquals(2, stored.quarter);
		assertEquals("Wójcik", stored.teams.getTeam().get(0).getSquad().getPlayer().get(3).getSurname());
		// The min stat's id sits in statsParams two places before timeColumnIdx.
		int minId = main.matchData.statsParams.getStatsParam().get(main.timeColumnIdx - 2).getId();
		for (int t = 0; t < 2; t++) {
			assertArrayEquals(main.matchData.quarters[t], stored.quarters[t]);
			assertArrayEquals(main.matchData.tabPlayerPlayTimes[t], stored.tabPlayerPlayTimes[t]);
			for (int p = 0; p < 7; p++) {
				// The live stats hold no play time under min, while the stored ones do, so it is
				// copied in before comparing.
				main.matchData.tabToPlayerStats[t][p].statsValues.put(minId, main.matchData.tabPlayerPlayTimes[t][p]);
				assertEquals(main.matchData.tabToPlayerStats[t][p].statsValues, stored.tabToPlayerStats[t][p].statsValues);
			}
		}
		assertEquals(3, (int) stored.quarters[0][1]);
		assertEquals(2, (int) stored.tabToPlayerStats[1][2].statsValues.get(8));
	}
}
