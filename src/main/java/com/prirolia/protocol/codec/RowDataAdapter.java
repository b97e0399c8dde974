/*
 * Reads any RowData JSON as a History object and writes RowData back with the plain Gson.
 * deserialize and serialize forward to the named helpers, using the shared Gson instances from
 * CodecUtils. The context arguments are unused.
 */
package com.prirolia.protocol.codec;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.prirolia.protocol.history.object.History;
import com.prirolia.protocol.history.object.RowData;

import java.lang.reflect.Type;

public class RowDataAdapter implements JsonDeserializer, JsonSerializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) {


        return deserializeRowData(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc,
                                 JsonSerializationContext context) {


        return serializeRowData((RowData)src, typeOfSrc, context);
    }

    public JsonElement serializeRowData(RowData src, Type typeOfSrc,
                                        JsonSerializationContext context) {
        Gson plainGson = CodecUtils.getPlainGson();
        // The plain Gson has no adapters, so serializing by the runtime class of src does not call
        // back into this adapter.
        return plainGson.toJsonTree(src);
    }


    public RowData deserializeRowData(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context) {
        Gson defaultGson = CodecUtils.getDefaultGson();
        // Every RowData is read as History whatever its contents; the default Gson binds this
        // adapter only to RowData itself, so parsing History by reflection does not recurse.
        return defaultGson.fromJson(json, History.class);
    }

}
