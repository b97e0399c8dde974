/*
 * Converts a multi-function controller between TranDevice and SmartControllerBean. getBean parses
 * the hex devdata string at fixed character offsets and reads colour or brightness values
 * according to the function code. getDevice rebuilds a hex string from the bean fields in a fixed
 * order. It then appends a checksum from Tool_TypeTranslated, computed over everything after the
 * first four characters.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SmartControllerBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 智能控制器
 * 
 */
public class SmartControllerConvert {
	
	/**
	 * 从设备中获取信息
	 * 
	 * @param device 设备信息
	 * @return 转换后的bean
	 */
	public BaseBean getBean(Device device){
		if(device==null) return null;
		// Requires a TranDevice, and its devdata must be non-null for the length check below.
		TranDevice tranDevice=(TranDevice)device;
		String data=tranDevice.getDevdata();
		SmartControllerBean bean=new SmartControllerBean();
		// 设置sn
		bean.setSn(device.getId());
		// 设置pid
		bean.setPid(device.getPid());
		// 设置type
		bean.setType(device.getType());
		// 设置是否为中心
		bean.setIscenter(device.isIscenter());
		// 设置在线状态
		bean.setOnline(device.isOnline());
		// 设置分组
		bean.setGroupid(device.getGroupid());
		// 设置位置
		bean.setPlace(device.getPlace());
		// 设置名字
		bean.setName(device.getName());
		// 子类型
		bean.setSubtype(device.getSubtype());
		
		// Strings of at least 32 characters are parsed; shorter ones fall back to the defaults
		// below, which leave the colour and brightness fields unset.
		if(data.length() >= 32){
			
			bean.setChildType(data.substring(0, 4));
			
			// Characters 18-19 hold the function code and 20-23 the drive address; characters 4 to
			// 17 are not read here.
			String functionCode=data.substring(18, 20);
			String drivePost=data.substring(20, 24);
			
			// 功能码
			bean.setFunctionCode(functionCode);
			// 驱动地址
			bean.setDriveAddress(drivePost);
			
			// Function code 0B carries three hex bytes for R, G and B, and 08 carries white and
			// yellow brightness; other codes read no parameters. For example, FF8000 at offset 24
			// under 0B gives R 255, G 128 and B 0.
			switch (functionCode) {
				case "0B":
					// 固定状态R
					bean.setR(Integer.parseInt(data.substring(24, 26), 16));
					// 固定状态G
					bean.setG(Integer.parseInt(data.substring(26, 28), 16));
					// 固定状态B
					bean.setB(Integer.parseInt(data.substring(28, 30), 16));
					break;
				case "08":
					// 白色状态亮度
					bean.setWhiteLight(Integer.parseInt(data.substring(24, 26), 16));
					// 黄色状态亮度
					bean.setYellowLight(Integer.parseInt(data.substring(26, 28), 16));
					break;
			}
			
			// The last two hex digits of the drive address are the main and sub control numbers;
			// for example, AA12 gives control 1 and sub-control 2.
			bean.setControl(Integer.parseInt(drivePost.substring(2, 3), 16));
			bean.setSubControl(Integer.parseInt(drivePost.substring(3, 4), 16));
			
		}else{
			// Defaults used when the data is too short to parse.
			bean.setChildType("0001");
			bean.setFunctionCode("00");
			bean.setDriveAddress("AA00");
			bean.setControl(0);
			bean.setSubControl(0);
		}
		
		return bean;
	}
	
	/**
	 * 设置设备信息
	 * 
	 * @param bean 要设置的bean信息
	 * @return 设置好的Device
	 */
	public Device getDevice(BaseBean bean){
		if(bean==null) return null;
		TranDevice tranDevice=new TranDevice();
		StringBuffer buffer=new StringBuffer(); 
		SmartControllerBean settingBean=(SmartControllerBean)bean;
		
		// 设置sn
		tranDevice.setId(bean.getSn());
		// 设置pid
		tranDevice.setPid(bean.getPid());
		// 设置类型
		tranDevice.setType(bean.getType());
		// 设置是否为中心
		tranDevice.setIscenter(bean.isIscenter());
		// 设置是否在线
		tranDevice.setOnline(bean.isOnline());
		// 设置名称
		tranDevice.setName(bean.getName());
		// 设置分组id
		tranDevice.setGroupid(bean.getGroupid());
		// 设置位置
		tranDevice.setPlace(bean.getPlace());
		// 设置网络信息
		tranDevice.setNetinfo(bean.getNetinfo());
		// 设置子类型
		tranDevice.setSubtype(bean.getSubtype());

		
		//======================== 设置内部参数
		// 多功能控制器编码1
		buffer.append(settingBean.getChildType());
		// 多功能控制器编码2
		buffer.append(settingBean.getFixedData());
		// 功能码
		buffer.append(settingBean.getFunctionCode());
		// AA
		buffer.append("aa");
		// 主控
		buffer.append(Integer.toHexString(settingBean.getControl()));
		// 子控
		buffer.append(Integer.toHexString(settingBean.getSubControl()));
		
		
		// 不同的控制参数
		switch (settingBean.getFunctionCode()) {
			// Each branch appends exactly six hex characters, so the parameter block keeps a fixed
			// width: 08 pads with 00, and unknown codes write all zeros.
			case "0B" :
				buffer.append(Tool_TypeTranslated.decimal2hex(settingBean.getR(), 2));
				buffer.append(Tool_TypeTranslated.decimal2hex(settingBean.getG(), 2));
				buffer.append(Tool_TypeTranslated.decimal2hex(settingBean.getB(), 2));
				break;
			case "08" :
				buffer.append(Tool_TypeTranslated.decimal2hex(settingBean.getWhiteLight(), 2));
				buffer.append(Tool_TypeTranslated.decimal2hex(settingBean.getYellowLight(), 2));
				buffer.append("00");
				break;
			default:
				buffer.append("000000");
				break;
		}
		
		// 计算校验码
		buffer.append(Tool_TypeTranslated.getCheckCrc(buffer.toString().substring(4)));
		
		// 设置数据
		tranDevice.setDevdata(buffer.toString());
		
		return tranDevice;
	}
	
}
