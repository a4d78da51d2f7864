/*
 * Lets the user edit a clicked cell of one team's stats table in place and writes the typed number
 * back into the match data. handleEvent finds the clicked cell among the visible rows and opens a
 * Text editor over it. On focus loss the value is stored, either as the player's play time or as a
 * stat value. Edits to the points or scoring columns also update that team's quarter label, total
 * label and quarter score array. All shared state is read from and written to the GameStatsMain
 * passed in.
 */
package com.lf;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Registered per table tab, so each instance only ever touches creator.table[tab_id] and the
 * tab_id row of the match data arrays.
 */
class TablistenerCorrect implements Listener {
		private GameStatsMain creator;
		/**
		 * Selects both the table and the team: 0 updates homeQLabels and team1PtsSum, 1 updates
		 * awayQLabels and team2PtsSum. Any other value skips the label updates but still indexes
		 * the data arrays.
		 */
		private int tab_id;
		public TablistenerCorrect(GameStatsMain s_creator, int tid) {
			super();
			tab_id = tid;
			creator = s_creator;
		}

		/**
		 * Scans rows from the top visible index and, within each row, every column, looking for
		 * the cell whose bounds contain the click point.
		 */
		public void handleEvent(final Event event) {
			// Identify the clicked cell
			Rectangle clientArea = creator.table[tab_id].getClientArea();
			Point pt = new Point(event.x, event.y);
			// Starting at the top index skips rows scrolled out above, which cannot contain the
			// click.
			int index = creator.table[tab_id].getTopIndex();
			while (index < creator.table[tab_id].getItemCount()) {
				boolean visible = false;
				final TableItem item = creator.table[tab_id].getItem(index);
				for (int i = 0; i < creator.table[tab_id].getColumnCount(); i++) {
					Rectangle rect = item.getBounds(i);
					// Columns 0 and 1 are never editable, and stat columns map to statsParams at
					// column - 2. The points column opens an editor only when creator.ptsEnabled
					// is non-zero.
					if (i>1 && rect.contains(pt)&& !(i == creator.pts && creator.ptsEnabled == 0)) {
						final int column = i;
						final int row = index;
						// Kept so the cell can be restored if the typed text is not an integer.
						final String OldValue = item.getText(column);
						final TableEditor editor = new TableEditor(creator.table[tab_id]);
						editor.horizontalAlignment = SWT.LEFT;
						editor.grabHorizontal = true;
						final Text text = new Text(creator.table[tab_id], SWT.NONE);
						// Only FocusOut commits the edit. Traverse events are also routed here but
						// fall to the default branch and change nothing.
						Listener textListener = new Listener() {
							public void handleEvent(final Event e) {
                                switch (e.type) {
                                case SWT.FocusOut:
                					try {
        							    // The cell text is set before parsing, so every branch
        							    // below reads the new value from the item and the old
        							    // value from statsValues.
        							    item.setText(column, text.getText());
        							    //player play time entering
        							    if (creator.matchData.statsParams.getStatsParam().get(column - 2).getShort().compareTo("min")==0)
    							    	{
    							    		creator.matchData.tabPlayerPlayTimes[tab_id][row]=new Integer(item.getText(column));
    							    		
    							    	}
        							    else
        							    {
        							    	// A direct points edit: the difference between the
        							    	// typed points and the stored points is added to the
        							    	// current quarter label, the team total and the
        							    	// quarter array. For example, stored 10 and typed 14
        							    	// adds 4 to each.
        							    	if (column == creator.pts) {
												int oldPtsValue = creator.matchData.tabToPlayerStats[tab_id][row].statsValues
														.get(creator.matchData.statsParams.getStatsParam()
																.get(column - 2).getId())
														.intValue();
												// This must run before the put at the end of the
												// else branch overwrites the stored points.
												int diffPtsValue = Integer
														.parseInt(item.getText(creator.pts))
														- oldPtsValue;
												if (tab_id == 0) {
													// presentQuarter is 1-based, hence the - 1 when
													// indexing the labels and the quarters array.
													creator.homeQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.homeQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team1PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team1PtsSum.getText()) + diffPtsValue));
												} else if (tab_id == 1) {
													creator.awayQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.awayQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team2PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team2PtsSum.getText()) + diffPtsValue));
												}
                                                creator.matchData.quarters[tab_id][creator.presentQuarter - 1] += diffPtsValue;
											}
        							    	// Each scoring column follows the same pattern. The
        							    	// made-count change is added to its attempts column
        							    	// (if that index is above 0), then multiplied by the
        							    	// shot value and added to the points cell, the stored
        							    	// points and the team score. Only one of fg2, fg3 and
        							    	// ft1 matches a given column.
        							    	if (column == creator.fg2) {
												// Read from the points cell, which still shows the
												// points before this edit.
												int oldPtsValue = Integer
														.parseInt(item
																.getText(creator.pts));
												if (creator.fg2_a > 0) {
													int old_fg_value = creator.matchData.tabToPlayerStats[tab_id][row].statsValues
															.get(creator.matchData.statsParams.getStatsParam()
																	.get(creator.fg2 - 2)
																	.getId())
															.intValue();
													int fg_value_diff = Integer
															.parseInt(item
																	.getText(creator.fg2))
															- old_fg_value;
													// For example, fg2 going from 3 to 5 gives
													// fg_value_diff 2, so attempts shown as 7 become 9.
													// The new attempts value is also stored.
													item.setText(creator.fg2_a, String.valueOf(Integer.parseInt(item.getText(creator.fg2_a)) + fg_value_diff));
													creator.matchData.tabToPlayerStats[tab_id][row].statsValues
															.put(creator.matchData.statsParams.getStatsParam()
																	.get(creator.fg2_a - 2)
																	.getId(),
																	Integer.parseInt(item
																			.getText(creator.fg2_a)));
												}

												// Uses the stored fg2 value, not yet overwritten.
												// Continuing the example, (5 - 3) * 2 = 4, so points
												// 10 become 14.
												int ptsChange = (Integer
														.parseInt(item
																.getText(creator.fg2)) - creator.matchData.tabToPlayerStats[tab_id][row].statsValues
														.get(creator.matchData.statsParams.getStatsParam()
																.get(creator.fg2 - 2)
																.getId())
														.intValue()) * 2;
												int newPtsValue = oldPtsValue
														+ ptsChange;
												item.setText(creator.pts, String.valueOf(newPtsValue));
												creator.matchData.tabToPlayerStats[tab_id][row].statsValues
														.put(creator.matchData.statsParams.getStatsParam()
																.get(creator.pts - 2)
																.getId(),
																newPtsValue);
												// Equals ptsChange. It is applied to the labels and
												// the quarter array the same way as a direct points
												// edit.
												int diffPtsValue = newPtsValue
														- oldPtsValue;
												if (tab_id == 0) {
													creator.homeQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.homeQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team1PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team1PtsSum.getText()) + diffPtsValue));
												} else if (tab_id == 1) {
													creator.awayQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.awayQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team2PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team2PtsSum.getText()) + diffPtsValue));
												}
                                                creator.matchData.quarters[tab_id][creator.presentQuarter - 1] += diffPtsValue;
											} else if (column == creator.fg3) {
												// Same steps as the fg2 branch, with a multiplier of
												// 3. For example, 1 to 2 made threes adds 3 points.
												int oldPtsValue = Integer
														.parseInt(item
																.getText(creator.pts));
												if (creator.fg3_a > 0) {
													int old_fg_value = creator.matchData.tabToPlayerStats[tab_id][row].statsValues
															.get(creator.matchData.statsParams.getStatsParam()
																	.get(creator.fg3 - 2)
																	.getId())
															.intValue();
													int fg_value_diff = Integer
															.parseInt(item
																	.getText(creator.fg3))
															- old_fg_value;
													item.setText(creator.fg3_a, String.valueOf(Integer.parseInt(item.getText(creator.fg3_a)) + fg_value_diff));
													creator.matchData.tabToPlayerStats[tab_id][row].statsValues
															.put(creator.matchData.statsParams.getStatsParam()
																	.get(creator.fg3_a - 2)
																	.getId(),
																	Integer.parseInt(item
																			.getText(creator.fg3_a)));
												}

												int ptsChange = (Integer
														.parseInt(item
																.getText(creator.fg3)) - creator.matchData.tabToPlayerStats[tab_id][row].statsValues
														.get(creator.matchData.statsParams.getStatsParam()
																.get(creator.fg3 - 2)
																.getId())
														.intValue()) * 3;
												int newPtsValue = oldPtsValue
														+ ptsChange;
												item.setText(creator.pts, String.valueOf(newPtsValue));
												creator.matchData.tabToPlayerStats[tab_id][row].statsValues
														.put(creator.matchData.statsParams.getStatsParam()
																.get(creator.pts - 2)
																.getId(),
																newPtsValue);
												int diffPtsValue = newPtsValue
														- oldPtsValue;
												if (tab_id == 0) {
													creator.homeQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.homeQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team1PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team1PtsSum.getText()) + diffPtsValue));
												} else if (tab_id == 1) {
													creator.awayQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.awayQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team2PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team2PtsSum.getText()) + diffPtsValue));
												}
                                                creator.matchData.quarters[tab_id][creator.presentQuarter - 1] += diffPtsValue;
											} else if (column == creator.ft1) {
												// Same steps again, with no multiplier: each extra
												// made free throw adds one point.
												int oldPtsValue = Integer
														.parseInt(item
																.getText(creator.pts));
												if (creator.ft1_a > 0) {
													int old_fg_value = creator.matchData.tabToPlayerStats[tab_id][row].statsValues
															.get(creator.matchData.statsParams.getStatsParam()
																	.get(creator.ft1 - 2)
																	.getId())
															.intValue();
													int fg_value_diff = Integer
															.parseInt(item
																	.getText(creator.ft1))
															- old_fg_value;
													item.setText(creator.ft1_a, String.valueOf(Integer.parseInt(item.getText(creator.ft1_a)) + fg_value_diff));
													creator.matchData.tabToPlayerStats[tab_id][row].statsValues
															.put(creator.matchData.statsParams.getStatsParam()
																	.get(creator.ft1_a - 2)
																	.getId(),
																	Integer.parseInt(item
																			.getText(creator.ft1_a)));
												}

												// Not multiplied, since a free throw is worth one
												// point.
												int ptsChange = Integer
														.parseInt(item
																.getText(creator.ft1))
														- creator.matchData.tabToPlayerStats[tab_id][row].statsValues
																.get(creator.matchData.statsParams.getStatsParam()
																		.get(creator.ft1 - 2)
																		.getId())
																.intValue();
												int newPtsValue = oldPtsValue
														+ ptsChange;
												item.setText(creator.pts, String.valueOf(newPtsValue));
												creator.matchData.tabToPlayerStats[tab_id][row].statsValues
														.put(creator.matchData.statsParams.getStatsParam()
																.get(creator.pts - 2)
																.getId(),
																newPtsValue);
												int diffPtsValue = newPtsValue
														- oldPtsValue;
												if (tab_id == 0) {
													creator.homeQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.homeQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team1PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team1PtsSum.getText()) + diffPtsValue));
												} else if (tab_id == 1) {
													creator.awayQLabels[creator.presentQuarter - 1]
															.setText(String.valueOf(Integer.parseInt(creator.awayQLabels[creator.presentQuarter - 1].getText()) + diffPtsValue));
													creator.team2PtsSum
															.setText(String.valueOf(Integer.parseInt(creator.team2PtsSum.getText()) + diffPtsValue));
												}
                                                creator.matchData.quarters[tab_id][creator.presentQuarter - 1] += diffPtsValue;
											}
                                            // Stores the edited column's value last. This keeps
                                            // the earlier branches reading the previous stored
                                            // value when computing their differences.
                                            creator.matchData.tabToPlayerStats[tab_id][row].statsValues
                                                    .put(
                                                            creator.matchData.statsParams.getStatsParam()
                                                                    .get(column - 2)
                                                                    .getId(), new Integer(item.getText(column)));
        							    } //else player time
                                    	} catch (NumberFormatException ex) {
											// Parsing failed, so the cell shows its previous text
											// again. The labels and match data may already hold
											// updates made before the failing parse.
											item.setText(column, OldValue);
											text.dispose(); // the message takes the focus: no further FocusOut from this editor
											MessageDialog
													.openInformation(
															creator.shell,
															"Value has to be numeric",
															"You can't change valu if it isn't integer.");
										}
										// Reached after both a commit and a rejected value,
										// removing the editor so the next click can open a fresh
										// one.
										text.dispose();
										editor.dispose();
									break;
								default:
									break;
								}
							}
						};
						text.addListener(SWT.FocusOut, textListener);
						text.addListener(SWT.Traverse, textListener);
						// Binds the editor to this row and column, so grabHorizontal stretches the
						// Text across the cell.
						editor.setEditor(text, item, i);
						text.setText(item.getText(column));

						// Selecting all lets typing replace the old value outright. Focus is
						// needed so that a later focus loss fires FocusOut and commits.
						text.selectAll();
						text.setFocus();
						// Only one cell is edited per click, so the scan stops at the first match.
						return;
					}
					// A row counts as visible if any of its cells intersects the client area.
					if (!visible && rect.intersects(clientArea)) {
						visible = true;
					}
				}
				// The first row with no cell in the client area lies below the visible region. The
				// scan stops there, since no later row can hold the click.
				if (!visible)
					return;
				index++;
			}

		}
	}
