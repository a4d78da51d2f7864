/*
 * An SWT desktop window for recording live match statistics for two teams, with quarters,
 * overtime, fouls and shot counts. The menus load a match into matchData from an XML file, a SOAP
 * download or a stored match in progress, and each load ends in setTables. setTables rebuilds one
 * check-box table per team, with a row per player and a column per stat parameter, plus the
 * quarter score labels and a game clock that Display.timerExec ticks once a second. createContents
 * must run first, because setTables and every listener work on the widgets and fields it creates.
 * The match tab and the correction tab share one set of widgets, which is moved between them, and
 * the fields presentTime, presentQuarter and workingMode carry the clock state between the
 * handlers. When the game ends, saveAs writes the match to an XML file or sends it through toSOAP.
 */
package com.lf;

import com.lf.soap.connection.InsertGameLog;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Document;

public class GameStatsMain
{
	/**
	 * One table per team: index 0 is the first team in matchData.teams and index 1 the second,
	 * matching the first index of tabToPlayerStats and tabPlayerPlayTimes.
	 */
	public Table[] table = new Table[2];
	/**
	 * MouseDown listeners used on the match tab; the tab Show handlers swap them with the
	 * correction listeners below.
	 */
	public Tablistener[] tablisteners = new Tablistener[2];
	public TablistenerCorrect[] tablistenerscorrect = new TablistenerCorrect[2];
	
	private Button ClockBtn;
	/**
	 * Guards against adding a second ClockBtn selection listener when setTables runs again for a
	 * new match.
	 */
	private boolean isClockBtnListenerCreated = false;
	private Button SaveBtn;
	/**
	 * Clock tick, created in setTables; while the clock runs it reschedules itself every 1000 ms.
	 */
	private Runnable timer;
	
	private TabFolder MainTabFolder;
	
	/**
	 * Each tab has a clock strip composite and a table composite, but the actual controls are
	 * reparented into whichever tab is being shown.
	 */
	private Composite WorkTabComposite;
	private Composite ClockComposite;
	private Composite TableComposite;
	
	private Composite CorrectTabComposite;
	private Composite ClockCompositeCorrect;
	private Composite TableCompositeCorrect;
	
	protected Shell shell;
	protected MatchObject matchData;
	
	/**
	 * 1 from setTables until the user declines more overtime; while it is 1, new settings are not
	 * reloaded.
	 */
	int isMatchPlay = 0;
	/**
	 * While 1, the tab Show handlers do not attach the table MouseDown listeners; setTables sets
	 * it to 0 and saveAs sets it back to 1.
	 */
	int isInsertBlocked = 1;
	
	String wsdlAddress;
	/**
	 * Defaults that loadSettings overwrites: the most players checked as on court at once, the
	 * quarter count, quarter and overtime lengths in minutes, the foul limit and the table font
	 * size in points.
	 */
	int playerActiveQ = 5;
	int countQuarters = 4;
	int quarterTime = 10;
	int overtimeTime = 5;
	int foulLimit = 5;
	int autosave = 1;
	int font_pkt = 11;
	String lang = "English";
	
	/**
	 * 1 for a match from a file or the cache, 2 for one downloaded over SOAP; it decides whether
	 * the sender thread starts and how saveAs stores the result.
	 */
	int playMode = 0;
	/**
	 * 1-based; a value above countQuarters means an overtime period.
	 */
	int presentQuarter = 0;
	/**
	 * Seconds left in the current period.
	 */
	int presentTime;
	/**
	 * Table column of the "min" parameter; 0 means none was found, since columns 0 and 1 hold the
	 * jersey and the name.
	 */
	int timeColumnIdx = 0;
	/**
	 * 1 while the clock is running, 2 while it is stopped.
	 */
	int workingMode = 0;
	int correctMode = 0;
	
	/**
	 * Sized to 2 * countQuarters in setTables, so the slots after the regular quarters are
	 * available for overtime periods.
	 */
	Label[] titleQLabels;
	Label[] homeQLabels;
	Label[] awayQLabels;
	Label team1Name;
	Label team2Name;
	Label team1PtsSum;
	Label team2PtsSum;
	
	/**
	 * Table column indices of the shot, point and foul parameters, each 2 + the parameter's
	 * position in statsParams; they stay 0 until a parameter with the matching short name is
	 * found.
	 */
	int fg2 = 0;
	int fg2_a = 0;
	int fg3 = 0;
	int fg3_a = 0;
	int ft1 = 0;
	int ft1_a = 0;
	int pts = 0;
	int fouls = 0;
	
	/**
	 * Starts at 1 and is never set back to 1 within this class.
	 */
	int ptsEnabled = 1;
	
	private Locale locale;
	private ResourceBundle resources;
	
	public List<InsertGameLog> gameLogs = new ArrayList<InsertGameLog>();
	/**
	 * Holds a StatsSender for the loaded match; setTables creates a new one on every load but
	 * starts it only in playMode 2.
	 */
	public Thread applicationThread;

	/**
	 * Launch the application.
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			// open() blocks in the event loop until the shell is disposed; any exception from
			// building the window is only printed.
			GameStatsMain window = new GameStatsMain();
			window.open();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only when the user answers yes to the confirmation question.
	 */
	public boolean canHandleShellCloseEvent()
	{
		if (!MessageDialog.openQuestion(shell, "Confirm", "Do you really want close window?"))
		{  
			return false;
		}
		return true;
	}
	
