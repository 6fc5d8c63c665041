/*
 * Holds a company name together with its MakedataModel list, which the constructor sets to an
 * empty list so getModel returns non-null until setModel replaces it.
 */
package com.dalrira.bsaver;

import java.util.ArrayList;

public class Manufacture
{
	private String companyname;
	private ArrayList<MakedataModel> model;

	public Manufacture()
	{
		super();
		this.model = new ArrayList<MakedataModel>();
	}

	public String getCompanyname()
	{
		return companyname;
	}

	public void setCompanyname(String companyname)
	{
		this.companyname = companyname;
	}

	public ArrayList<MakedataModel> getModel()
	{
		return model;
	}

	public void setModel(ArrayList<MakedataModel> model)
	{
		this.model = model;
	}
}
