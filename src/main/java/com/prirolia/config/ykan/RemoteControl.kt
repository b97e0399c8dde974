package com.prirolia.config.ykan

/**
 * A remote with all its keys: rcCommand is a JSON object that maps each key's name to JSON text
 * with the code in "src", such as {"power":"{\"src\":\"04FB10EF\"}"}.
 */
class RemoteControl {
    var rid: String = ""
    var rmodel: String = ""
    var version: Int = 0
    var rcCommand: String = ""
}
