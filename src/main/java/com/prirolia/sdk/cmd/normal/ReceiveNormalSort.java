/*
 * Turns an ordered list of NormalBean into NormalDevice entries that carry only the device id and
 * its position, then sends them as one CMD2A_SortNormalDevice.
 */
package com.prirolia.sdk.cmd.normal;

import com.prirolia.protocol.cmd.client.CMD2A_SortNormalDevice;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用设备排序
 */
public class ReceiveNormalSort {

	public void send(ArrayList<NormalBean> list) {
		if(list == null){
			Tool_Log4Trace.showInformation("list null");
			return;
		}
		List<NormalDevice> devlist = new ArrayList<NormalDevice>();
		// order is the list index starting at 0, so the third bean gets order 2. An empty list
		// still sends a sort command with no entries.
		int order = 0;
		for (NormalBean normalBean : list) {
			NormalDevice d = new NormalDevice();
			d.setDevid(normalBean.getDevid());
			d.setOrder(order);
			devlist.add(d);
			++order;
		}

		PublicConnectServer.getInstance()
				.send(new CMD2A_SortNormalDevice(devlist));
	}
}
