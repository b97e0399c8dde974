/*
 * Holds fixed lists of account ids and activity names plus one code string, each built anew on
 * every call with no other state.
 */
package com.prirolia.utils

object OverLayerVerificationCode {

    // 窗帘音乐网关Activity 验证码对应用户账号id集合
    fun getVerificationCodeAccount(): List<String> {
        return listOf("666666", "13900000000", "000000")
    }

    // 输入完验证码之后跳转的Activity
    fun getVerificationCodeActivity(): List<String> {
        return listOf("CurtainVolumeGateMainActivity", "ElectricBoxMainActivity")
    }

    // 获取验证码
    fun getMainAccountVerificationCode(): String {
        return "0618"
    }

}
