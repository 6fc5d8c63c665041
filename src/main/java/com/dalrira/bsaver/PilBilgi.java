package com.dalrira.bsaver;

/**
 * The battery reading from ACTION_BATTERY_CHANGED: level in percent, temperature in tenths of a
 * degree, voltage in mV, and the platform's health, status and plugged codes.
 */
public class PilBilgi
{
	private int level;
	private int health;
	private int temperature;
	private int voltage;
	private String technology;
	private int status;
	private int plugged;

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getHealth()
	{
		return health;
	}

	public void setHealth(int health)
	{
		this.health = health;
	}

	public int getTemperature()
	{
		return temperature;
	}

	public void setTemperature(int temperature)
	{
		this.temperature = temperature;
	}

	public int getVoltage()
	{
		return voltage;
	}

	public void setVoltage(int voltage)
	{
		this.voltage = voltage;
	}

	public String getTechnology()
	{
		return technology;
	}

	public void setTechnology(String technology)
	{
		this.technology = technology;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getPlugged()
	{
		return plugged;
	}

	public void setPlugged(int plugged)
	{
		this.plugged = plugged;
	}
}
