/*
 * Encodes and decodes command 0x67, which edits user or device additional information identified
 * by id and act. getBytes serializes the info map with its own Gson, reparses that text as an
 * org.json JSONObject and wraps id, act and that object in a CMD66_Object for the shared Gson.
 * fromBytes walks the keys of the incoming JSON one by one instead of binding a holder class. It
 * reads id and act as strings and parses info and devinfo from string values.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.CMD66_Object;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户附加信息或设备附加信息
 * 
 */
public class CMD67_ServerEditAdditionalInfo extends ServerCommand
{

	public final static byte Command = (byte) 0x67;

	private String id;
	private String act;
	private Map<String, String> info;
	private Device devinfo;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getAct()
	{
		return act;
	}

	public void setAct(String act)
	{
		this.act = act;
	}

	public Map<String, String> getInfo()
	{
		return info;
	}

	public void setInfo(Map<String, String> info)
	{
		this.info = info;
	}

	public Device getDevinfo()
	{
		return devinfo;
	}

	public void setDevinfo(Device devinfo)
	{
		this.devinfo = devinfo;
	}

	public CMD67_ServerEditAdditionalInfo()
	{
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		// address stays null when info is null, and object stays null when info is null or the map
		// text fails to parse; CMD66_Object then receives a null object. devinfo is not written by
		// this method.
		String address = null;
		if (info != null)
		{
			address = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(info);
		}

		JSONObject object = null;
		try
		{
			if (address != null)
			{
				object = new JSONObject(address);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		CMD66_Object obj = new CMD66_Object(id, act, object);

		String json = gson.toJson(obj);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data)
	{
		if (data == null)
		{
			return null;
		}

		CMDByte = data[0];

		String json = new String(data, 1, data.length - 1);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json, LogUtil.LOG_LEVEL_INFO);
		}

		try
		{
			JSONObject object = new JSONObject(json);

			Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();

			// Only the keys id, act, info and devinfo are read, and any other key is skipped. A
			// field whose key is absent keeps its earlier value, since nothing resets it.
			Iterator<?> it = object.keys();

			while (it.hasNext())
			{
				String key = it.next().toString();
				if (key.equals("id"))
				{
					id = object.getString(key);
				}
				else if (key.equals("act"))
				{
					act = object.getString(key);
				}
				else if (key.equals("info"))
				{
					Type type = new TypeToken<Map<String, String>>()
					{
					}.getType();

					// The value of info is read as a string holding a JSON object such as
					// {"a":"1"}, which the local Gson turns into a map with a -> 1.
					String infoStr = object.getString(key);
					if (infoStr != null)
					{
						info = gson.fromJson(infoStr, type);
					}
				}
				else if (key.equals("devinfo"))
				{
					devinfo = gson.fromJson(object.getString(key), Device.class);
				}
			}
		}
		catch (JSONException e)
		{
			// A JSONException stops the loop, and null is returned as for null data.
			e.printStackTrace();
			return null;
		}

		return this;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("id:");
		buffer.append(id);
		buffer.append(", act:");
		buffer.append(act);

		// A non-null map is written as key:value pairs, each followed by a comma and a space, for
		// example a:1, b:2, ; a null map appends the word null.
		if (info != null)
		{
			buffer.append(", info:");
			for (Map.Entry<String, String> entry : info.entrySet())
			{
				String key = entry.getKey();
				String value = entry.getValue();
				buffer.append(key + ":" + value + ", ");
			}
		}
		else
		{
			buffer.append(", info:");
			buffer.append(info);
		}
		buffer.append("devinfo:");
		buffer.append(devinfo);

		return buffer.toString();
	}

}
