package com.prirolia.sdk.tool;

import java.util.regex.Pattern;

/**
 * @ClassName: Tool_EmailFormat
 * @Description: 邮箱格式校验
 */
public class Tool_EmailFormat
{
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * @return true if email is an address such as name@example.com; false for null or empty text
	 */
	public static boolean emailFormat(String email)
	{
		if (email == null)
		{
			return false;
		}
		return EMAIL.matcher(email.trim()).matches();
	}
}
