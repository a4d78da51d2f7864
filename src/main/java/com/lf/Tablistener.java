/*
 * Turns clicks on one team's player stats table into stat changes, substitutions and score updates
 * for a game being recorded. The constructor builds a popup team menu with a plus and a minus
 * entry for each stats parameter. handleEvent finds the clicked row and column and then does one
 * of three things: it rebuilds the substitution popup (column 0), arms the team menu for that row
 * (column 1) or adjusts the clicked stat cell (later columns). Both the menu entries and direct
 * cell clicks end in changeRecord, which writes the cell, the player's entry in
 * matchData.tabToPlayerStats, the score labels and the optional log and autosave. Table rows,
 * squad players and tabToPlayerStats entries share one row index, and table column c maps to
 * statsParams entry c - 2.
 */
package com.lf;

import com.lf.soap.connection.InsertGameLog;
import com.lf.soap.connection.Player;
import com.lf.soap.connection.StatsParam;
import com.lf.soap.connection.Team;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TableItem;

/**
 * Listener for one table of the creator; nearly all state it changes lives in the creator and its
 * matchData, so the listener itself keeps only the two popups and the row picked for the team
 * menu.
 */
class Tablistener implements Listener{
  /**
   * Owning window whose shell, tables, column indexes (pts, fouls, fg2 and the rest), score labels
   * and matchData are read and changed here.
   */
  private GameStatsMain creator;
  /**
   * Selects the table and team this listener serves: it indexes creator.table, matchData.teams,
   * matchData.quarters and tabToPlayerStats, and the values 0 and 1 pick the home or away score
   * labels.
   */
  private int tab_id;
  /**
   * Popup with "+" and "-" cascades holding one entry per stats parameter; built once in the
   * constructor and reused for every row.
   */
  private Menu team_menu;
  /**
   * Substitution popup; its items are disposed and rebuilt on every click in column 0.
   */
  private Menu subst_menu;
  /**
   * Row of the last click in column 1, read later by the team menu entries when one is chosen;
   * stays 0 until such a click.
   */
  private int menu_row = 0;
  

/**
 * Builds both popups on the creator's shell, so matchData.statsParams must already be loaded. For
 * example, with three parameters the "+" cascade gets three entries aimed at columns 2, 3 and 4.
 */
public Tablistener(final GameStatsMain s_creator, int tid){
  this.tab_id = tid;
  this.creator = s_creator;
  this.subst_menu = new Menu(s_creator.shell, SWT.POP_UP);
  this.team_menu = new Menu(s_creator.shell, SWT.POP_UP);
  MenuItem team_submenu_plus = new MenuItem(team_menu, SWT.CASCADE); //create plus cascade for table team row
  team_submenu_plus.setText("+");
  Menu team_menu_plus = new Menu(team_submenu_plus); //creating plus menu for team
  team_submenu_plus.setMenu(team_menu_plus);
  
  MenuItem team_submenu_minus = new MenuItem(team_menu, SWT.CASCADE); //create minus cascade for table team row
  team_submenu_minus.setText("-");
  Menu team_menu_minus = new Menu(team_submenu_minus); //creating minus menu for team
  team_submenu_minus.setMenu(team_menu_minus);
  
  // Parameter j belongs to table column j + 2, after columns 0 and 1, which are not stats.
  for (int j=0; j < this.creator.matchData.statsParams.getStatsParam().size(); j++){
    // Fixed copy of the loop index so each anonymous listener keeps its own parameter.
    final int menuItemIndex = j;
    
    //create plus menu item
    MenuItem menu_item = new MenuItem(team_menu_plus, SWT.PUSH);
    menu_item.setText("+ " + this.creator.matchData.statsParams.getStatsParam().get(j).getName());//setting the text for menu item
    menu_item.addListener(SWT.Selection, new Listener(){
      public void handleEvent(Event event) {
      // Uses the row chosen by the last column 1 click in handleEvent, not the row under the
      // pointer now.
      TableItem item = Tablistener.this.creator.table[Tablistener.this.tab_id].getItem(menu_row);
        
        // The points column can be edited from this menu only when ptsEnabled is nonzero;
        // otherwise choosing the entry just closes the menu.
        if (((menuItemIndex + 2) != Tablistener.this.creator.pts) || (Tablistener.this.creator.ptsEnabled != 0)){
          Integer value = Integer.parseInt(item.getText(menuItemIndex + 2));
          value = value + 1;
            
          // Button code 1 makes changeRecord take its adding branches, including the extra points
          // for shot columns.
          changeRecord(item, menuItemIndex + 2, value, 1, menu_row);
        }
        // Disabling the menu and detaching it keeps it from popping up again until the next column
        // 1 click re-arms it.
        team_menu.setEnabled(false);
        Tablistener.this.creator.table[Tablistener.this.tab_id].setMenu(null);
      }
    });
        
    //create minus menu item
    MenuItem menu_item2 = new MenuItem(team_menu_minus, SWT.PUSH);
    menu_item2.setText("- " + this.creator.matchData.statsParams.getStatsParam().get(j).getName());//setting the text for menu item
    menu_item2.addListener(SWT.Selection, new Listener(){
      public void handleEvent(Event event) {
        TableItem item = Tablistener.this.creator.table[Tablistener.this.tab_id].getItem(menu_row);
        
        if (((menuItemIndex + 2) != Tablistener.this.creator.pts) || (Tablistener.this.creator.ptsEnabled != 0)){
          Integer value = Integer.parseInt(item.getText(menuItemIndex + 2));
          // Counts never go below zero. At zero the value stays 0, but changeRecord still runs
          // with button 3, and its own checks then skip the score changes.
          if (value > 0){
            value = value - 1;
          }
        
          // Button code 3 selects the subtracting branches in changeRecord.
          changeRecord(item, menuItemIndex + 2, value, 3, menu_row);
        }
        subst_menu.setEnabled(false);
        team_menu.setEnabled(false);
        Tablistener.this.creator.table[Tablistener.this.tab_id].setMenu(null);
      }
    });
    
    // Same points rule as in the handlers: with ptsEnabled at 0 both points entries are greyed
    // out, so points move only through changeRecord's shot-column branches.
    if (((j + 2) == this.creator.pts) && (this.creator.ptsEnabled == 0)){
      menu_item.setEnabled(false);
      menu_item2.setEnabled(false);
    }
  }
  
  // No popup is attached at first; handleEvent attaches one only after a click in column 0 or 1.
  this.creator.table[tid].setMenu(null);
}

/**
 * Hit-tests the event point against the cells of the visible rows, starting at the table's top
 * index, and acts on the column found. For stat cells, event.button 1 adds one and 3 subtracts
 * one; any other button leaves the value as is but still goes through changeRecord.
 */
public void handleEvent(Event event){
  Rectangle clientArea = this.creator.table[this.tab_id].getClientArea();
  Point pt = new Point(event.x, event.y);
 
  // Rows above the top index are scrolled out of view and are not tested.
  int index = this.creator.table[this.tab_id].getTopIndex();
  
  while (index < this.creator.table[this.tab_id].getItemCount()) {
    // Set once any cell of this row overlaps the client area; a row with no such cell ends the
    // scan.
    boolean visible = false;  
    TableItem item = this.creator.table[this.tab_id].getItem(index);
      
    for (int i = 0; i < this.creator.table[this.tab_id].getColumnCount(); i++) {
      Rectangle rect = item.getBounds(i);
     
      if (i==0){ //building the substitution menu for the player
        if (rect.contains(pt)){
          // Old entries are disposed because the list of players depends on which row was clicked.
          for (MenuItem old_item : this.subst_menu.getItems()){ //the menu is built anew for this player
            old_item.dispose();
          }
          
          // A checked row is a player on the floor, so the menu offers benched players to bring in
          // for him.
          if (item.getChecked()){
            // The loop runs over the squad size, so the table needs a row for each squad player,
            // in squad order.
            for (int player_idx = 0; player_idx<this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().size(); player_idx++){
              // Keeps unchecked players only, and of those only ones whose fouls cell is under
              // foulLimit unless the fouls index is 0; with foulLimit 5, a player showing 5 fouls
              // is not offered.
              if ((!this.creator.table[tab_id].getItem(player_idx).getChecked()) && ((Integer.parseInt(this.creator.table[tab_id].getItem(player_idx).getText(this.creator.fouls)) < this.creator.foulLimit) || (this.creator.fouls == 0))){
                // Fixed copy of the row index for the listener below, which also captures item,
                // the clicked row.
                final int player_nr = player_idx;
                MenuItem subst_item = new MenuItem(this.subst_menu, SWT.PUSH);
                
                subst_item.setText(this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().get(player_idx).getFirstname() + " " + this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().get(player_idx).getSurname());
                
                subst_item.addListener(SWT.Selection, new Listener(){
                    public void handleEvent(Event event) {
                      // Swap: the clicked player leaves the floor (unchecked, white) and the
                      // chosen one enters (checked, yellow).
                      item.setChecked(false);
                      item.setBackground(Tablistener.this.creator.shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
                      Tablistener.this.creator.table[Tablistener.this.tab_id].getItem(player_nr).setChecked(true);
                      Tablistener.this.creator.table[Tablistener.this.tab_id].getItem(player_nr).setBackground(Tablistener.this.creator.shell.getDisplay().getSystemColor(SWT.COLOR_YELLOW));
                          
                      subst_menu.setEnabled(false);
                      team_menu.setEnabled(false);
                      Tablistener.this.creator.table[Tablistener.this.tab_id].setMenu(null);
                        
                      }
                  });
              }
            }
          }
          else{
            // A benched player was clicked, so the menu lists the players now on the floor, any of
            // whom can be swapped out for him; no foul check is made on this side.
            for (int player_idx = 0; player_idx<this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().size(); player_idx++){
              if (this.creator.table[tab_id].getItem(player_idx).getChecked()){
                final int player_nr = player_idx;
                MenuItem subst_item = new MenuItem(this.subst_menu, SWT.PUSH);
                  
                subst_item.setText(this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().get(player_idx).getFirstname() + " " + this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().get(player_idx).getSurname());
                  
                subst_item.addListener(SWT.Selection, new Listener(){
                    public void handleEvent(Event event) {
                      // Reverse swap: the clicked player goes on the floor and the chosen one goes
                      // to the bench.
                      item.setChecked(true);
                      item.setBackground(Tablistener.this.creator.shell.getDisplay().getSystemColor(SWT.COLOR_YELLOW));
                      Tablistener.this.creator.table[Tablistener.this.tab_id].getItem(player_nr).setChecked(false);
                      Tablistener.this.creator.table[Tablistener.this.tab_id].getItem(player_nr).setBackground(Tablistener.this.creator.shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
                          
                      subst_menu.setEnabled(false);
                      team_menu.setEnabled(false);
                      Tablistener.this.creator.table[Tablistener.this.tab_id].setMenu(null);     
                    }
                });
              }
            }
          } 
          // The substitution popup takes the team menu's place as the table menu, so the pending
          // popup shows the players just listed.
          this.team_menu.setEnabled(false);
          this.subst_menu.setEnabled(true);
          this.creator.table[this.tab_id].setMenu(subst_menu);
        // Leaves the column loop before this row's visibility is checked, so visible is still
        // false and the method returns right after the menu is built.
        break;
        }
        
      } 
      else if (i==1){ //handling events at team column
        if (rect.contains(pt)){
          // Remembered for the team menu entries, which run later when a menu entry is picked.
          this.menu_row = index;
          
          this.subst_menu.setEnabled(false);
          this.team_menu.setEnabled(true);
          this.creator.table[this.tab_id].setMenu(team_menu);
          break;
        } 
      }
   
      else{
        if ((i > 1 )&& rect.contains(pt)){
          // A click on a stat cell clears any popup, so no menu appears over stat columns.
          this.subst_menu.setEnabled(false);
          this.team_menu.setEnabled(false);
          this.creator.table[this.tab_id].setMenu(null);

          // Same points rule as in the team menu: with ptsEnabled at 0, a direct click on the
          // points column changes nothing.
          if ((i!=this.creator.pts) || (this.creator.ptsEnabled != 0)){
            // Example: the cell shows 4; button 1 gives 5, button 3 gives 3, and at 0 button 3
            // leaves 0.
            Integer value = Integer.parseInt(item.getText(i));
            if (event.button == 1)
              value = value + 1;
            else if ((event.button == 3) && (value > 0))
              value = value - 1;
        
            changeRecord(item, i, value, event.button, index);
          }
          break; //we exit once the clicked cell is handled
        }
      }
      
      if (!visible && rect.intersects(clientArea)) {
        visible = true;
      }
    }
    
  // A row with no visible cell means the scan has passed the bottom of the visible area, so it
  // stops.
  if (!visible) return;
    index++;
  }
}


/**
 * Writes the already adjusted value into column i of row index of this team; button (1 or 3) tells
 * the points and shot branches whether to add or take back. Every change after the check goes to
 * the cell, the player's stats map, the optional game log and the optional autosave.
 */
public void changeRecord(TableItem item, int i, Integer value, int button, int index){
  // Changes for a player off the floor are refused with a dialog, except fouls, which can be
  // recorded for benched players.
  if ((!item.getChecked()) && (i != this.creator.fouls)){
    MessageDialog.openInformation(this.creator.shell, "Player inactive", "Selected player is not on the floor. Activate him first.");
  }
  else{
    // Any exception thrown inside this block is caught and dropped, so the cell, stats map, log
    // and autosave steps after it still run.
    try{
    // Points column: the current quarter's label, the team total and matchData.quarters move by
    // one with the cell. presentQuarter counts from 1, so quarter 2 uses array index 1.
    if (i == this.creator.pts){
      if (button == 1){ //left mouse button
        if (this.tab_id == 0) {
          this.creator.homeQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())+1));
          this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())+1));
        }
        else if (this.tab_id == 1) {
          this.creator.awayQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())+1));
          this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())+1));
        }
        this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1]++;
      }
      else if ((button == 3) && (Integer.parseInt(item.getText(i)) > 0)) { //right mouse button, points left to take
        if (this.tab_id == 0) {
          this.creator.homeQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())-1));
          this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())-1));
        }
        else if (this.tab_id == 1){
          this.creator.awayQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())-1));
          this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())-1));
        }
        this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1]--;
      }
    }
    else if (i == this.creator.fouls){
      // Reaching foulLimit takes the player off the floor and marks the row red. A value above the
      // limit is pulled back by one: with foulLimit 5, a left click on 5 gives 6, which is stored
      // as 5.
      if (value >= this.creator.foulLimit) {
          item.setChecked(false);
          item.setBackground(this.creator.shell.getDisplay().getSystemColor(SWT.COLOR_RED));
          MessageDialog.openInformation(this.creator.shell, "Foul limit exceeded", "Player has exceeded foul limit.");
          if (value > this.creator.foulLimit)
            value = value - 1;
      }
    }
    else if (i == this.creator.fg2){
      // A two-point make adds 2 to the points cell, 1 to the attempts cell when fg2_a is above 0,
      // and 2 to the quarter label, team total and matchData.quarters. Example: points 10 and fg2
      // 3 become 12 and 4.
      if (button == 1){ //left mouse button
        item.setText(this.creator.pts, ""+(Integer.parseInt(item.getText(this.creator.pts))+2));
        if (this.creator.fg2_a > 0)
          item.setText(this.creator.fg2_a, ""+(Integer.parseInt(item.getText(this.creator.fg2_a))+1));
        
        if (this.tab_id == 0) {
          this.creator.homeQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())+2));
          this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())+2));
        }
        else if (this.tab_id == 1) {
          this.creator.awayQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())+2));
          this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())+2));
        }
        this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1] += 2;
      }
      else if (button == 3){ //mouse right button
        // Reads the fg2 cell before it is overwritten with value, so a take-back needs at least
        // one make and two points on record.
        if ((Integer.parseInt(item.getText(this.creator.pts)) >= 2) && (Integer.parseInt(item.getText(this.creator.fg2)) > 0)){ //excludes negative numbers
          item.setText(this.creator.pts, ""+(Integer.parseInt(item.getText(this.creator.pts))-2));
          if ((this.creator.fg2_a > 0)&&(Integer.parseInt(item.getText(this.creator.fg2_a)) > 0))
            item.setText(this.creator.fg2_a, ""+(Integer.parseInt(item.getText(this.creator.fg2_a))-1));

          if (this.tab_id == 0) {
            this.creator.homeQLabels[this.creator.presentQuarter-1].
                setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())-2));
            this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())-2));
          }
          else if (this.tab_id == 1){
            this.creator.awayQLabels[this.creator.presentQuarter-1].
                setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())-2));
            this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())-2));
          }
          this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1] -= 2;
        }
      }
      
      //saving points and attempts
      this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(this.creator.pts -2).getId(), Integer.parseInt(item.getText(this.creator.pts)));
      // The points cell changed above, so its stored value is refreshed too; attempts are stored
      // only when an attempts column exists.
      if (this.creator.fg2_a > 0){
        this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(this.creator.fg2_a -2).getId(), Integer.parseInt(item.getText(this.creator.fg2_a)));
      }
    }
    else if (i == this.creator.fg3){
      // Three-point make: the same steps as for two points, but with 3 points per make and
      // attempts in fg3_a.
      if (button == 1){ //left mouse button
        item.setText(this.creator.pts, ""+(Integer.parseInt(item.getText(this.creator.pts))+3));
        if (this.creator.fg3_a > 0)
          item.setText(this.creator.fg3_a, ""+(Integer.parseInt(item.getText(this.creator.fg3_a))+1));
        
        if (this.tab_id == 0) {
          this.creator.homeQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())+3));
          this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())+3));
        }
        else if (this.tab_id == 1){
          this.creator.awayQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())+3));
          this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())+3));
        }
        this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1] += 3;
      }
      else if (button == 3){ //right mouse button
        // Needs at least one three-point make and 3 points on record before anything is taken
        // back.
        if ((Integer.parseInt(item.getText(this.creator.pts)) >= 3) && (Integer.parseInt(item.getText(this.creator.fg3)) > 0)){
          item.setText(this.creator.pts, ""+(Integer.parseInt(item.getText(this.creator.pts))-3));
          if ((this.creator.fg3_a > 0)&&(Integer.parseInt(item.getText(this.creator.fg3_a)) > 0))
            item.setText(this.creator.fg3_a, ""+(Integer.parseInt(item.getText(this.creator.fg3_a))-1));

          if (this.tab_id == 0) {
            this.creator.homeQLabels[this.creator.presentQuarter-1].
                setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())-3));
            this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())-3));
          }
          else if (this.tab_id == 1){
            this.creator.awayQLabels[this.creator.presentQuarter-1].
                setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())-3));
            this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())-3));
          }
          this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1] -= 3;
        }
      }
      
      //saving points and attempts
      this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(this.creator.pts -2).getId(), Integer.parseInt(item.getText(this.creator.pts)));
      if (this.creator.fg3_a > 0){
        this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(this.creator.fg3_a -2).getId(), Integer.parseInt(item.getText(this.creator.fg3_a)));
      }
    }
    else if (i == this.creator.ft1){
      // Free throw make: 1 point per make, with attempts counted in ft1_a.
      if (button == 1){ //left mouse button
        item.setText(this.creator.pts, ""+(Integer.parseInt(item.getText(this.creator.pts))+1));
        if (this.creator.ft1_a > 0)
          item.setText(this.creator.ft1_a, ""+(Integer.parseInt(item.getText(this.creator.ft1_a))+1));
        
        if (this.tab_id == 0) {
          this.creator.homeQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())+1));
          this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())+1));
        }
        else if (this.tab_id == 1){
          this.creator.awayQLabels[this.creator.presentQuarter-1].
              setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())+1));
          this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())+1));
        }
        this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1]++;
      }
      else if (button == 3){ //right mouse button
        // Needs at least one made free throw and 1 point on record before anything is taken back.
        if  ((Integer.parseInt(item.getText(this.creator.pts)) >= 1) && (Integer.parseInt(item.getText(this.creator.ft1)) > 0)){
          item.setText(this.creator.pts, ""+(Integer.parseInt(item.getText(this.creator.pts))-1));
          if ((this.creator.ft1_a > 0)&&(Integer.parseInt(item.getText(this.creator.ft1_a))>0))
            item.setText(this.creator.ft1_a, ""+(Integer.parseInt(item.getText(this.creator.ft1_a))-1));

          if (this.tab_id == 0) {
            this.creator.homeQLabels[this.creator.presentQuarter-1].
                setText(""+(Integer.parseInt(this.creator.homeQLabels[this.creator.presentQuarter-1].getText())-1));
            this.creator.team1PtsSum.setText(""+(Integer.parseInt(this.creator.team1PtsSum.getText())-1));
          }
          else if  (this.tab_id == 1){
            this.creator.awayQLabels[this.creator.presentQuarter-1].
                setText(""+(Integer.parseInt(this.creator.awayQLabels[this.creator.presentQuarter-1].getText())-1));
            this.creator.team2PtsSum.setText(""+(Integer.parseInt(this.creator.team2PtsSum.getText())-1));
          }
          this.creator.matchData.quarters[this.tab_id][this.creator.presentQuarter-1]--;
        }
      }
      //saving points and attempts
      this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(this.creator.pts -2).getId(), Integer.parseInt(item.getText(this.creator.pts)));
      if (this.creator.ft1_a > 0){
        this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(this.creator.ft1_a -2).getId(), Integer.parseInt(item.getText(this.creator.ft1_a)));
      }
    }
   } catch(Exception e){}
    
    //set value on a certain position
    item.setText(i, value.toString());
    
    //update the hashtables
    this.creator.matchData.tabToPlayerStats[tab_id][index].statsValues.put(this.creator.matchData.statsParams.getStatsParam().get(i -2).getId(), value);
    
    //adding log if required
    if (this.creator.playMode == 2){
      // In playMode 2 each change is also queued in gameLogs with the game id, the stat id for
      // column i, the current time and the player's squad id; entries only collect here.
      InsertGameLog igl = new InsertGameLog();
      igl.setSId(this.creator.matchData.details.getSId());
      igl.setStatId(this.creator.matchData.statsParams.getStatsParam().get(i -2).getId());
      igl.setTimeValue(this.creator.presentTime);
      igl.setTsqId(this.creator.matchData.teams.getTeam().get(tab_id).getSquad().getPlayer().get(index).getTsqId());
      this.creator.gameLogs.add(igl);
    }
    
    // With autosave at 1, the whole match is written through toXML after every change, using the
    // present time and quarter.
    if (this.creator.autosave == 1){
      this.creator.matchData.toXML(0, this.creator.presentTime, this.creator.presentQuarter);
    }
  }
}

}
