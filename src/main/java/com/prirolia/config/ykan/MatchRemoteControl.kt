package com.prirolia.config.ykan

import com.google.gson.annotations.SerializedName

/**
 * One remote a brand may use, with the codes of the keys that try it: rcCommand maps a key's name
 * ("power", "vol+", ...) to its code.
 */
class MatchRemoteControl {
    var rid: String = ""
    var rmodel: String = ""
    var version: Int = 0
    var zip: Int = 0
    var orderNo: Int = 0
    var rcCommand: Map<String, Code> = LinkedHashMap()

    class Code {
        @SerializedName("src")
        var srcCode: String = ""
    }
}
