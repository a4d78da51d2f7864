/*
 * Builds a modal SWT dialog that fetches the list of matches from a SOAP service, lets the user
 * pick one, downloads that match's details, teams and stats parameters, and shows each team's
 * squad in a checkable table whose jersey column can be edited. open() builds the widgets and runs
 * the event loop until the shell is disposed. The list's selection listener fills the three Holder
 * fields that open() reads afterwards. The Accept Squads button removes unchecked players from
 * teamsArray, sets to_send and closes the shell, so only that path makes open() return a
 * MatchObject instead of null.
 */
package com.lf;

import com.lf.soap.connection.ArrayOfMatch;
import com.lf.soap.connection.ArrayOfStatsParam;
import com.lf.soap.connection.ArrayOfTeam;
import com.lf.soap.connection.Match;
import com.lf.soap.connection.MatchInfoDetails;
import com.lf.soap.connection.Player;
import com.lf.soap.connection.SoapMatch;
import com.lf.soap.connection.Team;

import java.io.FileInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;
import javax.xml.ws.Holder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class SOAPLoad extends Dialog {
	
	/**
	 * SOAPLoad class. Allows to connect and download WSDL data.
	 * In case if some errors occurs returns null object, if in case of loading correct blocks returns MatchObject instance
	 */
	
	
	private List GameList;
	protected Object result;
	protected Shell shell;
	/**
	 * Set in createContents from the settings file; if that fails it stays null, the first SOAP
	 * call throws, and the failure is reported as a connection error on the label.
	 */
	protected SoapMatch sm;
	/**
	 * One slot per team; both tables are created on the first valid selection and then refilled,
	 * not recreated, on later selections.
	 */
	protected Table[] teamTable = new Table[2];
	protected Button btnAcceptSquads;
	protected Label SquadManipulationLabel;
	/**
	 * Stays 0 unless the Accept Squads handler finishes pruning, so closing the window with its
	 * close box makes open() return null.
	 */
	private int to_send=0;
	
	/**
	 * These holders are the out-parameters of getMatchInfo; each selection overwrites them, so
	 * after the dialog closes they describe the last match selected.
	 */
	protected Holder<MatchInfoDetails> matchDetailsArray = new Holder<MatchInfoDetails>();
	protected Holder<ArrayOfTeam> teamsArray = new Holder<ArrayOfTeam>();
	protected Holder<ArrayOfStatsParam> statsParamsArray = new Holder<ArrayOfStatsParam>();
	private Locale locale;
	private ResourceBundle resources;
	
	/**
	 * Create the dialog.
	 * @param parent
	 * @param style
	 */
	public SOAPLoad(Shell parent, int style, Locale localization) {
		super(parent, style);
		locale = localization;
		resources = ResourceBundle.getBundle("ApplicationLangs", locale);
		
	}
	
	public SOAPLoad(Shell parent, Locale localization) {
		this(parent, 0, localization);
	}

	/**
	 * Open the dialog.
	 * 
	 * Open the modal window
	 * 
	 * @return the result
	 */
	public MatchObject open() {
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Standard SWT modal loop: this call blocks until the shell is disposed, either by its
		// close box or by the accept handler's shell.close().
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Sorts each team's players by ascending jersey number, which may have been edited in the
		// table, before building the result.
		if (matchDetailsArray.value != null && to_send!=0){
			/*Sort players*/
			for (int i = 0 ; i < teamsArray.value.getTeam().size(); i++){
				for (int j = 0; j < teamsArray.value.getTeam().get(i).getSquad().getPlayer().size(); j++){
					for (int k = j + 1; k < teamsArray.value.getTeam().get(i).getSquad().getPlayer().size(); k++){
						// Swaps whenever a later player has a lower jersey, e.g. 9,3,7 becomes
						// 3,9,7 (j=0,k=1), then 3,7,9 (j=1,k=2).
						if (teamsArray.value.getTeam().get(i).getSquad().getPlayer().get(k).getJersey()<teamsArray.value.getTeam().get(i).getSquad().getPlayer().get(j).getJersey()){
							Player PlayerCpy = teamsArray.value.getTeam().get(i).getSquad().getPlayer().get(j);
							teamsArray.value.getTeam().get(i).getSquad().getPlayer().set(j, teamsArray.value.getTeam().get(i).getSquad().getPlayer().get(k));
							teamsArray.value.getTeam().get(i).getSquad().getPlayer().set(k, PlayerCpy);
						}
					}
				}
			}
			return new MatchObject(matchDetailsArray.value, teamsArray.value, statsParamsArray.value); 
		}else{
			return null;
		}
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() {
		shell = new Shell(getParent(), SWT.TITLE | SWT.BORDER | SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.WRAP);
		shell.setSize(765, 475);
		shell.setText(resources.getString("Download_match_data_from_Internet"));
		// The path is relative to the working directory and the WSDL location comes from the
		// "wsdl" property; any exception here is swallowed and surfaces later through the
		// getMatchList call.
		try (FileInputStream settingsIn = new FileInputStream("settings/AppSettings.properties")) {
			Properties appSettings = new Properties();
			appSettings.load(settingsIn);
			sm = new SoapMatch(new URL(appSettings.getProperty("wsdl", "")), new QName("http://www.nbsoftware.com/schema/test", "SoapMatch"));
		} catch (Exception e1) {
		} 
		final Label DownloadSOAPListLabel = new Label(shell, SWT.NONE);
		DownloadSOAPListLabel.setText(resources.getString("List_of_available_matches_is_downloading"));
		DownloadSOAPListLabel.setBounds(120, 10, 216, 24);
		DownloadSOAPListLabel.pack();
		// Maps a GameList row index to the match SId sent to getMatchInfo.
		final Map<Integer, Integer> GameRecognizer = new HashMap<Integer, Integer>(); //bind list_index_to_match_id
		// Maps team index to table row index to the Player object taken from teamsArray, so jersey
		// edits change the same objects that open() later sorts and returns.
		final Map<Integer,Map<Integer, Player>> TableRowToPlayer = new HashMap<Integer, Map<Integer, Player>>(); //bind TableRow_index_to_Player_object
		SquadManipulationLabel = new Label(shell, SWT.NONE);
		GameList = new List(shell, SWT.BORDER | SWT.V_SCROLL);
		GameList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				/*Check data correctness*/
				int idx = GameList.getSelectionIndex();
				try {
					// Fills matchDetailsArray, teamsArray and statsParamsArray in place; a failed
					// call leaves the earlier tables as they were.
					sm.getSoapMatchSoap().getMatchInfo(GameRecognizer.get(idx), matchDetailsArray, teamsArray, statsParamsArray);
				} catch (Exception exc) {
					DownloadSOAPListLabel.setText(resources.getString("Server_connection_failed_Check_your_WSDL_file_settings"));
					return;
				}
				// Requires exactly two teams, at least one stats parameter and a positive match
				// SId; the two-team check also keeps team indexes within the two-slot teamTable
				// array.
				if (!(teamsArray.value.getTeam().size()==2 && statsParamsArray.value.getStatsParam().size()>0 && matchDetailsArray.value.getSId()>0)){
					DownloadSOAPListLabel.setText(resources.getString("Downloaded_data_looks_like_be_damaged_Check_your_season_settings_in_league_admin_panel"));
					DownloadSOAPListLabel.pack();
					SquadManipulationLabel.setVisible(false);
					for (Table squadTable : teamTable){ // the squads of a game selected before are not to be accepted
						if (squadTable != null){
							squadTable.setVisible(false);
						}
					}
					if (btnAcceptSquads != null){
						btnAcceptSquads.setVisible(false);
					}
					return;
				}
				DownloadSOAPListLabel.setText(resources.getString("Game_details_has_been_downloaded"));
				DownloadSOAPListLabel.pack();
				// Places the help label 5 px right of the match list, level with its top.
				SquadManipulationLabel.setBounds(GameList.getBounds().x + GameList.getBounds().width + 5, GameList.getBounds().y, 300, GameList.getBounds().height);
				SquadManipulationLabel.setText(resources.getString("Squad_manipulation_info"));
				SquadManipulationLabel.pack();
				SquadManipulationLabel.setVisible(true);
				// Cleared so no row from a previously selected match maps to a player.
				TableRowToPlayer.clear();
				// Font data from the shell font, set to height 10, used to build each table's font
				// below.
				FontData[] tableFontData = shell.getFont().getFontData();
				for (int font_idx = 0; font_idx<tableFontData.length; font_idx++){
					tableFontData[font_idx].setHeight(10);
				}
				for (int t_idx = 0; t_idx < teamsArray.value.getTeam().size(); t_idx++){
					final int team_idx = t_idx;
					if (teamTable[t_idx]==null){
						teamTable[t_idx] = new Table(shell, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
						// A Font holds an operating-system resource, so the table's Dispose
						// listener releases it together with the table.
						final Font tableFont = new Font(shell.getDisplay(), tableFontData);
						teamTable[t_idx].setFont(tableFont);
						teamTable[t_idx].addListener(SWT.Dispose, new Listener(){
							public void handleEvent(Event event) {
								tableFont.dispose();
							}
						});
						if (t_idx>0){
							// The second table sits 10 px right of the first; both sit 5 px below
							// the match list and are 373 by 250 px.
							teamTable[t_idx].setBounds(teamTable[t_idx-1].getBounds().x + teamTable[t_idx-1].getBounds().width + 10, GameList.getBounds().y + GameList.getBounds().height + 5, 373, 250);
						}else{
							teamTable[t_idx].setBounds(0, GameList.getBounds().y + GameList.getBounds().height + 5, 373, 250);
						}
						teamTable[t_idx].setLinesVisible(true);
						teamTable[t_idx].setHeaderVisible(true);
						new TableColumn(teamTable[t_idx], SWT.NONE);
						teamTable[t_idx].getColumn(0).setText(resources.getString("Present_Jersey_Number"));
						teamTable[t_idx].getColumn(0).setWidth(100);
						new TableColumn(teamTable[t_idx], SWT.NONE);
						teamTable[t_idx].getColumn(1).setText(resources.getString("Player_Name"));
						teamTable[t_idx].getColumn(1).setWidth(100);
						new TableColumn(teamTable[t_idx], SWT.NONE);
						teamTable[t_idx].getColumn(2).setText(resources.getString("Player_Surname"));
						teamTable[t_idx].getColumn(2).setWidth(100);
						// One editor per table, reused for every cell edit; grabHorizontal makes
						// the Text fill the cell width.
						final TableEditor editor = new TableEditor(teamTable[team_idx]);
						editor.horizontalAlignment = SWT.LEFT;
						editor.grabHorizontal = true;
					
						/*Column Editing*/
						teamTable[team_idx].addListener(SWT.MouseDown, new Listener(){
							@Override
							public void handleEvent(Event event) {
								// Scans rows from the first visible one, testing each cell's
								// bounds against the click point; only a hit in column 0 opens an
								// editor.
								Rectangle clientArea = teamTable[team_idx].getClientArea();
								Point pt = new Point(event.x, event.y);
								int index = teamTable[team_idx].getTopIndex();
								while (index < teamTable[team_idx].getItemCount()) {
									boolean visible = false;
									final TableItem item = teamTable[team_idx].getItem(index);
									final int selected_index = index;
									for (int i = 0; i < teamTable[team_idx].getColumnCount(); i++) {
										Rectangle rect = item.getBounds(i);
										if (rect.contains(pt)){
											final int column = i;
											/*Text Editor Start*/
											/*Only for first column*/
											if (i==0){
												// Kept so a non-numeric entry can be put back when
												// focus leaves.
												final String OldValue = item.getText(column); /*for digits*/
												final Text text = new Text(teamTable[team_idx], SWT.NONE);
												Listener textListener = new Listener() {
													public void handleEvent(final Event e) {
														// Only FocusOut commits; Traverse events reach this
														// listener but match no case, so the edit ends when
														// focus moves away.
														switch (e.type) {
														case SWT.FocusOut:
															try { /*Check some Number Exception*/
																item.setText(column, text.getText());
																// new Integer throws NumberFormatException for text
																// that is not an integer, which restores OldValue
																// and leaves the player's jersey unchanged.
																TableRowToPlayer.get(team_idx).get(selected_index).setJersey(new Integer(item.getText(column)));
															}catch (NumberFormatException ex){
																item.setText(column, OldValue);
															}
															text.dispose();
															break;
														}
													}
												};
												text.addListener(SWT.FocusOut, textListener);
												text.addListener(SWT.Traverse, textListener);
												editor.setEditor(text, item, i);
												text.setText(item.getText(i));
												text.selectAll();
												text.setFocus();
												// Returns so one click opens a single editor.
												return;
											}
											/*Text Editor End*/
										}
										if (!visible && rect.intersects(clientArea)) {
											visible = true;
										}
									}
									// A row with no cell inside the client area lies below the
									// visible part, so nothing further can have been clicked.
									if (!visible)
										return;
									index++;
								}
							}
						});
					}
					// Reused tables drop the previous match's rows before refilling.
					teamTable[t_idx].setVisible(true);
					if (teamTable[t_idx].getItems().length>0){
						while (teamTable[t_idx].getItems().length>0){
							teamTable[t_idx].remove(0);
						}
					}
					// Row i maps to player i here, matching the order of the squad list at fill
					// time.
					TableRowToPlayer.put(team_idx, new HashMap<Integer, Player>());
					for (int i = 0; i < teamsArray.value.getTeam().get(team_idx).getSquad().getPlayer().size(); i++){
						TableItem tItem = new TableItem(teamTable[team_idx], SWT.NONE);
						// Every player starts checked, so accepting without changes keeps the full
						// squad.
						tItem.setChecked(true);
						tItem.setText(0, teamsArray.value.getTeam().get(team_idx).getSquad().getPlayer().get(i).getJersey()+"");
						tItem.setText(1, teamsArray.value.getTeam().get(team_idx).getSquad().getPlayer().get(i).getFirstname());
						tItem.setText(2, teamsArray.value.getTeam().get(team_idx).getSquad().getPlayer().get(i).getSurname());
						TableRowToPlayer.get(team_idx).put(i, teamsArray.value.getTeam().get(team_idx).getSquad().getPlayer().get(i));
					}
				}
				// Created once; its handler reads the shared maps and tables, so it always acts on
				// the current match.
				if (btnAcceptSquads==null){
					btnAcceptSquads = new Button(shell, SWT.NONE);
					btnAcceptSquads.setText(resources.getString("Accept_Squads"));			
					btnAcceptSquads.addMouseListener(new MouseAdapter() {
						@Override
						public void mouseDown(MouseEvent e) {
							// k is the position in the live player list: removing a player shifts
							// later ones down, so k advances only for kept rows. Rows checked,
							// unchecked, checked: j=0 keeps, k=1; j=1 removes index 1; j=2 keeps,
							// k=2.
							int k=0;
							try{
								for (int i=0; i<TableRowToPlayer.size(); i++){
									k=0;
									for (int j=0; j<TableRowToPlayer.get(i).size(); j++){
										if (!teamTable[i].getItem(j).getChecked()){
											teamsArray.value.getTeam().get(i).getSquad().getPlayer().remove(k);
										}else{
											k++;
										}
									}
								}
								// Set only after both teams are pruned; an exception returns early
								// with to_send still 0 and the dialog open.
								to_send=1;
								shell.close();
							}catch (Exception exc){
								return;
							}
						}
					});
				}
				
				// Placed 10 px below the first table, then pack sizes it to its text.
				btnAcceptSquads.setVisible(true);
				if (teamTable.length>0)
					btnAcceptSquads.setBounds(20, teamTable[0].getBounds().y + teamTable[0].getBounds().height + 10, 100, 30);
				else 
					btnAcceptSquads.setBounds(20, 100, 100, 30);
				btnAcceptSquads.pack();
			}
		});
		// Hidden until the match list downloads with at least one entry.
		GameList.setVisible(false);
		GameList.setBounds(10, 40, 400, 95);
		
		
		
		try {
			// Runs while the dialog is built, before the shell is opened.
			ArrayOfMatch aom = sm.getSoapMatchSoap().getMatchList();
			if (aom.getMatch().size()>0){
				GameRecognizer.clear();
				for (int i=0; i<aom.getMatch().size(); i++){
					// List row i shows "name (date)" and GameRecognizer maps it to that match's
					// SId.
					GameList.add(aom.getMatch().get(i).getName()+" ("+aom.getMatch().get(i).getDate()+")", i);
					GameRecognizer.put(i, aom.getMatch().get(i).getSId());
				}
				DownloadSOAPListLabel.setText(resources.getString("List_of_matches_downloaded_correctly"));
				DownloadSOAPListLabel.pack();
				GameList.setVisible(true);
			} else {
				GameRecognizer.clear();
				DownloadSOAPListLabel.setText(resources.getString("You_don_t_have_any_matches_to_play_in_league_shedule"));
				DownloadSOAPListLabel.pack();
				GameList.setVisible(false);
			}
		} catch (Exception exc) {
			// Also reached when sm is null because the settings or WSDL could not be loaded.
			DownloadSOAPListLabel.setText(resources.getString("Server_connection_failed_Check_your_WSDL_file_settings"));
			DownloadSOAPListLabel.pack();
		}

	
	}
}
