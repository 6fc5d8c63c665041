package com.dalrira.bsaver;

/**
 * The battery details saved as JSON under "battery_details": the capacity in mAh and the hours
 * of each use at full charge, with the maker and model they were found for.
 */
public class PilAyrinti
{
	private String manufacture;
	private String model;
	private String batterymAH;
	private String standbytime;
	private String talktime;
	private String internet;
	private String music;
	private String video;

	public void setManufacture(String manufacture)
	{
		this.manufacture = manufacture;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getBatterymAH()
	{
		return batterymAH;
	}

	public void setBatterymAH(String batterymAH)
	{
		this.batterymAH = batterymAH;
	}

	public String getStandbytime()
	{
		return standbytime;
	}

	public void setStandbytime(String standbytime)
	{
		this.standbytime = standbytime;
	}

	public String getTalktime()
	{
		return talktime;
	}

	public void setTalktime(String talktime)
	{
		this.talktime = talktime;
	}

	public String getInternet()
	{
		return internet;
	}

	public void setInternet(String internet)
	{
		this.internet = internet;
	}

	public String getMusic()
	{
		return music;
	}

	public void setMusic(String music)
	{
		this.music = music;
	}

	public String getVideo()
	{
		return video;
	}

	public void setVideo(String video)
	{
		this.video = video;
	}
}
