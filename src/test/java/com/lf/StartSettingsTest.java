package com.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
		saveSettingsInDialog();
		assertEquals(12, main.quarterTime);
		assertEquals("Polski", main.lang);
		assertTrue(closedDialogs.isEmpty());

		startProgram();
		assertEquals("Statystyki meczu", main.shell.getText());
		assertEquals("Widok meczu", find(main.shell, TabFolder.class).get(0).getItem(0).getText());
	}

	@Test
	public void settingsDuringMatchApplyAfterRestart() {
		loadExample();
		saveSettingsInDialog();
		assertEquals(10, main.quarterTime);
		assertEquals("[Can't change settings now]", closedDialogs.toString());
	}
}
