package com.jalronex.truthordare;

/**
 * One custom truth or dare row of the data table. dataType 1 is a truth and 0 a dare.
 */
public class Data
{
	private int id;
	private String text;
	private boolean selected;
	private int dataType;
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public String getText()
	{
		return text;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public int getDataType()
	{
		return dataType;
	}
	
	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}
}
