/*
 * Holds the state of one outlet on a power strip: a channel number, an optional display name and
 * an on/off flag, with a toString that prints all three for logging.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: PowerBean
 * @Description: 插座路数数据结构
 */
public class PowerBean implements Serializable
{
	private String name;
	private int way;
	private boolean on;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getWay()
	{
		return way;
	}

	public void setWay(int way)
	{
		this.way = way;
	}

	public boolean isOn()
	{
		return on;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public PowerBean(String name, int way, boolean on)
	{
		super();
		this.name = name;
		this.way = way;
		this.on = on;
	}

	/**
	 * Leaves name null, so toString shows name='null' for channels built this way.
	 */
	public PowerBean(int way, boolean on)
	{
		super();
		this.way = way;
		this.on = on;
	}

	public PowerBean()
	{
		super();
	}

	@Override
	public String toString()
	{
		return "PowerBean{" + "name='" + name + '\'' + ", way=" + way + ", on=" + on + '}';
	}
}
