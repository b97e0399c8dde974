package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.object.Row;
import java.util.List;

/**
 * Body of CMD5F (history page): the echoed query, the total count and the rows.
 */
public class CMD5E_Object extends JSONObject {

	public QueryHistory query;
	public int total;
	public List<Row> rows;

	public CMD5E_Object() {
		super();
	}

	public CMD5E_Object(QueryHistory query, int total, List<Row> rows) {
		super();
		this.query = query;
		this.total = total;
		this.rows = rows;
	}

	@Override
	public String toString() {
		return "query:" + query + ", total:" + total + ", rows:" + rows;
	}
}