	/**
	 * Open the window.
	 */
	public void open()
	{
		// createContents must come before shell.open, because it creates the shell itself; the
		// loop then dispatches events and sleeps when idle until the window is disposed.
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents()
	{
		shell = new Shell();
		shell.setBounds(10, 10, 1024, 699);
		
		// Settings have to be read before the locale is chosen, because lang comes from them, and
		// before the tables are built, which use font_pkt.
		loadSettings();

    	// Only the exact value "Polski" selects the Polish locale; any other value falls back to
    	// British English.
    	if(lang.compareTo("Polski") == 0)
    	{
    		this.locale = new Locale("pl","PL","UTF8");
    	}
    	else
    	{
    		this.locale = new Locale("en","GB");
    	}
		resources = ResourceBundle.getBundle("ApplicationLangs", locale);

		shell.addShellListener(new ShellAdapter()
		{
			public void shellClosed(ShellEvent e)
			{
				// Ask the user whether the window should be closed
				MessageBox mb = new MessageBox(shell, SWT.ICON_QUESTION | SWT.OK | SWT.CANCEL);
	            mb.setText(resources.getString("Confirm_Exit"));
	            mb.setMessage(resources.getString("Are_you_sure_you_want_to_exit"));
	            int rc = mb.open();
	            // Setting doit to false when the user picks Cancel keeps the window open.
	            e.doit = (rc == SWT.OK);
			}
		});
		
		shell.setText(resources.getString("SWT_Application"));
		
		Menu MainMenu = new Menu(shell, SWT.BAR);
		shell.setMenuBar(MainMenu);
		
		MenuItem SubmenuStart = new MenuItem(MainMenu, SWT.CASCADE);
		SubmenuStart.setText(resources.getString("Start"));
		
		Menu menu = new Menu(SubmenuStart);
		SubmenuStart.setMenu(menu);
		
		MenuItem MenuLoadXML = new MenuItem(menu, SWT.NONE);
		
		// Loading from XML clears the previous match's parameter and team lists before replacing
		// matchData; any error during that clearing is ignored here, whereas the SOAP and cached
		// loaders let it propagate.
		MenuLoadXML.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				XMLLoad xmlloader = new XMLLoad(shell, locale);
				Object obj = xmlloader.open();
				
				if(obj != null)
				{
					if (matchData != null)
						{
						try
							{
								matchData.statsParams.getStatsParam().clear();
								matchData.teams.getTeam().clear();
								matchData.details = null;
							}
						catch(Exception exc)
							{
							}
						}
					matchData = (MatchObject) obj;
					// playMode has to be set before setTables, which reads it to decide whether to
					// start the sender thread.
					playMode = 1;
					setTables();
				}
			}
		});
		MenuLoadXML.setText(resources.getString("Load_match_XML_file"));
		
		MenuItem MenuLoadSOAP = new MenuItem(menu, SWT.NONE);
		MenuLoadSOAP.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				SOAPLoad soaploader = new SOAPLoad(shell, locale);
				Object obj = soaploader.open();
				
				if(obj != null)
				{
					if (matchData != null)
						{
							matchData.statsParams.getStatsParam().clear();
							matchData.teams.getTeam().clear();
							matchData.details = null;
						}
					matchData = (MatchObject) obj;
					// Mode 2 makes setTables start the StatsSender thread for this match.
					playMode = 2;
					setTables();
				}
			}
		});
		MenuLoadSOAP.setText(resources.getString("Download_match_data_from_Internet"));
		
		MenuItem MenuLoadXMLCached = new MenuItem(menu, SWT.NONE);
		MenuLoadXMLCached.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// setTables replaces tabToPlayerStats and tabPlayerPlayTimes with fresh zeroed
				// arrays, so the stored stats, play times and quarter scores are held in locals
				// and put back after it returns.
				XMLLoadCached xmlcacheloader = new XMLLoadCached(shell, locale);
				Object obj = xmlcacheloader.open();
				
				PlayerStats[][] tempPlayerStats;
				Integer[][] tempPlayerPlayTimes;
				Integer[][] tempQuarters;
				
				if(obj != null)
				{
					if (matchData != null)
						{
							matchData.statsParams.getStatsParam().clear();
							matchData.teams.getTeam().clear();
							matchData.details = null;
						}
					tempPlayerStats = ((MatchObject) obj).tabToPlayerStats;
					tempPlayerPlayTimes = ((MatchObject) obj).tabPlayerPlayTimes;
					tempQuarters = ((MatchObject) obj).quarters;
					matchData = (MatchObject) obj;
					playMode = 1;
					setTables();
					// A stored time of 0 restarts the period at its full length; for example
					// quarter 5 with countQuarters 4 and time 0 gives overtimeTime * 60 = 300
					// seconds by default.
					presentQuarter = ((MatchObject) obj).quarter;
					if(presentQuarter > countQuarters)
					{
						if(((MatchObject) obj).time == 0)
						{
							presentTime = overtimeTime * 60;
						}
						else
						{
							presentTime = ((MatchObject) obj).time;
						}
					}				
					else
					{
						if(((MatchObject) obj).time == 0)
						{
							presentTime = quarterTime * 60;
						}
						else
						{
							presentTime = ((MatchObject) obj).time;
						}	
					}	
					// Rebuilds the score labels for periods 1 to presentQuarter, with row 0 of
					// quarters feeding the home labels and row 1 the away labels, and sums each
					// row into the team totals.
					int homeSum = 0;
					int awaySum = 0;
						for(int i = 0; i < matchData.quarters.length; i++)
						{
							for(int j = 0; j < presentQuarter; j++)
							{
								if (i == 0)
									{
										if (homeQLabels[j] == null)
											homeQLabels[j] = new Label(ClockComposite,SWT.NONE);
										if (titleQLabels[j] == null)
											titleQLabels[j] = new Label(ClockComposite,SWT.NONE);
										// Overtime slots were hidden by setTables, so they are
										// placed 60 px right of the previous slot, titled as
										// overtime and shown again.
										if(j >= countQuarters)
										{
											titleQLabels[j].setBounds(titleQLabels[j-1].getBounds().x + 60,6,50,13);
											titleQLabels[j].setText(resources.getString("Overtime"));
											homeQLabels[j].setBounds(homeQLabels[j-1].getBounds().x + 60,25,50,13);
											titleQLabels[j].setVisible(true);
											homeQLabels[j].setVisible(true);
										}
										homeQLabels[j].setText(String.valueOf(matchData.quarters[i][j]));
										homeSum += matchData.quarters[i][j];
									}
				
								else if ( i == 1)
									{
										if (awayQLabels[j] == null)
											awayQLabels[j] = new Label(ClockComposite,SWT.NONE);
										if(j >= countQuarters)
										{
											// The away overtime label takes its x from the home
											// label of the previous slot so that both stay in the
											// same column.
											awayQLabels[j].setBounds(homeQLabels[j-1].getBounds().x + 60,44,50,13);
											awayQLabels[j].setVisible(true);
										}
										awayQLabels[j].setText(String.valueOf(matchData.quarters[i][j]));
										awaySum += matchData.quarters[i][j];
									}
							}						
						}
						
					team1PtsSum.setText(String.valueOf(homeSum));
					team2PtsSum.setText(String.valueOf(awaySum));
					
					// Splits the seconds into the button text without zero padding; for example
					// 545 seconds shows as "9:5".
					int minutes = presentTime / 60;
					int seconds = presentTime - minutes * 60;
					ClockBtn.setText(minutes + ":" + seconds);
					
					// Puts back the stored arrays that setTables replaced with zeros.
					matchData.tabToPlayerStats = tempPlayerStats;
					matchData.tabPlayerPlayTimes = tempPlayerPlayTimes;
					matchData.quarters = tempQuarters;
					
					// Refreshes every stat cell from the restored values; column j maps to
					// parameter j-2, and any player already at or over foulLimit is unchecked and
					// coloured red.
					for(int tabl_idx = 0; tabl_idx < table.length; tabl_idx++)
					{
						for(int i = 0; i < table[tabl_idx].getItemCount(); i++)
						{
							if(fouls > 0)
							{
								// fouls is a column index, so fouls-2 is the position of the foul
								// parameter in statsParams.
								int foulId = matchData.statsParams.getStatsParam().get(fouls-2).getId();
								if (matchData.tabToPlayerStats[tabl_idx][i].statsValues.get(foulId) >= foulLimit)
								{
									table[tabl_idx].getItem(i).setChecked(false);
									table[tabl_idx].getItem(i).setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_RED));
								}
							}
							for(int j = 0; j < table[tabl_idx].getColumnCount(); j++)
							{
								if (j >= 2)
								{
									int paramId = matchData.statsParams.getStatsParam().get(j-2).getId();
									table[tabl_idx].getItem(i).setText(j, String.valueOf(matchData.tabToPlayerStats[tabl_idx][i].statsValues.get(paramId)));
								}
							}
						}
					}
				}
			}	
		});
		MenuLoadXMLCached.setText(resources.getString("Load_stored_match_in_progress"));
		
		MenuItem MenuPrintResult = new MenuItem(menu, SWT.NONE);
		MenuPrintResult.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					// Stretches the match tab to the clock strip plus both full table heights,
					// captures that area from the screen into an image, saves it as a JPEG under
					// cache, and then loads that file again to draw it on the printer.
					WorkTabComposite.setBounds(WorkTabComposite.getBounds().x, WorkTabComposite.getBounds().y, WorkTabComposite.getSize().x, table[0].getSize().y + table[1].getSize().y + ClockComposite.getSize().y);
					
					/* S T A R T    P A I N T I N G */
					GC gc = new GC(WorkTabComposite);
					Image image = new Image(WorkTabComposite.getDisplay(), WorkTabComposite.getSize().x, WorkTabComposite.getSize().y);
					gc.copyArea(image, 0, 0);
					
					ImageLoader il = new ImageLoader();
				    il.data = new ImageData[] { image.getImageData() };
				    il.save("cache/obrazek.jpg", SWT.IMAGE_JPEG);
				    
					gc.dispose();
					image.dispose();
					/* E N D    P A I N T I N G */
					
					/* S T A R T    P R I N T I N G */
					// Choosing target printer and create its connection to PC
					PrintDialog dialog = new PrintDialog(shell, SWT.NONE); 
				    // The dialog returns null when the user cancels, and then nothing is printed.
				    PrinterData printerData = dialog.open();          
				    if (printerData == null) 
				    {
				    	return;
				    }
				    Printer printer = new Printer(printerData);
				    
				    Point screenDPI = shell.getDisplay().getDPI();
				    Point printerDPI = printer.getDPI();
				    // Integer division, so for example a 600 dpi printer with a 96 dpi screen
				    // gives 6, not 6.25.
				    int scaleFactor = printerDPI.x / screenDPI.x;
				    // computeTrim with an empty rectangle returns the printer's unprintable margin
				    // as negative x and y, so drawing at -trim.x, -trim.y places the image at the
				    // page's printable origin.
				    Rectangle trim = printer.computeTrim(0, 0, 0, 0);

				    // Printing sequence
					if (printer.startJob("STATS SHEET")) 
					{
						if (printer.startPage()) 
						{
							GC gc2 = new GC(printer);
				
							Image printerImage = new Image(printer, "cache/obrazek.jpg");
							gc2.drawImage(printerImage, 0, 0, printerImage.getImageData().width, printerImage.getImageData().height, -trim.x, -trim.y, scaleFactor * printerImage.getImageData().width, scaleFactor * printerImage.getImageData().height);
				
							printerImage.dispose();
							gc2.dispose();
							printer.endPage();
						}
						printer.endJob();
					}
					printer.dispose(); 
					/* E N D    P R I N T I N G */
					 
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}

			}
		});
		MenuPrintResult.setText(resources.getString("Print_stats"));
		
		MenuItem SubmenuSettings = new MenuItem(MainMenu, SWT.CASCADE);
		SubmenuSettings.setText(resources.getString("Settings"));
		
		Menu menu_1 = new Menu(SubmenuSettings);
		SubmenuSettings.setMenu(menu_1);
		
		
		MenuItem MenuSetProps = new MenuItem(menu_1, SWT.NONE);

		MenuSetProps.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				SettingsDlg settingsDlg = new SettingsDlg(shell, locale);
				settingsDlg.open();
				// The locale and fonts are only applied in createContents, so even a reload here
				// cannot change the language or font size of the open window.
				if(isMatchPlay == 0)
				{
					loadSettings();
				}
				else
				{
					MessageDialog.openInformation(shell, resources.getString("Can_t_change_settings_now"), resources.getString("New_settings_will_take_effects_after_program_restart"));
				}
			}
		});
		MenuSetProps.setText(resources.getString("Program_Settings"));
		
		MainTabFolder = new TabFolder(shell, SWT.NONE);
		MainTabFolder.setBounds(0, 0, 940, 699);
		
		TabItem WorkTabItem = new TabItem(MainTabFolder, SWT.NONE);
		WorkTabItem.setText(resources.getString("Match_View"));		
		
		WorkTabComposite = new Composite(MainTabFolder, SWT.NONE);
		WorkTabItem.setControl(WorkTabComposite);
		
		// Holds the clock label and button, the four adjust buttons and the quarter labels; the
		// correction tab's Show handler moves all of these children.
		ClockComposite = new Composite(WorkTabComposite, SWT.NONE);

		ClockComposite.setBounds(0, 0, 940, 64);
		
		Label ClockLabel = new Label(ClockComposite, SWT.NONE);
		ClockLabel.setText(resources.getString("Clock_click_to_start"));
		ClockLabel.setBounds(5, 25, 123, 13);
		
		// Its text stays empty until setTables writes a time, and it is emptied again when the
		// game ends; the adjust buttons check for that empty text and do nothing.
		ClockBtn = new Button(ClockComposite, SWT.NONE);
		ClockBtn.setBounds(150, 20, 145, 28);
		
		Button clockMinuteBtnUp = new Button(ClockComposite, SWT.NONE);
		clockMinuteBtnUp.setText("+");
		clockMinuteBtnUp.setBounds(130, 20, 20, 13);
		// Sets the clock back by a minute, but only within the length of the current period;
		// checked players lose 60 seconds of play time, because that minute is now still to be
		// played. Example: with quarterTime 10 and 570 seconds left, 630 > 600, so the change is
		// refused.
		clockMinuteBtnUp.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				if(ClockBtn.getText().compareTo("") == 0)
				{
					return;
				}
				else
				{
					int minutes = presentTime / 60;
					int seconds = presentTime - minutes * 60;
					minutes ++;
					if( (minutes * 60 + seconds) <= quarterTime * 60 && presentQuarter <= countQuarters ||
					    (minutes * 60 + seconds) <= overtimeTime * 60 && presentQuarter > countQuarters )
						{
							presentTime = minutes * 60 + seconds;
							ClockBtn.setText(minutes + ":" + seconds);
							
							for(int i = 0; i < matchData.tabPlayerPlayTimes.length; i++)
							{
								for(int j = 0; j < matchData.tabPlayerPlayTimes[i].length; j++)
								{
									if(timeColumnIdx > 0)
									{
										if (table[i].getItem(j).getChecked())
										{
											try
											{
												// The table text and tabPlayerPlayTimes are adjusted
												// together; a row whose time cell cannot be parsed
												// is skipped and both stay unchanged.
												int time_p = Integer.parseInt(table[i].getItem(j).getText(timeColumnIdx));
												table[i].getItem(j).setText(timeColumnIdx, String.valueOf(time_p-60));
												matchData.tabPlayerPlayTimes[i][j] -= 60;
											}
											catch(Exception e)
											{
											}
										}
									}
								}							
							}
						}
					else
					{
						MessageDialog.openInformation(shell, resources.getString("Clock_time_exceeded"), resources.getString("You_cant_set_time_longer_then_defined_in_settings_box"));
					}
				}
			}			
		});
		
		Button clockMinuteBtnDown = new Button(ClockComposite, SWT.NONE);
		clockMinuteBtnDown.setText("-");
		clockMinuteBtnDown.setBounds(130, 35, 20, 13);
		// Moves the clock a minute forward and gives checked players 60 more seconds of play time;
		// with 45 seconds left the result would be -15, so the change is refused.
		clockMinuteBtnDown.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				if(ClockBtn.getText().compareTo("") == 0)
				{
					return;
				}
				else
				{
					int minutes = presentTime / 60;
					int seconds = presentTime - minutes * 60;
					minutes--;
					if( (minutes * 60 + seconds) >= 0 )
					{
						presentTime = minutes * 60 + seconds;
						ClockBtn.setText(minutes + ":" + seconds);
						
						for(int i = 0; i < matchData.tabPlayerPlayTimes.length; i++)
						{
							for(int j = 0; j < matchData.tabPlayerPlayTimes[i].length; j++)
							{
								if(timeColumnIdx > 0)
								{
									if (table[i].getItem(j).getChecked())
									{
										try
										{
											int time_p = Integer.parseInt(table[i].getItem(j).getText(timeColumnIdx));
											table[i].getItem(j).setText(timeColumnIdx, String.valueOf(time_p+60));
											matchData.tabPlayerPlayTimes[i][j] += 60;
										}
										catch(Exception e)
										{
										}
									}
								}
							}							
						}
					}
					else
					{
						MessageDialog.openInformation(shell, resources.getString("Clock_time_to_short"), resources.getString("You_cant_set_time_shorter_time_then"));
					}
				}				
			}			
		});
		
		Button clockSecondBtnUp = new Button(ClockComposite, SWT.NONE);
		clockSecondBtnUp.setText("+");
		clockSecondBtnUp.setBounds(295, 20, 20, 13);
		// Same as the minute button but for one second: the clock goes back by a second and
		// checked players lose one second, within the period length.
		clockSecondBtnUp.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				if(ClockBtn.getText().compareTo("") == 0)
				{
					return;
				}
				else
				{
					int minutes = presentTime / 60;
					int seconds = presentTime - minutes * 60;
					seconds++;
					if( (minutes * 60 + seconds) <= quarterTime * 60 && presentQuarter <= countQuarters ||
					    (minutes * 60 + seconds) <= overtimeTime * 60 && presentQuarter > countQuarters )
						{
							presentTime = minutes * 60 + seconds;
							ClockBtn.setText(minutes + ":" + seconds);
							
							for(int i = 0; i < matchData.tabPlayerPlayTimes.length; i++)
							{
								for(int j = 0; j < matchData.tabPlayerPlayTimes[i].length; j++)
								{
									if(timeColumnIdx > 0)
									{
										if (table[i].getItem(j).getChecked())
										{
											try
											{
												int time_p = Integer.parseInt(table[i].getItem(j).getText(timeColumnIdx));
												table[i].getItem(j).setText(timeColumnIdx, String.valueOf(time_p-1));
												matchData.tabPlayerPlayTimes[i][j] -= 1;
											}
											catch(Exception e)
											{
											}
										}
									}
								}							
							}
						}
					else
					{
						MessageDialog.openInformation(shell, resources.getString("Clock_time_exceeded"), resources.getString("You_cant_set_time_longer_then_defined_in_settings_box"));
					}
				}
			}			
		});
		Button clockSecondBtnDown = new Button(ClockComposite, SWT.NONE);
		clockSecondBtnDown.setText("-");
		clockSecondBtnDown.setBounds(295, 35, 20, 13);
		// Moves the clock one second forward and adds a second to each checked player, refusing to
		// go below 0.
		clockSecondBtnDown.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				if(ClockBtn.getText().compareTo("") == 0)
				{
					return;
				}
				else
				{
					int minutes = presentTime / 60;
					int seconds = presentTime - minutes * 60;
					seconds--;
					if( (minutes * 60 + seconds) >= 0 )
					{
						presentTime = minutes * 60 + seconds;
						ClockBtn.setText(minutes + ":" + seconds);
						
						for(int i = 0; i < matchData.tabPlayerPlayTimes.length; i++)
						{
							for(int j = 0; j < matchData.tabPlayerPlayTimes[i].length; j++)
							{
								if(timeColumnIdx > 0)
								{
									if (table[i].getItem(j).getChecked())
									{
										try
										{
											int time_p = Integer.parseInt(table[i].getItem(j).getText(timeColumnIdx));
											table[i].getItem(j).setText(timeColumnIdx, String.valueOf(time_p+1));
											matchData.tabPlayerPlayTimes[i][j] += 1;
										}
										catch(Exception e)
										{
										}
									}
								}
							}							
						}
					}
					else
					{
						MessageDialog.openInformation(shell, resources.getString("Clock_time_to_short"), resources.getString("You_cant_set_time_shorter_time_then"));
					}
				}				
			}			
		});
		
		TableComposite = new Composite(WorkTabComposite, SWT.NONE);
		TableComposite.setBounds(0, 70, 940, 635);
		
		// The table font keeps the shell font's face at font_pkt points, while the team labels use
		// it bold at 12 points.
		FontData[] tableFontData = shell.getFont().getFontData();
		for(int font_idx = 0; font_idx < tableFontData.length; font_idx ++)
		{
			tableFontData[font_idx].setHeight(font_pkt);
		}
		FontData[] labelFontData = shell.getFont().getFontData();
		for(int font_idx = 0; font_idx < labelFontData.length; font_idx ++)
		{
			labelFontData[font_idx].setStyle(SWT.BOLD);
			labelFontData[font_idx].setHeight(12);
		}
		
		// The two tables are stacked with a team name and points label above each; each table is
		// 635 / 2 - 65 = 252 px high at start, and the second begins 40 px below the first's
		// height.
		for(int i = 0; i < 2; i ++)
		{
			table[i] = new Table(TableComposite, SWT.VIRTUAL | SWT.BORDER | SWT.CHECK);
			table[i].setFont(new Font(shell.getDisplay(), tableFontData));
			table[i].setLinesVisible(true);
			table[i].setHeaderVisible(true);
			if(i>0)
			{
				team2Name = new Label(TableComposite, SWT.NONE);
				team2Name.setBounds(20,table[i-1].getBounds().height+20,20,13);
				team2Name.setFont(new Font(shell.getDisplay(), labelFontData));
				team2PtsSum = new Label(TableComposite, SWT.NONE);
				team2PtsSum.setBounds(team2Name.getBounds().width + 30, team2Name.getBounds().y,50,18);
				team2PtsSum.setFont(new Font(shell.getDisplay(), labelFontData));
				table[i].setBounds(0, table[i-1].getBounds().height + 40, 940, TableComposite.getBounds().height/2-65);				
			}
			else
			{
				team1Name = new Label(TableComposite, SWT.NONE);
				team1Name.setBounds(20,0,20,13);
				team1Name.setFont(new Font(shell.getDisplay(), labelFontData));
				team1PtsSum = new Label(TableComposite, SWT.NONE);
				team1PtsSum.setBounds(team1Name.getBounds().width + 30, team1Name.getBounds().y,50,18);
				team1PtsSum.setFont(new Font(shell.getDisplay(), labelFontData));
				table[i].setBounds(0, 20, 940, TableComposite.getBounds().height/2-65);
			}
		}		
		
		TabItem CorrectTabItem = new TabItem(MainTabFolder, SWT.NONE);
		CorrectTabItem.setText(resources.getString("Correct_Data"));
		
		CorrectTabComposite = new Composite(MainTabFolder, SWT.NONE);
		CorrectTabItem.setControl(CorrectTabComposite);
		
		ClockCompositeCorrect = new Composite(CorrectTabComposite, SWT.NONE);
		ClockCompositeCorrect.setBounds(0, 0, 940, 64);
		
		TableCompositeCorrect = new Composite(CorrectTabComposite, SWT.NONE);
		TableCompositeCorrect.setBounds(0, 70, 940, 635);		
		
		// When the match tab is shown, its controls come back from the correction tab and the
		// table listeners are swapped. The match listener is only attached while inserts are not
		// blocked.
		WorkTabComposite.addListener(SWT.Show, new Listener()
		{
			public void handleEvent(Event e)
			{
				correctMode = 0;
				// Going from the last child down means the index i-1 is always the current last
				// child, since each moved child drops out of the array returned by getChildren.
				for (int i = ClockCompositeCorrect.getChildren().length; i > 0 ;i--)
				{
					ClockCompositeCorrect.getChildren()[i-1].setParent(ClockComposite);
				}
				
				for (int i = 0; i < 2; i ++)
				{
					table[i].setParent(TableComposite);
					if (tablistenerscorrect[i] != null)
						table[i].removeListener(SWT.MouseDown,tablistenerscorrect[i]);
					if (tablisteners[i] != null && isInsertBlocked == 0)
						table[i].addListener(SWT.MouseDown,tablisteners[i]);
				}
				team1Name.setParent(TableComposite);
				team2Name.setParent(TableComposite);
				team1PtsSum.setParent(TableComposite);
				team2PtsSum.setParent(TableComposite);
			}
		});
		
		// Mirror of the handler above: it moves the shared controls into the correction tab and
		// attaches TablistenerCorrect in place of Tablistener.
		CorrectTabComposite.addListener(SWT.Show, new Listener()
		{
			public void handleEvent(Event e)
			{
				correctMode = 1;
				for (int i = ClockComposite.getChildren().length; i > 0 ;i--)
				{
					ClockComposite.getChildren()[i-1].setParent(ClockCompositeCorrect);
				}
				
				for (int i = 0; i < 2; i ++)
				{
					table[i].setParent(TableCompositeCorrect);
					if (tablisteners[i] != null)
						table[i].removeListener(SWT.MouseDown,tablisteners[i]);
					if (tablistenerscorrect[i] != null && isInsertBlocked == 0)
						table[i].addListener(SWT.MouseDown,tablistenerscorrect[i]);
				}
				team1Name.setParent(TableCompositeCorrect);
				team2Name.setParent(TableCompositeCorrect);
				team1PtsSum.setParent(TableCompositeCorrect);
				team2PtsSum.setParent(TableCompositeCorrect);
			}
		});		
		
		// Makes the tab folder fill the shell and sizes both tabs alike; after a resize each table
		// takes half the table area minus 50 px rather than the 65 px used at start.
		shell.addControlListener(new ControlAdapter()
		{
			public void controlResized(ControlEvent e)
			{				
				MainTabFolder.setBounds(0, 0, shell.getSize().x, shell.getSize().y);	
				CorrectTabComposite.setBounds(WorkTabComposite.getBounds());
				
				ClockComposite.setBounds(0, 0, WorkTabComposite.getBounds().width, 64);
				ClockCompositeCorrect.setBounds(0, 0, CorrectTabComposite.getBounds().width, 64);
				
				TableComposite.setBounds(0, 70, WorkTabComposite.getBounds().width, WorkTabComposite.getBounds().height-64);
				TableCompositeCorrect.setBounds(0, 70, CorrectTabComposite.getBounds().width, CorrectTabComposite.getBounds().height-64);
				for(int i = 0; i < table.length; i++)
				{
					if(i>0)
					{
						team2Name.setBounds(20,table[i-1].getBounds().height+20,20,13);
						team2Name.pack();
						team2PtsSum.setBounds(team2Name.getBounds().width + 30, team2Name.getBounds().y,50,18);
						table[i].setBounds(0, table[i-1].getBounds().height + 40, TableComposite.getBounds().width, TableComposite.getBounds().height/2-50);
					}
					else
					{
						team1Name.setBounds(20,0,20,13);
						team1Name.pack();
						team1PtsSum.setBounds(team1Name.getBounds().width + 30, team1Name.getBounds().y,50,18);
						table[i].setBounds(0, 20, TableComposite.getBounds().width, TableComposite.getBounds().height/2-50);
					}
				}
			}
		});
	}
	
	/**
	 * Rebuilds both tables, the quarter labels and the clock for the current matchData. It needs
	 * matchData.details, and a team list of at least two teams for the two tables, and it ends
	 * with the clock stopped at a full quarter.
	 */
	public void setTables()
	{
		applicationThread = new Thread(new StatsSender(this, matchData.details.getSId()));
				
		// Selecting the match tab first matters because the MouseDown listener attached below is
		// the match-tab one.
		MainTabFolder.setSelection(0);
		
		if(SaveBtn != null)
		SaveBtn.setVisible(false);
		
		// Nulled first, so they stay null if the match has no teams.
		matchData.tabToPlayerStats = null;
		matchData.tabPlayerPlayTimes = null;
		
		if(matchData.teams != null)
		{			
			team1Name.setText(matchData.teams.getTeam().get(0).getName());
			team1Name.pack();
			team1PtsSum.setBounds(team1Name.getBounds().width + 30, team1Name.getBounds().y,50,18);
			team1PtsSum.setText("0");
			
			team2Name.setText(matchData.teams.getTeam().get(1).getName());
			team2Name.pack();
			team2PtsSum.setBounds(team2Name.getBounds().width + 30, team2Name.getBounds().y,50,18);
			team2PtsSum.setText("0");
			
			isMatchPlay = 1;
			isInsertBlocked = 0;
			
			matchData.tabToPlayerStats = new PlayerStats[matchData.teams.getTeam().size()][];
			matchData.tabPlayerPlayTimes = new Integer[matchData.teams.getTeam().size()][];
			
			for (int i = 0; i < matchData.teams.getTeam().size(); i ++)
			{
				final int team_idx = i;
				matchData.tabToPlayerStats[i] = new PlayerStats [matchData.teams.getTeam().get(i).getSquad().getPlayer().size()];
				matchData.tabPlayerPlayTimes[i] = new Integer [matchData.teams.getTeam().get(i).getSquad().getPlayer().size()];
				
				// Clears the rows and disposes the old columns from the last one down before new
				// columns are built for this match's parameters.
				table[team_idx].removeAll();
				for(int j = table[team_idx].getColumnCount(); j > 0; j--)
				{
					table[team_idx].getColumns()[j-1].dispose();
				}
				new TableColumn(table[team_idx], SWT.NONE);
				table[team_idx].getColumn(0).setText(resources.getString("On_Court_Jersey_Number"));
				table[team_idx].getColumn(0).setWidth(100);
				
				new TableColumn(table[team_idx], SWT.NONE);
				table[team_idx].getColumn(1).setText(resources.getString("Player_Name"));
				table[team_idx].getColumn(1).setWidth(160);
				
				// Each stat parameter becomes column 2+j, and its short name decides which index
				// field remembers that column; the "min" column is headed "sec" because the clock
				// adds play time to it in seconds.
				for(int j = 0; j < matchData.statsParams.getStatsParam().size(); j++)
				{
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("pts") == 0)
						pts = 2 + j;
					
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("fg2m") == 0)
						fg2 = 2 + j;
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("fg2a") == 0)
						fg2_a = 2 + j;
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("fg3m") == 0)
						fg3 = 2 + j;
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("fg3a") == 0)
						fg3_a = 2 + j;
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("ft1m") == 0)
						ft1 = 2 + j;
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("ft1a") == 0)
						ft1_a = 2 + j;
					
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("min") == 0)
						timeColumnIdx = 2 + j;
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("f") == 0)
						fouls = 2 + j;
					
					new TableColumn(table[team_idx], SWT.NONE);
					if(matchData.statsParams.getStatsParam().get(j).getShort().compareTo("min") == 0)
						table[team_idx].getColumn(2+j).setText("sec");
					else
						table[team_idx].getColumn(2+j).setText(matchData.statsParams.getStatsParam().get(j).getShort());
					table[team_idx].getColumn(2+j).setWidth(50);
				}
	
				if(fg2>0 && fg3>0 && ft1>0 )
				{
					// All made-shot parameters exist, so points can be derived from them
					ptsEnabled = 0;
				}
				
				// One row per squad player; the first playerActiveQ players start checked as on
				// court and are coloured yellow.
				for (int j = 0; j < matchData.teams.getTeam().get(i).getSquad().getPlayer().size(); j ++)
				{
					TableItem tItem = new TableItem(table[team_idx], SWT.NONE);
					
					matchData.tabToPlayerStats[i][j] = new PlayerStats(matchData.teams.getTeam().get(i).getSquad().getPlayer().get(j));
					tItem.setData(matchData.tabToPlayerStats[i][j]); // CheckboxTableViewer.getCheckedElements counts only checked items that hold data
					matchData.tabPlayerPlayTimes[i][j] = 0;				
					
					if (j < playerActiveQ)
						tItem.setChecked(true);
						
					for(int k = 0; k < table[team_idx].getColumnCount(); k++)
					{
							if (k == 0)
							{
								tItem.setText(k, String.valueOf(matchData.teams.getTeam().get(i).getSquad().getPlayer().get(j).getJersey()));
							}
							else if(k == 1)
							{
								tItem.setText(k, matchData.teams.getTeam().get(i).getSquad().getPlayer().get(j).getFirstname() + " " + matchData.teams.getTeam().get(i).getSquad().getPlayer().get(j).getSurname());
								
							}
							else
							{
								// Every stat cell starts at 0, and the player's statsValues map
								// gets a 0 entry keyed by the parameter id.
								tItem.setText(k, "0");
								matchData.tabToPlayerStats[i][j].statsValues.put(matchData.statsParams.getStatsParam().get(k-2).getId(), 0);
								
								// Attempt columns get a grey background to set them apart from the
								// made-shot columns.
								if((matchData.statsParams.getStatsParam().get(k-2).getShort().compareTo("fg2a") == 0) ||
								   (matchData.statsParams.getStatsParam().get(k-2).getShort().compareTo("fg3a") == 0) ||
								   (matchData.statsParams.getStatsParam().get(k-2).getShort().compareTo("ft1a") == 0))
								{
									tItem.setBackground(k,shell.getDisplay().getSystemColor(SWT.COLOR_GRAY));
								}
							}
					}
					if(tItem.getChecked())
					{
						tItem.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_YELLOW));
					}
				}
				// Fresh listeners are built for the new match, and any old one is first removed
				// from the table; only the match-tab listener is attached, since the match tab was
				// just selected.
				if(tablisteners[team_idx] == null)
					tablisteners[team_idx] = new Tablistener(this, team_idx);
				else
				{
					table[team_idx].removeListener(SWT.MouseDown,tablisteners[team_idx]);
					tablisteners[team_idx] = new Tablistener(this, team_idx);
				}
				if(tablistenerscorrect[team_idx] == null)
					tablistenerscorrect[team_idx] = new TablistenerCorrect(this, team_idx);
				else
				{
					table[team_idx].removeListener(SWT.MouseDown,tablistenerscorrect[team_idx]);
					tablistenerscorrect[team_idx] = new TablistenerCorrect(this, team_idx);
				}
				table[team_idx].addListener(SWT.MouseDown, tablisteners[team_idx]);
				// The viewer is used only to count checked rows that hold data, which is why each
				// row got a PlayerStats through setData.
				final CheckboxTableViewer ctv = new CheckboxTableViewer(table[team_idx]);
				table[team_idx].addListener(SWT.Selection, new Listener()
				{
					// After a check change, a row is unchecked again if it would put more than
					// playerActiveQ players on court or if its foul cell is at the limit;
					// otherwise the row colour follows its check state. Example: with
					// playerActiveQ 5, checking a sixth player is reverted.
					public void handleEvent(Event event)
					{
						int selected = table[team_idx].indexOf((TableItem)event.item);
						if(ctv.getCheckedElements().length > playerActiveQ)
						{
							table[team_idx].getItem(selected).setChecked(false);
							MessageDialog.openInformation(shell, resources.getString("Too_much_player_on_the_floor"), resources.getString("Unselect_first_to_go_bench_and_select_after_that"));
						}
						else if (fouls > 0 && Integer.parseInt(table[team_idx].getItem(selected).getText(fouls)) >= foulLimit)
						{
							table[team_idx].getItem(selected).setChecked(false);
							MessageDialog.openInformation(shell, resources.getString("Foul_limit_exceeded"), resources.getString("You_can_t_put_this_player_on_the_floor"));
						}
						else if(!table[team_idx].getItem(selected).getChecked())
						{
							table[team_idx].getItem(selected).setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
						}				
						else if(table[team_idx].getItem(selected).getChecked())
						{
							table[team_idx].getItem(selected).setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_YELLOW));
						}
					}
				});
			
			}
			// Example: countQuarters 4 gives 8 slots, 4 visible quarter columns and 4 hidden
			// overtime slots; Arrays.copyOf keeps labels from an earlier match when the count
			// grows.
			presentQuarter = 1;
			if(titleQLabels == null)
				titleQLabels = new Label[2 * countQuarters];
			else if(titleQLabels.length < 2 * countQuarters)
				titleQLabels = Arrays.copyOf(titleQLabels, 2 * countQuarters);
			if(homeQLabels == null)
				homeQLabels = new Label[2 * countQuarters];
			else if(homeQLabels.length < 2 * countQuarters)
				homeQLabels = Arrays.copyOf(homeQLabels, 2 * countQuarters);
			if(awayQLabels == null)
				awayQLabels = new Label[2 * countQuarters];
			else if(awayQLabels.length < 2 * countQuarters)
				awayQLabels = Arrays.copyOf(awayQLabels, 2 * countQuarters);
			
			for(int i = 0; i < 2 * countQuarters; i++)
			{
				if (titleQLabels[i] == null )
				{
					titleQLabels[i] = new Label(ClockComposite,SWT.NONE);
					
					// New labels start at x 325 and step 60 px right, so slot 3 sits at x 505.
					if(i>0)
						titleQLabels[i].setBounds(titleQLabels[i-1].getBounds().x + 60,6,50,13);
					else
						titleQLabels[i].setBounds(325,6,50,13);						
				}
				titleQLabels[i].setText(resources.getString("Quarter_") + (i + 1));
				
				if (homeQLabels[i] == null )
				{
					homeQLabels[i] = new Label(ClockComposite,SWT.NONE);
					
					if(i>0)
						homeQLabels[i].setBounds(homeQLabels[i-1].getBounds().x + 60,25,50,13);
					else
						homeQLabels[i].setBounds(325,25,50,13);						
				}
				homeQLabels[i].setText("0");
								
				if (awayQLabels[i] == null )
				{
					awayQLabels[i] = new Label(ClockComposite,SWT.NONE);
					
					if(i>0)
						awayQLabels[i].setBounds(awayQLabels[i-1].getBounds().x + 60,44,50,13);
					else
						awayQLabels[i].setBounds(325,44,50,13);						
				}
				awayQLabels[i].setText("0");
				
				if(i >= countQuarters)
				{
					titleQLabels[i].setVisible(false);
					homeQLabels[i].setVisible(false);
					awayQLabels[i].setVisible(false);
				}
				else
				{
					titleQLabels[i].setVisible(true);
					homeQLabels[i].setVisible(true);
					awayQLabels[i].setVisible(true);
				}
			}
			// Only a SOAP-loaded match starts the sender thread created at the top of this method.
			if(playMode == 2)
				{
				applicationThread.start();
				}
			workingMode = 2;
			presentTime= quarterTime * 60;
			
			// Runs on the UI thread through timerExec. Each tick takes a second off the clock,
			// reschedules itself and adds a second to every checked player. When the clock reaches
			// 0 it closes the quarter, offers overtime after the last quarter, or finishes the
			// game.
			timer = new Runnable()
			{
				public void run()
					{
							if(workingMode == 1)
							{
								presentTime--;
								int minutes = presentTime/60;
								int seconds = presentTime - minutes*60;
								ClockBtn.setText(minutes + ":" + seconds);
								// The next tick is scheduled before the end-of-period check;
								// setting workingMode to 2 in those branches turns that tick into
								// a no-op.
								shell.getDisplay().timerExec(1000, this);
								
								for(int i = 0; i < matchData.tabPlayerPlayTimes.length; i++)
								{
									for(int j = 0; j < matchData.tabPlayerPlayTimes[i].length; j++)
									{
										if(timeColumnIdx > 0)
										{
											if (table[i].getItem(j).getChecked())
											{
												try
												{
													int time_p = Integer.parseInt(table[i].getItem(j).getText(timeColumnIdx));
													table[i].getItem(j).setText(timeColumnIdx, String.valueOf(++time_p));
													matchData.tabPlayerPlayTimes[i][j]++;
												}
												catch(Exception e)
												{
												}
											}
										}
									}
								}
								
								if((presentTime <= 0))
								{
									presentQuarter++;
									// Past the regular quarters, the user chooses between another
									// overtime and ending the game.
									if(presentQuarter > countQuarters)
									{
										workingMode = 2;
										boolean play = MessageDialog.openQuestion(shell, resources.getString("Is_game_finished"), resources.getString("Do_you_want_to_play_next_quarter"));
										
										if (!play)
										{
											isMatchPlay = 0;
											if(playMode == 1)
											{
												// Ends the game with the same snapshot call as the
												// periodic saves, then shows a save button at the x
												// of the last quarter title label.
												matchData.toXML(0,presentTime, presentQuarter);
												SaveBtn = new Button(ClockComposite, SWT.NONE);
												SaveBtn.setBounds(titleQLabels[titleQLabels.length-1].getBounds().x, 20, 145, 28);
												SaveBtn.addListener(SWT.Selection, new Listener()
												{
													public void handleEvent(Event event)
													{
														saveAs();
													}
												});
												SaveBtn.setText(resources.getString("Save_Data_to_XML"));
												MessageDialog.openInformation(shell, resources.getString("Game_finished"), resources.getString("Click_button_Save_Data_to_XML"));
											}
											else if(playMode == 2)
											{
												matchData.toXML(0,presentTime, presentQuarter);
												
												SaveBtn = new Button(ClockComposite, SWT.NONE);
												SaveBtn.setBounds(titleQLabels[titleQLabels.length-1].getBounds().x, 20, 145, 28);
												SaveBtn.addListener(SWT.Selection, new Listener()
												{
													public void handleEvent(Event event)
													{
														saveAs();
													}
												});
												SaveBtn.setText(resources.getString("Save_Data_to_SOAP"));
											    MessageDialog.openInformation(shell, resources.getString("Game_finished"), resources.getString("Click_button_Save_Data_to_SOAP"));
											}
											// An empty clock text disables the adjust buttons and
											// marks the game as over.
											ClockBtn.setText("");
											return;
										}
										else
										{
											// The overtime labels replace slot presentQuarter-1,
											// 60 px right of the previous slot; for example with
											// countQuarters 4 the first overtime goes in slot 4,
											// at x 565.
											titleQLabels[presentQuarter-1] = new Label(ClockComposite,SWT.NONE);
											titleQLabels[presentQuarter-1].setText(resources.getString("Overtime"));
											titleQLabels[presentQuarter-1].setBounds(titleQLabels[presentQuarter-2].getBounds().x + 60,6,50,13);
									    
											homeQLabels[presentQuarter-1] = new Label(ClockComposite,SWT.NONE);
											homeQLabels[presentQuarter-1].setText("0");
											homeQLabels[presentQuarter-1].setBounds(homeQLabels[presentQuarter-2].getBounds().x + 60,25,50,13);
									    
											awayQLabels[presentQuarter-1] = new Label(ClockComposite,SWT.NONE);
											awayQLabels[presentQuarter-1].setText("0");
											awayQLabels[presentQuarter-1].setBounds(awayQLabels[presentQuarter-2].getBounds().x + 60,44,50,13);
									    
											presentTime = overtimeTime * 60;
											minutes = presentTime / 60;
											seconds = presentTime - minutes * 60;
											ClockBtn.setText(minutes + ":" + seconds);
											return;
										}
									}
									// End of a regular quarter: the clock stops, a snapshot is
									// stored and the clock is reset to a full quarter, waiting for
									// the user to start it.
									workingMode = 2;
									matchData.toXML(0,presentTime, presentQuarter);
									MessageDialog.openInformation(shell, resources.getString("End_of_quarter"), presentQuarter + resources.getString("quarter_starts_Start_timer_to_play_game"));
									presentTime= quarterTime * 60;
									minutes = presentTime/60;
									seconds = presentTime - minutes*60;
									ClockBtn.setText(minutes + ":" + seconds);
									return;
								}
								else
								{
									// A snapshot every 30 seconds of clock time, for example at
									// 570 and 540 seconds left.
									if(presentTime%30 == 0)
										matchData.toXML(0,presentTime, presentQuarter);
									return;
								}
							}
					}
			};			
			
			int minutes = presentTime/60;
			int seconds = presentTime - minutes*60;
			// A non-empty clock text means setTables already ran for an earlier match, so the
			// existing listener is reused.
			if (ClockBtn.getText().length() > 0 || isClockBtnListenerCreated == true)
			{
				//clicked before			
			}
			else
			{
				isClockBtnListenerCreated = true;
				ClockBtn.addListener(SWT.Selection, new Listener()
				{
						public void handleEvent(Event event)
						{
							// Toggles the clock. It only starts with time left, and stopping
							// cancels the pending tick by passing -1 to timerExec.
							if(workingMode == 2)
							{
								if(presentTime > 0)
								{
									workingMode = 1;
									shell.getDisplay().timerExec(1000, timer);
								}
							}
							else
							{
								workingMode = 2;
								shell.getDisplay().timerExec(-1, timer);
							}
						}
				});
			}
			ClockBtn.setText(minutes + ":" + seconds);
		}		
	}
	
	/**
	 * Blocks inserts by removing both table listeners, then stores the finished match. Mode 1
	 * writes a chosen XML file and mode 2 sends the data through toSOAP. It returns false when the
	 * user cancels or the write or send fails.
	 */
	private boolean saveAs()
	{	
		isInsertBlocked = 1;
		for(int i = 0; i < 2; i++)
		{
			if(tablisteners[i] != null)
				table[i].removeListener(SWT.MouseDown,tablisteners[i]);
			if (tablistenerscorrect[i] != null)
				table[i].removeListener(SWT.MouseDown,tablistenerscorrect[i]);		
		}
		
		if(playMode == 1)
		{
			FileDialog saveDialog = new FileDialog(shell, SWT.SAVE);
			saveDialog.setFilterExtensions(new String[] {"*.xml;"});
			saveDialog.setFilterNames(new String[] {resources.getString("Game_data_xml")});
			// The suggested name is the match id, a dot, then every team name with spaces turned
			// into dots, run together; for example id 12 with teams "Red Team" and "Blue" gives
			// "12.Red.TeamBlue".
			String filename = matchData.details.getSId() + ".";
			for (int i = 0; i < matchData.teams.getTeam().size();i++)
			{
				filename += matchData.teams.getTeam().get(i).getName().replace(" ", ".");
			}
			saveDialog.setFileName(filename);
			
			if (saveDialog.open() == null)
				return false;
			String name = saveDialog.getFileName();
			
			if(name.equals(""))
				return false;
			// Appends ".xml" unless the first ".xml" in the name is at its very end; for example
			// "game" becomes "game.xml".
			if(name.indexOf(".xml") != name.length()-4)
				name += ".xml";
			File file = new File(saveDialog.getFilterPath(), name);
			
			Document doc = matchData.toXML(1,0, 0);
			OutputFormat of = new OutputFormat(doc);
			try
			{
				// The writer uses the encoding chosen by OutputFormat for this document.
				PrintWriter pw = new PrintWriter (file, of.getEncoding());
				XMLSerializer ser = new XMLSerializer(pw, of);
		        ser.asDOMSerializer();
		        ser.serialize(doc);
		        pw.close();
		        
		        // After a successful write, the file under cache whose path is built from the
		        // match id and team names is deleted.
		        filename = System.getProperty("user.dir") + "/cache/" + matchData.details.getSId() + ".";
		        
		        for (int i = 0; i < matchData.teams.getTeam().size();i++)
		        {
		        	filename += matchData.teams.getTeam().get(i).getName().replace(" ", ".") + ".xml";
		        }
				File fileToDelete = new File(filename);
				fileToDelete.delete();
			}
			catch (Exception exc)
			{
	        	exc.printStackTrace();
	        	return false;
			}
		}
		else if (playMode == 2)
		{
			matchData.toXML(0,presentTime, presentQuarter);
			// On failure the save button stays visible so the send can be tried again, while
			// inserts stay blocked.
			if (!matchData.toSOAP(1))
			{
				MessageDialog.openInformation(shell, resources.getString("Save_Data_to_SOAP"), resources.getString("Server_connection_failed_Check_your_WSDL_file_settings"));
				return false;
			}
		    MessageDialog.openInformation(shell, resources.getString("Game_finished"), resources.getString("Stats_has_beed_sent_to_the_server,_start_new_game_or_close_program."));
		}
		SaveBtn.setVisible(false);
		return true;
	}
	
	protected void loadSettings()
	{
		Properties appSettings = new Properties();
		try (FileInputStream settingsIn = new FileInputStream("settings/AppSettings.properties"))
		{
			appSettings.load(settingsIn);
			// Keys are read in order, so a value that fails to parse stops the remaining ones; for
			// example a bad "quartersq" leaves the quarter and overtime times, foul limit,
			// autosave, lang and font as they were.
			wsdlAddress = appSettings.getProperty("wsdl", "http://localhost/framework/l_dir/galk/SoapMatch?wsdl");
			playerActiveQ = Integer.parseInt(appSettings.getProperty("playersq", "5"));
			countQuarters = Integer.parseInt(appSettings.getProperty("quartersq", "4"));
			quarterTime = Integer.parseInt(appSettings.getProperty("timeq", "10"));
			overtimeTime = Integer.parseInt(appSettings.getProperty("timeov", "5"));
			foulLimit = Integer.parseInt(appSettings.getProperty("foulo", "5"));
			autosave = Integer.parseInt(appSettings.getProperty("autosave", "1"));
			lang = appSettings.getProperty("lang", "English");
			font_pkt = Integer.parseInt(appSettings.getProperty("font", "11"));
		}
		catch (Exception e)
		{
			e.printStackTrace(); // the values not read stay as they were
		}
	}
}
