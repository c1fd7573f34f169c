package com.jalronex.truthordare;

/**
 * A player of the full game. The score starts at 0.
 */
public class Player
{
	private int id;
	private String name;
	private int score = 0;
	
	public Player(String name, int id)
	{
		this.name = name;
		this.id = id;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public int getScore()
	{
		return score;
	}
	
	public void setScore(int score)
	{
		this.score = score;
	}
}
