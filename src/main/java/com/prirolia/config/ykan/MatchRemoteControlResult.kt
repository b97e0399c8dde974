package com.prirolia.config.ykan

/**
 * The remotes to try for a brand: sm of them in rs.
 */
class MatchRemoteControlResult {
    var sm: Int = 0
    var rs: List<MatchRemoteControl> = ArrayList()
}
