/*
 * Picks the concrete command class for a JSON object from its numeric CMDByte field, and writes
 * commands back as plain JSON. deserialize and serialize only forward to the public helpers, which
 * do the work with the shared Gson instances from CodecUtils. The context and type arguments
 * passed in are not used.
 */
package com.prirolia.protocol.codec;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.prirolia.protocol.object.other.CMD04_Object;
import com.prirolia.protocol.object.other.CMD05_Object;
import com.prirolia.protocol.object.other.CMD24_Object;
import com.prirolia.protocol.object.other.CMD25_Object;
import com.prirolia.protocol.object.other.CMD34_Object;
import com.prirolia.protocol.object.other.CMD35_Object;
import com.prirolia.protocol.object.other.CMD3C_Object;
import com.prirolia.protocol.object.other.CMD3D_Object;
import com.prirolia.protocol.object.other.CommandObject;

import java.lang.reflect.Type;

public class CommandObjectAdapter implements JsonDeserializer, JsonSerializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) {

		return deserializeCommand(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,
                                 JsonSerializationContext context) {


		return serializeCommand((CommandObject) src, typeOfSrc, context);
	}
	
	//----------------自定义的方法------------------//

	public CommandObject deserializeCommand(JsonElement json, Type typeOfT,
                                            JsonDeserializationContext context) {
		Gson gson = CodecUtils.getDefaultGson();
		Gson plainGson = CodecUtils.getPlainGson();

		JsonObject cmdObj = json.getAsJsonObject();		
		// The field name is case sensitive; a missing CMDByte yields a base CommandObject.
		JsonElement CMDByte = cmdObj.get("CMDByte");
		
		// no command byte: deserialize as a plain CommandObject
		if( CMDByte == null ){
			return plainGson.fromJson(json, CommandObject.class);		
		}
		
		// The value is parsed as a Byte through Gson; a non-numeric value makes Gson throw instead
		// of falling back.
		Byte cmdCode = gson.fromJson(CMDByte, Byte.class );		
		// Unboxing and casting back leaves the value unchanged; it is only narrowed to byte for
		// the switch.
		byte operator = CodecUtils.intToByte( cmdCode );		
		switch(operator){
		// Example: CMDByte 36 (0x24) maps to CMD24_Object; the default Gson parses these
		// subclasses by reflection, since only CommandObject itself is bound to this adapter.
		case 0x04:
			return gson.fromJson(json, CMD04_Object.class);
		case 0x05:
			return gson.fromJson(json, CMD05_Object.class);
		case 0x24:
			return gson.fromJson(json, CMD24_Object.class);
		case 0x25:
			return gson.fromJson(json, CMD25_Object.class);
		case 0x34:
			return gson.fromJson(json, CMD34_Object.class );
		case 0x35:
			return gson.fromJson(json, CMD35_Object.class );
		case 0x3C:
			return gson.fromJson(json, CMD3C_Object.class );
		case 0x3D:
			return gson.fromJson(json, CMD3D_Object.class );
		default:
			// Unknown codes fall back to the base class, so any fields specific to a subtype are
			// dropped.
			return plainGson.fromJson(json, CommandObject.class);
		}
		
	}

	public JsonElement serializeCommand(CommandObject src, Type typeOfT,
                                        JsonSerializationContext context) {

		Gson plainGson = CodecUtils.getPlainGson();
		// toJsonTree writes by the runtime class of src, so subclass fields are kept, and the
		// plain Gson keeps this adapter from being called again.
		return plainGson.toJsonTree(src);
	}
	
}
