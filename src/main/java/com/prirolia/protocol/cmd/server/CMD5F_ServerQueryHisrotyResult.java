/*
 * Carries a query-history result for command 0x5f: the QueryHistory asked for, a total count and a
 * list of Row. getBytes and fromBytes move the three fields through a CMD5E_Object and the shared
 * Gson, and both log the JSON at info level when enabled.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.object.Row;
import com.prirolia.protocol.object.other.CMD5E_Object;

import java.util.ArrayList;
import java.util.List;

public class CMD5F_ServerQueryHisrotyResult extends ServerCommand
{

	public final static byte Command = (byte) 0x5f;

	private QueryHistory query;
	private int total;
	private List<Row> rows;

	public QueryHistory getQuery()
	{
		return query;
	}

	public void setQuery(QueryHistory query)
	{
		this.query = query;
	}

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}

	public List<Row> getRows()
	{
		return rows;
	}

	public void setRows(List<Row> rows)
	{
		this.rows = rows;
	}

	public CMD5F_ServerQueryHisrotyResult()
	{
		this.CMDByte = Command;

		// Only the no-arg constructor starts rows as an empty list, so a command built that way
		// has a non-null list before fromBytes. The other constructor keeps whatever list is
		// passed, null included.
		rows = new ArrayList<Row>();
	}

	public CMD5F_ServerQueryHisrotyResult(QueryHistory query, int total, List<Row> rows)
	{
		this.CMDByte = Command;

		this.query = query;
		this.total = total;
		this.rows = rows;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		CMD5E_Object obj = new CMD5E_Object(query, total, rows);

		String jsonStr = gson.toJson(obj);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonStr, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, jsonStr);
	}

	@Override
	public ServerCommand fromBytes(byte[] data)
	{
		if (data == null)
		{
			return null;
		}

		CMDByte = data[0];

		String jsonStr = new String(data, 1, data.length - 1);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonStr, LogUtil.LOG_LEVEL_INFO);
		}

		Gson gson = CodecUtils.getDefaultGson();

		CMD5E_Object obj = gson.fromJson(jsonStr, CMD5E_Object.class);

		// All three fields are replaced from the decoded holder, so the empty list set by the
		// no-arg constructor gives way to whatever the JSON yields for rows.
		query = obj.query;
		total = obj.total;
		rows = obj.rows;

		return this;
	}

	@Override
	public String toString()
	{
		return "query:" + query + ", total:" + total + ", rows:" + rows;
	}

}
