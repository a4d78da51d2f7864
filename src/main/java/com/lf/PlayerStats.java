/*
 * Pairs a player with a map from stat id to that player's value.
 */
package com.lf;

import com.lf.soap.connection.Player;

import java.util.HashMap;
import java.util.Map;

public class PlayerStats {
	
	public Player data;
	public Map<Integer,Integer> statsValues = new HashMap<Integer,Integer>();
	
	public PlayerStats(Player dataP) {
		this.data = dataP;
	}
}
