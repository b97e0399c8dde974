/*
 * Maps a device's numeric type field to a concrete Device subclass when reading JSON, and writes
 * devices back with the plain Gson. Reading goes through deserializeDevice, which parses the type,
 * sends low codes and the base-only code straight to Device, and switches on the rest. Unlisted
 * codes become TranDevice. Subclasses are parsed with the default Gson, whose adapter binding
 * covers only Device itself, so parsing them does not recurse.
 */
package com.prirolia.protocol.codec;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.protocol.object.device.CameraDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.protocol.object.device.LightCWDevice;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.protocol.object.device.TranDevice;

import java.lang.reflect.Type;

public class DeviceAdapter implements JsonDeserializer, JsonSerializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
							  JsonDeserializationContext context) {
		return deserializeDevice(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,
								 JsonSerializationContext context) {
		return serializeDevice((Device)src, typeOfSrc, context);
	}
	

	//----------------自定义的方法------------------//
	
	/**
	 * 按type反序列化成对应的设备类，没有type时反序列化成Device
	 */
	public Device deserializeDevice(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
		Gson gson = CodecUtils.getDefaultGson();
		Gson plainGson = CodecUtils.getPlainGson();

		JsonObject deviceObj = json.getAsJsonObject();
		// Without a type field the result is a plain Device.
		JsonElement elementType = deviceObj.get("type");
		if(elementType == null){
			return plainGson.fromJson(json, Device.class);
		}

		// A non-numeric type makes Gson throw rather than fall back.
		int type = gson.fromJson(elementType, Integer.class).intValue();
		// Codes 0 to 3 and negative codes give a base Device before the switch is reached.
		if(type < 4){
			return plainGson.fromJson(json, Device.class);
		}

		// Example: type 11 gives LightRGBDevice, 9 gives a base Device, and an unlisted code such
		// as 7 or 30 reaches the default branch.
		switch (type){
			case 6:
			case 11:
			case 12:
			case 15:
				return gson.fromJson(json, LightRGBDevice.class);

			case 13:
				return gson.fromJson(json, LightCWDevice.class);

			case 4:
				return gson.fromJson(json, LightCDevice.class);

			case 9:
				return plainGson.fromJson(json, Device.class);

			case 5: // 5号设备
				return gson.fromJson(json, AirType5Device.class);

			case 10: // A号设备
				return gson.fromJson(json, AirTypeADevice.class);

			case 21:
			case 22:
			case 26:
			case 44:
				return gson.fromJson(json, SafeDevice.class);

			case 255:
				return gson.fromJson(json, CameraDevice.class);

			case 25: // 25号门锁设备
				return gson.fromJson(json, GateLockDevice.class);

			default:
				// Every code of 4 or more without its own case becomes a TranDevice.
				return gson.fromJson(json, TranDevice.class);
		}
	}
	
	public JsonElement serializeDevice(Device src, Type typeOfT,
                                       JsonSerializationContext context) {

		Gson plainGson = CodecUtils.getPlainGson();
		// The device is written by the runtime class of src, so subclass fields are kept, and the
		// plain Gson is used so this adapter is not re-entered.
		return plainGson.toJsonTree(src);
	}
	
}
