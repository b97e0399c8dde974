/*
 * Classifies a scanned code string into a DeviceTypeBean. Spaces are removed, the remaining length
 * picks the format, and the dash-separated parts are checked. The method then fills the type plus
 * uid, or sn, pwd and subtype, and gives type 0 to any string that fits no rule. Strings of other
 * lengths are parsed as JSON into CmeraWSDKCodeBean and accepted when its ID has 15 characters.
 * The bean, the split parts and the Gson parser live in fields, so an instance should serve one
 * call at a time.
 */
package com.prirolia.sdk.means;

import com.google.gson.Gson;
import com.prirolia.sdk.bean.CmeraWSDKCodeBean;
import com.prirolia.sdk.bean.DeviceTypeBean;

public class PublicDeviceAddDistinguish
{
    private DeviceTypeBean deviceType;
    
    private String[] sns;
    
    private CmeraWSDKCodeBean cmeraWSDKCodeBean;
    
    private Gson gson;
    
    public DeviceTypeBean getDeviceDistinguish(String ZXCode)
    {
        // A fresh bean is made for each call, so a result already returned is not changed by later
        // calls.
        deviceType = new DeviceTypeBean();
        sns = null;
        if (ZXCode == null || "".equals(ZXCode) || ZXCode.length() == 0)
        {
            deviceType.setType(0);
        }
        else
        {
            // Every space is removed first, so the lengths below count characters without spaces;
            // trim then strips only other edge whitespace such as tabs or newlines.
            ZXCode = ZXCode.replace(" ", "").trim();
            switch (ZXCode.length())
            {
                // 17 characters in exactly 3 parts give type 3, with the parts joined as the uid.
                // For example, "ABCDE-FGHIJ-KLMNO" is 5+5+5 characters plus two dashes, giving uid
                // ABCDEFGHIJKLMNO.
                case 17:
                    // String.split drops trailing empty parts, so a code that ends in dashes
                    // yields fewer parts and fails the count check.
                    sns = ZXCode.split("-");
                    if (sns.length != 3)
                    {
                        deviceType.setType(0);
                    }
                    else
                    {
                        deviceType.setType(3);
                        deviceType.setUid(sns[0] + sns[1] + sns[2]);
                    }
                    break;
                // 18 characters must split into a 14-character sn and a pwd, which with one dash
                // leaves 3 pwd characters. An sn starting FE or 0E, in any case, gives type 2; any
                // other sn gives type 1.
                case 18:
                    sns = ZXCode.split("-");
                    if (sns.length != 2 || sns[0].length() != 14)
                    {
                        deviceType.setType(0);
                    }
                    else
                    {
                        if ("FE".equals(sns[0].substring(0, 2).toUpperCase())||"0E".equals(sns[0].substring(0, 2).toUpperCase()))
                        {
                            deviceType.setType(2);
                        }
                        else
                        {
                            deviceType.setType(1);
                        }
                        deviceType.setSn(sns[0]);
                        deviceType.setPwd(sns[1]);
                    }
                    break;
                // 23 characters in 3 parts whose first part starts with 1A, in either case, give
                // type 4. The parts become sn, pwd and subtype, and their individual lengths are
                // not checked.
                case 23:
                    sns = ZXCode.split("-");
                    if (sns.length != 3 || !sns[0].toUpperCase().startsWith("1A"))
                    {
                        deviceType.setType(0);
                    }
                    else
                    {
                        deviceType.setType(4);
                        deviceType.setSn(sns[0]);
                        deviceType.setPwd(sns[1]);
                        deviceType.setSubtype(sns[2]);
                    }
                    break;
                // 26 characters in 4 parts starting with 29 give type 5 with sn and pwd; the third
                // and fourth parts are not stored.
                case 26:
                    sns = ZXCode.split("-");
                    if (sns.length != 4 || !sns[0].toUpperCase().startsWith("29"))
                    {
                        deviceType.setType(0);
                    }
                    else
                    {
                        deviceType.setType(5);
                        deviceType.setSn(sns[0]);
                        deviceType.setPwd(sns[1]);
                    }
                    break;
                default:
                    // Gson is created on first use and reused by later calls on this instance.
                    if (gson == null)
                    {
                        gson = new Gson();
                    }
                    try
                    {
                        // Text that Gson cannot read as this bean makes fromJson throw, which the
                        // catch turns into type 0. An ID of any length other than 15 also gives 0,
                        // while a 15-character ID gives type 3, like the 17-character form.
                        cmeraWSDKCodeBean = gson.fromJson(ZXCode, CmeraWSDKCodeBean.class);
                        if (cmeraWSDKCodeBean == null || cmeraWSDKCodeBean.getID() == null || cmeraWSDKCodeBean.getID().length() != 15)
                        {
                            deviceType.setType(0);
                        }
                        else
                        {
                            deviceType.setType(3);
                            deviceType.setUid(cmeraWSDKCodeBean.getID());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        deviceType.setType(0);
                    }
                    break;
            }
        }
        return deviceType;
    }
}
