package com.jalronex.truthordare;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager
{
	private static PlayerManager instance = null;
	private static List<Player> players;
	
	protected PlayerManager()
	{
	}
	
	public static PlayerManager getInstance()
	{
		if(instance == null)
		{
			instance = new PlayerManager();
			initPlayers();		  
		}
		return instance;
	}
	
	public static void initPlayers()
	{
		players = new ArrayList<Player>();
		// IDs come from the list size plus one, so the two starting players get IDs 1 and 2.
		players.add(new Player("Player", players.size() + 1));
		players.add(new Player("Player", players.size() + 1));
	}
	
	public void addNewPlayer()
	{
		// The last player's ID plus one, which no other player holds, since IDs grow along the
		// list. The list is never empty, because the last player can't be deleted.
		players.add(new Player("Player", players.get(players.size() - 1).getId() + 1));
	}
	
	public List<Player> getPlayers()
	{
		return players;
	}
	
	public Player getPlayer(int id)
	{
		Player player = null;
		for (Player p : players)
		{
			if (p.getId() == id)
			{
				player = p;
				break;
			}
		}
		return player;
	}
	
	public void updateName(int id, String name)
	{
		Player player = getPlayer(id);
		if (player != null)
		{
			player.setName(name);
		}
	}
	
	public void delete(int id)
	{
		Player p = getPlayer(id);
		// An unknown id yields null, and removing null leaves the list unchanged.
		players.remove(p);
	}
	
	/**
	 * Returns null when more than one player holds the highest score, including when every score
	 * is equal, and when there is only one player. Otherwise it returns the player with the highest
	 * score: scores 5, 3, 3 give the first player, and 5, 5, 3 give null. An empty list throws.
	 */
	public Player getWinner()
	{
		boolean isTied = players.size() == 1;
		Player leader = players.get(0);
		for (int i = 1; i < players.size(); ++i)
		{
			Player challenger = players.get(i);
			if (challenger.getScore() == leader.getScore())
			{
				isTied = true;
			}
			if (challenger.getScore() > leader.getScore())
			{
				leader = challenger;
				isTied = false;
			}
		}
		return isTied ? null : leader;
	}
	
	public void resetScores()
	{
		for (Player p : players)
		{
			p.setScore(0);
		}
	}
}
