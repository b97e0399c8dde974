package com.prirolia.config.iflytek

import org.json.JSONObject

/**
 * Reads the text out of one dictation result.
 */
object JsonParser {

    /**
     * Joins the best candidate of each word: ws[i].cw[0].w of a result such as
     * {"sn":1,"ls":false,"ws":[{"cw":[{"w":"打开"}]},{"cw":[{"w":"客厅灯"}]}]} gives "打开客厅灯".
     * A result it cannot read gives the words read so far.
     */
    fun parseIatResult(json: String?): String {
        val text = StringBuilder()
        try {
            val words = JSONObject(json).getJSONArray("ws")
            for (i in 0 until words.length()) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text.toString()
    }
}
