package com.dalrira.bsaver;

/**
 * One Model element of the device table: its name and the texts of its data elements.
 */
public class MakedataModel
{
	private String makename;
	private String[] data;

	public String getMakename()
	{
		return makename;
	}

	public void setMakename(String makename)
	{
		this.makename = makename;
	}

	public String[] getData()
	{
		return data;
	}

	public void setData(String[] data)
	{
		this.data = data;
	}
}
