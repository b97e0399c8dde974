/*
 * Turns a key name string into an eight-character hexadecimal code string. A single method walks a
 * chain of exact, case-sensitive string comparisons. The first name that matches appends a
 * two-digit code and a six-digit suffix to a new StringBuffer. A name that matches nothing yields
 * "FFFFFFFF". Names come in pairs, a base name and the same name with "_r" appended, and the "_r"
 * code is the base code plus one. The class has no fields, so instances share no state and calls
 * can be made in any order.
 */
package com.prirolia.sdk.control.Utils;

import com.prirolia.sdk.param.key.OmnipotentTVDVBNetWorkKey;

/**
 * Holds no state, so a fresh instance for each lookup returns the same results as one shared
 * instance.
 */
public class OmnipotentTVorDVBorNetWordUtil {

	/**
	 * Does nothing, so uploadCodeMethod needs no setup call first.
	 */
	public OmnipotentTVorDVBorNetWordUtil(){
		
	}
	/**
	 * 根据key获取value
	 * 
	 * @param key
	 * @return value
	 */
	public StringBuffer uploadCodeMethod(String key) {
		// A new buffer is built on each call, so the returned StringBuffer belongs to the caller
		// and later lookups never change it.
		StringBuffer sb = new StringBuffer();
		//键码类
		OmnipotentTVDVBNetWorkKey omnipotentTVDVBNetWorkKey = new OmnipotentTVDVBNetWorkKey();
		// key must not be null, because calling equals on null throws NullPointerException before
		// any branch runs. Matching is exact and case-sensitive, so "Power" or " power" skips
		// every branch and ends at the FFFFFFFF default.
		if (key.equals("power")) {
			// Base names get an even code followed by 000000, so "power" returns "00000000".
			sb.append("00");
			sb.append("000000");
		} else if (key.equals("power_r")) {
			// Each "_r" form takes the next code up, which is odd, followed by 010000, so
			// "power_r" returns "01010000".
			sb.append("01");
			sb.append("010000");
		} else if (key.equals("up")) {
			sb.append("02");
			sb.append("000000");
		} else if (key.equals("up_r")) {
			sb.append("03");
			sb.append("010000");
		} else if (key.equals("down")) {
			sb.append("04");
			sb.append("000000");
		} else if (key.equals("down_r")) {
			sb.append("05");
			sb.append("010000");
		} else if (key.equals("left")) {
			sb.append("06");
			sb.append("000000");
		} else if (key.equals("left_r")) {
			sb.append("07");
			sb.append("010000");
		} else if (key.equals("right")) {
			sb.append("08");
			sb.append("000000");
		} else if (key.equals("right_r")) {
			sb.append("09");
			sb.append("010000");
		} else if (key.equals("vol+")) {
			// Codes are hexadecimal and rise by two for each name pair, so "0A" follows "09".
			// "vol+" yields "0A000000" and "vol+_r" yields "0B010000".
			sb.append("0A");
			sb.append("000000");
		} else if (key.equals("vol+_r")) {
			sb.append("0B");
			sb.append("010000");
		} else if (key.equals("vol-")) {
			sb.append("0C");
			sb.append("000000");
		} else if (key.equals("vol-_r")) {
			sb.append("0D");
			sb.append("010000");
		} else if (key.equals("ch+")) {
			sb.append("0E");
			sb.append("000000");
		} else if (key.equals("ch+_r")) {
			sb.append("0F");
			sb.append("010000");
		} else if (key.equals("ch-")) {
			sb.append("10");
			sb.append("000000");
		} else if (key.equals("ch-_r")) {
			sb.append("11");
			sb.append("010000");
		} else if (key.equals("0")) {
			// Digit keys are matched as the one-character strings "0" to "9", not as numbers. "0"
			// gives "12000000" and each later digit adds 2 to the code, so "9" ends at hex 12 + 18
			// = 24, giving "24000000".
			sb.append("12");
			sb.append("000000");
		} else if (key.equals("0_r")) {
			sb.append("13");
			sb.append("010000");
		} else if (key.equals("1")) {
			sb.append("14");
			sb.append("000000");
		} else if (key.equals("1_r")) {
			sb.append("15");
			sb.append("010000");
		} else if (key.equals("2")) {
			sb.append("16");
			sb.append("000000");
		} else if (key.equals("2_r")) {
			sb.append("17");
			sb.append("010000");
		} else if (key.equals("3")) {
			sb.append("18");
			sb.append("000000");
		} else if (key.equals("3_r")) {
			sb.append("19");
			sb.append("010000");
		} else if (key.equals("4")) {
			// Digit 4 lands on "1A" because the step is counted in hex: 0x12 plus four pairs of 2
			// is 0x1A.
			sb.append("1A");
			sb.append("000000");
		} else if (key.equals("4_r")) {
			sb.append("1B");
			sb.append("010000");
		} else if (key.equals("5")) {
			sb.append("1C");
			sb.append("000000");
		} else if (key.equals("5_r")) {
			sb.append("1D");
			sb.append("010000");
		} else if (key.equals("6")) {
			sb.append("1E");
			sb.append("000000");
		} else if (key.equals("6_r")) {
			sb.append("1F");
			sb.append("010000");
		} else if (key.equals("7")) {
			sb.append("20");
			sb.append("000000");
		} else if (key.equals("7_r")) {
			sb.append("21");
			sb.append("010000");
		} else if (key.equals("8")) {
			sb.append("22");
			sb.append("000000");
		} else if (key.equals("8_r")) {
			sb.append("23");
			sb.append("010000");
		} else if (key.equals("9")) {
			sb.append("24");
			sb.append("000000");
		} else if (key.equals("9_r")) {
			sb.append("25");
			sb.append("010000");
		} else if (key.equals("boot")) {
			sb.append("26");
			sb.append("000000");
		} else if (key.equals("boot_r")) {
			sb.append("27");
			sb.append("010000");
		} else if (key.equals("guide")) {
			sb.append("28");
			sb.append("000000");
		} else if (key.equals("guide_r")) {
			sb.append("29");
			sb.append("010000");
		} else if (key.equals("menu")) {
			// The code sequence has no gaps: each new name takes the value just after the previous
			// pair, so "menu" is 2A because "guide_r" was 29.
			sb.append("2A");
			sb.append("000000");
		} else if (key.equals("menu_r")) {
			sb.append("2B");
			sb.append("010000");
		} else if (key.equals("epg")) {
			sb.append("2C");
			sb.append("000000");
		} else if (key.equals("epg_r")) {
			sb.append("2D");
			sb.append("010000");
		} else if (key.equals("service")) {
			sb.append("2E");
			sb.append("000000");
		} else if (key.equals("service_r")) {
			sb.append("2F");
			sb.append("010000");
		} else if (key.equals("back")) {
			sb.append("30");
			sb.append("000000");
		} else if (key.equals("back_r")) {
			sb.append("31");
			sb.append("010000");
		} else if (key.equals("exit")) {
			sb.append("32");
			sb.append("000000");
		} else if (key.equals("exit_r")) {
			sb.append("33");
			sb.append("010000");
		} else if (key.equals("mute")) {
			sb.append("34");
			sb.append("000000");
		} else if (key.equals("mute_r")) {
			sb.append("35");
			sb.append("010000");
		} else if (key.equals("track")) {
			sb.append("36");
			sb.append("000000");
		} else if (key.equals("track_r")) {
			sb.append("37");
			sb.append("010000");
		} else if (key.equals("signal")) {
			sb.append("38");
			sb.append("000000");
		} else if (key.equals("signal_r")) {
			sb.append("39");
			sb.append("010000");
		} else if (key.equals("info")) {
			sb.append("3A");
			sb.append("000000");
		} else if (key.equals("info_r")) {
			sb.append("3B");
			sb.append("010000");
		} else if (key.equals("vod")) {
			sb.append("3C");
			sb.append("000000");
		} else if (key.equals("vod_r")) {
			sb.append("3D");
			sb.append("010000");
		} else if (key.equals("pre")) {
			sb.append("3E");
			sb.append("000000");
		} else if (key.equals("pre_r")) {
			sb.append("3F");
			sb.append("010000");
		} else if (key.equals("next")) {
			sb.append("40");
			sb.append("000000");
		} else if (key.equals("next_r")) {
			sb.append("41");
			sb.append("010000");
		} else if (key.equals("favourite")) {
			sb.append("42");
			sb.append("000000");
		} else if (key.equals("favourite_r")) {
			sb.append("43");
			sb.append("010000");
		} else if (key.equals("interactive")) {
			sb.append("44");
			sb.append("000000");
		} else if (key.equals("interactive_r")) {
			sb.append("45");
			sb.append("010000");
		} else if (key.equals("input_method")) {
			sb.append("46");
			sb.append("000000");
		} else if (key.equals("input_method_r")) {
			sb.append("47");
			sb.append("010000");
		} else if (key.equals("loopplay")) {
			sb.append("48");
			sb.append("000000");
		} else if (key.equals("loopplay_r")) {
			sb.append("49");
			sb.append("010000");
		} else if (key.equals("recall")) {
			sb.append("4A");
			sb.append("000000");
		} else if (key.equals("recall_r")) {
			sb.append("4B");
			sb.append("010000");
		} else if (key.equals("live")) {
			sb.append("4C");
			sb.append("000000");
		} else if (key.equals("live_r")) {
			sb.append("4D");
			sb.append("010000");
		} else if (key.equals("set")) {
			sb.append("4E");
			sb.append("000000");
		} else if (key.equals("set_r")) {
			sb.append("4F");
			sb.append("010000");
		} else if (key.equals("location")) {
			sb.append("50");
			sb.append("000000");
		} else if (key.equals("location_r")) {
			sb.append("51");
			sb.append("010000");
		} else if (key.equals("help")) {
			sb.append("52");
			sb.append("000000");
		} else if (key.equals("help_r")) {
			sb.append("53");
			sb.append("010000");
		} else if (key.equals("tv")) {
			sb.append("54");
			sb.append("000000");
		} else if (key.equals("tv_r")) {
			sb.append("55");
			sb.append("010000");
		} else if (key.equals("broadcast")) {
			sb.append("56");
			sb.append("000000");
		} else if (key.equals("broadcast_r")) {
			sb.append("57");
			sb.append("010000");
		} else if (key.equals("order")) {
			sb.append("58");
			sb.append("000000");
		} else if (key.equals("order_r")) {
			sb.append("59");
			sb.append("010000");
		} else if (key.equals("changesat")) {
			sb.append("5A");
			sb.append("000000");
		} else if (key.equals("changesat_r")) {
			sb.append("5B");
			sb.append("010000");
		} else if (key.equals("screenshot")) {
			sb.append("5C");
			sb.append("000000");
		} else if (key.equals("screenshot_r")) {
			sb.append("5D");
			sb.append("010000");
		} else if (key.equals("del")) {
			sb.append("5E");
			sb.append("000000");
		} else if (key.equals("del_r")) {
			sb.append("5F");
			sb.append("010000");
		} else if (key.equals("audio_model")) {
			sb.append("60");
			sb.append("000000");
		} else if (key.equals("audio_model_r")) {
			sb.append("61");
			sb.append("010000");
		} else if (key.equals("sleep")) {
			sb.append("62");
			sb.append("000000");
		} else if (key.equals("sleep_r")) {
			sb.append("63");
			sb.append("010000");
		} else if (key.equals("zoom")) {
			sb.append("64");
			sb.append("000000");
		} else if (key.equals("zoom_r") || key.equals("zoom_R")) {
			sb.append("65");
			sb.append("010000");
		} else if (key.equals("image_model")) {
			sb.append("66");
			sb.append("000000");
		} else if (key.equals("image_model_r")) {
			sb.append("67");
			sb.append("010000");
		} else if (key.equals("nicam")) {
			sb.append("68");
			sb.append("000000");
		} else if (key.equals("nicam_r")) {
			sb.append("69");
			sb.append("010000");
		} else if (key.equals("play")) {
			sb.append("6A");
			sb.append("000000");
		} else if (key.equals("play_r")) {
			sb.append("6B");
			sb.append("010000");
		} else if (key.equals("pause")) {
			sb.append("6C");
			sb.append("000000");
		} else if (key.equals("pause_r")) {
			sb.append("6D");
			sb.append("010000");
		} else if (key.equals("stop")) {
			sb.append("6E");
			sb.append("000000");
		} else if (key.equals("stop_r")) {
			sb.append("6F");
			sb.append("010000");
		} else if (key.equals("spin")) {
			sb.append("70");
			sb.append("000000");
		} else if (key.equals("spin_r")) {
			sb.append("71");
			sb.append("010000");
		} else if (key.equals("rew")) {
			sb.append("72");
			sb.append("000000");
		} else if (key.equals("rew_r")) {
			sb.append("73");
			sb.append("010000");
		} else if (key.equals("ff")) {
			sb.append("74");
			sb.append("000000");
		} else if (key.equals("ff_r")) {
			sb.append("75");
			sb.append("010000");
		} else if (key.equals("child_lock")) {
			sb.append("76");
			sb.append("000000");
		} else if (key.equals("child_lock_r")) {
			sb.append("77");
			sb.append("010000");
		} else if (key.equals("browse")) {
			sb.append("78");
			sb.append("000000");
		} else if (key.equals("browse_r")) {
			sb.append("79");
			sb.append("010000");
		} else if (key.equals("tv_sys")) {
			sb.append("7A");
			sb.append("000000");
		} else if (key.equals("tv_sys_r")) {
			sb.append("7B");
			sb.append("010000");
		} else if (key.equals("tv_swap")) {
			sb.append("7C");
			sb.append("000000");
		} else if (key.equals("tv_swap_r")) {
			sb.append("7D");
			sb.append("010000");
		} else if (key.equals("timer")) {
			sb.append("7E");
			sb.append("000000");
		} else if (key.equals("timer_r")) {
			sb.append("7F");
			sb.append("010000");
		} else if (key.equals("sound")) {
			// After 7F the count rolls on to 80, so "sound" gives "80000000" and "sound_r" gives
			// "81010000".
			sb.append("80");
			sb.append("000000");
		} else if (key.equals("sound_r")) {
			sb.append("81");
			sb.append("010000");
		} else if (key.equals("usb")) {
			sb.append("82");
			sb.append("000000");
		} else if (key.equals("usb_r")) {
			sb.append("83");
			sb.append("010000");
		} else if (key.equals("sound_effect")) {
			sb.append("84");
			sb.append("000000");
		} else if (key.equals("sound_effect_r")) {
			sb.append("85");
			sb.append("010000");
		} else if (key.equals("input_next")) {
			sb.append("86");
			sb.append("000000");
		} else if (key.equals("input_next_r")) {
			sb.append("87");
			sb.append("010000");
		} else if (key.equals("freeze")) {
			sb.append("88");
			sb.append("000000");
		} else if (key.equals("freeze_r")) {
			sb.append("89");
			sb.append("010000");
		} else if (key.equals("shop")) {
			sb.append("8A");
			sb.append("000000");
		} else if (key.equals("shop_r")) {
			sb.append("8B");
			sb.append("010000");
		} else if (key.equals("colorwheel")) {
			sb.append("8C");
			sb.append("000000");
		} else if (key.equals("colorwheel_r")) {
			sb.append("8D");
			sb.append("010000");
		} else if (key.equals("ok")) {
			// "ok" and "ok_r" follow the usual even/odd pattern, giving "8E000000" and "8F010000".
			sb.append("8E");
			sb.append("000000");
		} else if (key.equals("ok_r")) {
			sb.append("8F");
			sb.append("010000");
		}else if (key.equals("app")) {
			// From here on, the base names use the 010000 suffix too, the same as their "_r"
			// forms. So "app" gives "90010000" and "app_r" gives "91010000", and only the first
			// two characters tell them apart.
			sb.append("90");
			sb.append("010000");
		}else if (key.equals("app_r")) {
			sb.append("91");
			sb.append("010000");
		}else if (key.equals("video")) {
			// Same pattern as "app": "video" gives "92010000" and "video_r" gives "93010000".
			sb.append("92");
			sb.append("010000");
		}else if (key.equals("video_r")) {
			sb.append("93");
			sb.append("010000");
		} else {
			// Any name not matched above gives "FFFFFFFF". This has the same length as a matched
			// result, so callers have to compare against this exact value to spot an unknown key.
			sb.append("FFFFFFFF");
		}
		// Every branch appends exactly eight characters, either 2 + 6 or the 8-character default,
		// so the returned buffer always has length 8.
		return sb;
	}

}
