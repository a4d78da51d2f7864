package com.lf;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Runs the program's window on the test thread and answers its dialogs from display timers. */
abstract class GuiTestBase {
	/**
	 * The settings file is read once per test class and written back after every test. Tests that
	 * save settings or delete the file therefore do not affect later ones.
	 */
	static final File SETTINGS = new File("settings/AppSettings.properties");
	static final File CACHE = new File("cache");
	static byte[] savedSettings;
	static List<String> cacheBefore;

	final Display display = Display.getDefault();
	GameStatsMain main;
	/** Actions for the next dialogs, in order; a dialog with no action left is closed and its title kept. */
	final LinkedList<Consumer<Shell>> dialogActions = new LinkedList<Consumer<Shell>>();
	final List<String> closedDialogs = new ArrayList<String>();
	private boolean watching;
	private Shell seen;
	private int seenTicks;

	@BeforeClass
	public static void keepSettings() throws Exception {
		savedSettings = Files.readAllBytes(SETTINGS.toPath());
		// The cache folder must exist here, because list() gives null for a missing folder.
		cacheBefore = Arrays.asList(CACHE.list());
	}

	@AfterClass
	public static void clearCache() {
		// Only files that appeared during this class, such as autosaves, are deleted.
		for (File f : CACHE.listFiles())
			if (!cacheBefore.contains(f.getName()))
				f.delete();
	}

	@After
	public void closeWindow() throws Exception {
		Files.write(SETTINGS.toPath(), savedSettings);
		// Stops the dialog watcher from rescheduling itself.
		watching = false;
		// Disposes the main shell as well, so the next startProgram builds a fresh window.
		for (Shell s : display.getShells())
			s.dispose();
	}

	GameStatsMain startProgram() {
		main = new GameStatsMain();
		main.createContents();
		main.shell.open();
		watchDialogs();
		return main;
	}

	/** As the menu item Load match XML file does with the example file */
	GameStatsMain loadExample() {
		startProgram();
		main.matchData = XMLLoad.readMatch(new File("example/match.xml"));
		main.playMode = 1;
		main.setTables();
		return main;
	}

	private void watchDialogs() {
		watching = true;
		// A modal dialog holds the test thread in its own event loop. A display timer still runs
		// inside that loop, so the dialog is answered from here.
		display.timerExec(50, new Runnable() {
			public void run() {
				if (!watching)
					return;
				// Rescheduled before acting, so a dialog opened by an action is answered too.
				display.timerExec(50, this);
				for (Shell s : display.getShells()) {
					// the innermost open dialog is answered first
					if (s != main.shell && s.isVisible() && Arrays.stream(s.getShells()).noneMatch(Shell::isVisible)) {
						// let the dialog finish opening before it is answered
						seenTicks = s == seen ? seenTicks + 1 : 0;
						seen = s;
						if (seenTicks < 3)
							return;
						if (dialogActions.isEmpty()) {
							closedDialogs.add(s.getText());
							s.close();
						} else
							dialogActions.removeFirst().accept(s);
						// At most one dialog is handled per tick.
						return;
					}
				}
			}
		});
	}

	void spin(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Sleeps only when no event was waiting, which avoids a busy loop.
		while (System.currentTimeMillis() < end)
			if (!display.readAndDispatch())
				sleep(5);
	}

	/** Runs the event loop until the condition holds, ten seconds at most */
	void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			spin(100);
		assertTrue(condition.getAsBoolean());
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	void click(Table table, int row, int column, int button) {
		spin(100); // lets new columns get their size
		Rectangle r = table.getItem(row).getBounds(column);
		Event e = new Event();
		// Clicks the cell centre so the table listener can work out the row and column from x and
		// y.
		e.x = r.x + r.width / 2;
		e.y = r.y + r.height / 2;
		e.button = button;
		table.notifyListeners(SWT.MouseDown, e);
	}

	static Button button(Control parent, String text) {
		for (Button b : find(parent, Button.class))
			if (b.getText().matches(text))
				return b;
		return null;
	}

	/** The game clock button, which shows the time as minutes:seconds */
	Button clock() {
		return button(main.shell, "\\d+:\\d+");
	}

	static MenuItem menuItem(Shell shell, String text) {
		// Searches one level below the menu bar. Every top item must carry a menu.
		for (MenuItem top : shell.getMenuBar().getItems())
			for (MenuItem item : top.getMenu().getItems())
				if (item.getText().equals(text))
					return item;
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T extends Control> List<T> find(Control parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(parent))
			found.add((T) parent);
		if (parent instanceof org.eclipse.swt.widgets.Composite)
			for (Control c : ((org.eclipse.swt.widgets.Composite) parent).getChildren())
				found.addAll(find(c, type));
		return found;
	}
}
