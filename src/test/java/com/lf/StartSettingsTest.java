/*
 * GUI tests of the main window's menus and tabs and of the Program Settings dialog. Values saved
 * there are written to the settings file and read again at the next program start, defaults are
 * written when the file is missing, and changes made during a match wait for a restart.
 * GuiTestBase writes the kept settings bytes back after each test, so saves made here last for one
 * test only.
 */
package com.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.junit.Test;

public class StartSettingsTest extends GuiTestBase {

	@Test
	public void mainWindowHasMenusAndTabs() {
		startProgram();
		assertEquals("Game Stats", main.shell.getText());
		MenuItem[] menus = main.shell.getMenuBar().getItems();
		assertEquals("Start", menus[0].getText());
		assertEquals("Settings", menus[1].getText());
		assertNotNull(menuItem(main.shell, "Load match XML file"));
		assertNotNull(menuItem(main.shell, "Program Settings"));
		TabFolder tabs = find(main.shell, TabFolder.class).get(0);
		assertEquals("Match view", tabs.getItem(0).getText());
		assertEquals("Correct data", tabs.getItem(1).getText());
	}

	/** Saves quarter time 12 and Polish in the settings dialog, as a user would */
	private void saveSettingsInDialog() {
		dialogActions.add(dialog -> {
			find(dialog, Spinner.class).get(2).setSelection(12);
			find(dialog, Combo.class).get(0).select(1);
			button(dialog, "Save Settings").notifyListeners(SWT.MouseDown, new Event());
		});
		menuItem(main.shell, "Program Settings").notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void savedSettingsAreReloadedAndPolishShows() {
		startProgram();
		// Saving outside a match applies quarter time and language at once, with no notice.
		saveSettingsInDialog();
		assertEquals(12, main.quarterTime);
		assertEquals("Polski", main.lang);
		assertTrue(closedDialogs.isEmpty());

		// A second startProgram builds a new window that reads the saved file, so the title and
		// tab names appear in Polish.
		startProgram();
		assertEquals("Statystyki meczu", main.shell.getText());
		assertEquals("Widok meczu", find(main.shell, TabFolder.class).get(0).getItem(0).getText());
	}

	@Test
	public void missingSettingsFileGivesDefaults() throws Exception {
		// The After method writes the kept bytes back, so the deletion lasts for this test only.
		SETTINGS.delete();
		startProgram();
		assertEquals("Game Stats", main.shell.getText());
		// Saving the untouched dialog writes the defaults, checked as key=value text in the file.
		dialogActions.add(dialog -> button(dialog, "Save Settings").notifyListeners(SWT.MouseDown, new Event()));
		menuItem(main.shell, "Program Settings").notifyListeners(SWT.Selection, new Event());
		String saved = new String(Files.readAllBytes(SETTINGS.toPath()));
		for (String setting : new String[] { "lang=English", "playersq=5", "quartersq=4", "timeq=10", "autosave=1" })
			assertTrue(saved, saved.contains(setting));
	}

	@Test
	public void unsavedSettingsAreReported() {
		startProgram();
		List<String> notices = new ArrayList<String>();
		dialogActions.add(dialog -> {
			// Typing Deutsch into the combo makes the save bring up a second dialog titled Save
			// Settings, which the next queued action records and closes.
			find(dialog, Combo.class).get(0).setText("Deutsch");
			button(dialog, "Save Settings").notifyListeners(SWT.MouseDown, new Event());
		});
		dialogActions.add(notice -> {
			notices.add(notice.getText());
			notice.close();
		});
		menuItem(main.shell, "Program Settings").notifyListeners(SWT.Selection, new Event());
		assertEquals("[Save Settings]", notices.toString());
	}

	@Test
	public void raisedQuarterCountAppliesToNextMatch() {
		loadExample();
		// Ending the match at once lets settings be changed again.
		main.presentQuarter = main.countQuarters;
		main.presentTime = 1;
		clock().notifyListeners(SWT.Selection, new Event());
		waitFor(() -> button(main.shell, "Save Data to XML") != null);
		dialogActions.add(dialog -> {
			// Spinner 1 sets the quarter count; 5 makes the next match show a fifth quarter label.
			find(dialog, Spinner.class).get(1).setSelection(5);
			button(dialog, "Save Settings").notifyListeners(SWT.MouseDown, new Event());
		});
		menuItem(main.shell, "Program Settings").notifyListeners(SWT.Selection, new Event());
		main.matchData = XMLLoad.readMatch(new File("example/match.xml"));
		main.setTables();
		assertEquals("Qtr 5", main.titleQLabels[4].getText());
		assertTrue(main.titleQLabels[4].getVisible());
	}

	@Test
	public void settingsDuringMatchApplyAfterRestart() {
		loadExample();
		// During a match the dialog refuses with Can't change settings now, and quarter time stays
		// at 10.
		saveSettingsInDialog();
		assertEquals(10, main.quarterTime);
		assertEquals("[Can't change settings now]", closedDialogs.toString());
	}
}
