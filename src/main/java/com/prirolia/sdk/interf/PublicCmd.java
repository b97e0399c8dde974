/*
 * Wraps the SDK's server requests behind one shared object that callers get from getInstance.
 * Operations cover login, registration, rooms, devices, favourites, scenes, timers and linkages,
 * each with its own method. Every request first passes through receiveInit, which asks
 * PublicConnectServer whether a connection exists. If there is none, it posts a ResultEvent of
 * type 258 on the default EventBus and the request stops. When connected, the method creates its
 * handler object on first use, keeps it in a field for later calls and hands the arguments to it.
 * A few overloads only supply default values and call a fuller overload, and some handler fields
 * serve two public methods.
 */
package com.prirolia.sdk.interf;

import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.HistoryLowBean;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.cmd.device.ReceiveDeviceAdd24G;
import com.prirolia.sdk.cmd.device.ReceiveDeviceAddCenter;
import com.prirolia.sdk.cmd.device.ReceiveDeviceAddOther;
import com.prirolia.sdk.cmd.device.ReceiveDeviceAdditionalInfoDelete;
import com.prirolia.sdk.cmd.device.ReceiveDeviceAdditionalInfoLoad;
import com.prirolia.sdk.cmd.device.ReceiveDeviceAdditionalInfoSave;
import com.prirolia.sdk.cmd.device.ReceiveDeviceDelete;
import com.prirolia.sdk.cmd.device.ReceiveDeviceHisrotyDelete;
import com.prirolia.sdk.cmd.device.ReceiveDeviceHisrotyList;
import com.prirolia.sdk.cmd.device.ReceiveDeviceList;
import com.prirolia.sdk.cmd.device.ReceiveDeviceMatch;
import com.prirolia.sdk.cmd.device.ReceiveDeviceModify;
import com.prirolia.sdk.cmd.device.ReceiveDeviceQueryType;
import com.prirolia.sdk.cmd.device.ReceiveDeviceStatus;
import com.prirolia.sdk.cmd.linkage.ReceiveLinkageAdd;
import com.prirolia.sdk.cmd.linkage.ReceiveLinkageDelete;
import com.prirolia.sdk.cmd.linkage.ReceiveLinkageDeviceAdd;
import com.prirolia.sdk.cmd.linkage.ReceiveLinkageDeviceDelete;
import com.prirolia.sdk.cmd.linkage.ReceiveLinkageEdit;
import com.prirolia.sdk.cmd.linkage.ReceiveLinkageList;
import com.prirolia.sdk.cmd.normal.ReceiveNormalAdd;
import com.prirolia.sdk.cmd.normal.ReceiveNormalDelete;
import com.prirolia.sdk.cmd.normal.ReceiveNormalGet;
import com.prirolia.sdk.cmd.normal.ReceiveNormalSort;
import com.prirolia.sdk.cmd.room.ReceiveRoomAdd;
import com.prirolia.sdk.cmd.room.ReceiveRoomDelete;
import com.prirolia.sdk.cmd.room.ReceiveRoomGet;
import com.prirolia.sdk.cmd.room.ReceiveRoomModify;
import com.prirolia.sdk.cmd.scene.ReceiveSceneAdd;
import com.prirolia.sdk.cmd.scene.ReceiveSceneControl;
import com.prirolia.sdk.cmd.scene.ReceiveSceneDelete;
import com.prirolia.sdk.cmd.scene.ReceiveSceneDeviceAdd;
import com.prirolia.sdk.cmd.scene.ReceiveSceneDeviceDelete;
import com.prirolia.sdk.cmd.scene.ReceiveSceneDeviceGet;
import com.prirolia.sdk.cmd.scene.ReceiveSceneDeviceModify;
import com.prirolia.sdk.cmd.scene.ReceiveSceneGet;
import com.prirolia.sdk.cmd.scene.ReceiveSceneModify;
import com.prirolia.sdk.cmd.scene.ReceiveSceneSort;
import com.prirolia.sdk.cmd.timer.ReceiveTimeModify;
import com.prirolia.sdk.cmd.timer.ReceiveTimerDelete;
import com.prirolia.sdk.cmd.timer.ReceiveTimerListGet;
import com.prirolia.sdk.cmd.timer.ReceiveTimerSave;
import com.prirolia.sdk.cmd.user.ReceiveCodeGet;
import com.prirolia.sdk.cmd.user.ReceiveCodeVerification;
import com.prirolia.sdk.cmd.user.ReceiveEMAILForgetPassword;
import com.prirolia.sdk.cmd.user.ReceiveEMAILRegister;
import com.prirolia.sdk.cmd.user.ReceiveLogin;
import com.prirolia.sdk.cmd.user.ReceiveSMSForgetPassword;
import com.prirolia.sdk.cmd.user.ReceiveSMSRegister;
import com.prirolia.sdk.cmd.user.ReceiveUserInfoModify;
import com.prirolia.sdk.event.ResultEvent;
import com.prirolia.sdk.means.PublicConnectServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no request data of its own; its state is the lazily built handler objects and the one
 * reusable failure event.
 */
public class PublicCmd
{
	/**
	 * The single shared object, null until the first getInstance call; it is package-private, so
	 * code in the same package can read or set it directly.
	 */
	static PublicCmd instance;

	/**
	 * Each handler field below starts as null and is filled by the first request of its kind made
	 * while connected, then reused by every later request of that kind. receiveLogin,
	 * receiveEMAILRegister and receiveUserInfoModify are each shared by two public methods.
	 */
	private ReceiveLogin receiveLogin;// 登录
	private ReceiveSMSRegister receiveSMSRegister;// 短信注册
	private ReceiveEMAILRegister receiveEMAILRegister;// 邮箱注册
	private ReceiveSMSForgetPassword receiveSMSForgetPassword;// 短信忘记密码
	private ReceiveEMAILForgetPassword receiveEMAILForgetPassword;// 邮箱注册忘记密码
	private ReceiveCodeGet receiveCodeGet;// 短信验证码
	private ReceiveCodeVerification receiveCodeVerification;// 验证短信或邮箱验证码
	private ReceiveUserInfoModify receiveUserInfoModify;// 用户信息修改
	private ReceiveRoomGet receiveRoomGet;// 获取房间
	private ReceiveRoomAdd receiveRoomAdd;// 添加分组
	private ReceiveRoomDelete receiveRoomDelete;// 删除房间
	private ReceiveRoomModify receiveRoomModify;// 更新房间名称及图标
	private ReceiveDeviceList receiveDeviceList;// 某个用户名下所有设备信息及最新状态
	private ReceiveDeviceStatus receiveDeviceStatus;// 获取指定设备列表的更新设备的最新状态
	private ReceiveDeviceMatch receiveDeviceMatch;// 设备配对
	private ReceiveDeviceAdd24G receiveDeviceAdd24G;// 添加或修改24G设备
	private ReceiveDeviceAddOther receiveDeviceAddOther;// 添加或修改其他设备
	private ReceiveDeviceAddCenter receiveDeviceAddCenter;// 添加或修改中转设备
	private ReceiveDeviceDelete receiveDeviceDelete;// 删除设备
	private ReceiveDeviceModify receiveDeviceModify;// 修改设备
	private ReceiveDeviceQueryType receiveDeviceQueryType;// 查询指定设备类型接口
	private ReceiveDeviceHisrotyList receiveDeviceHisrotyList;// 查询指定设备的历史记录时间
	private ReceiveDeviceHisrotyDelete receiveDeviceHisrotyDelete;// 删除指定设备的历史记录时间
	private ReceiveDeviceAdditionalInfoLoad receiveDeviceAdditionalInfoLoad;// 查询指定设备数据
	private ReceiveDeviceAdditionalInfoSave receiveDeviceAdditionalInfoSave;// 保存或更新指定设备数据
	private ReceiveDeviceAdditionalInfoDelete receiveDeviceAdditionalInfoDelete;// 删除设备数据
	private ReceiveNormalGet receiveNormalGet;// 获取常用
	private ReceiveNormalAdd receiveNormalAdd;// 添加常用
	private ReceiveNormalDelete receiveNormalDelete;// 删除常用
	private ReceiveNormalSort receiveNormalSort;// 常用排序
	private ReceiveSceneGet receiveSceneGet;// 获取场景
	private ReceiveSceneDeviceGet receiveSceneDeviceGet;// 获取场景下的设备
	private ReceiveSceneDeviceAdd receiveSceneDeviceAdd;// 添加/修改设备到场景
	private ReceiveSceneDeviceModify receiveSceneDeviceModify;// 修改设备
	private ReceiveSceneDeviceDelete receiveSceneDeviceDelete;// 删除设备
	private ReceiveSceneAdd receiveSceneAdd;// 添加场景
	private ReceiveSceneDelete receiveSceneDelete;// 删除场景
	private ReceiveSceneModify receiveSceneModify;// 修改场景信息
	private ReceiveSceneControl receiveSceneControl;// 添加一键控制的场景
	private ReceiveSceneSort receiveSceneSort;// 场景排序
	private ReceiveTimerListGet receiveTimerListGet;// 定时列表
	private ReceiveTimerSave receiveTimerSave;// 保存定时数据
	private ReceiveTimerDelete receiveTimerDelete;// 删除定时
	private ReceiveTimeModify receiveTimeModify;// 修改定时
	private ReceiveLinkageList receiveLinkageList;// 联动列表
	private ReceiveLinkageAdd receiveLinkageAdd;// 添加联动
	private ReceiveLinkageEdit receiveLinkageEdit;// 编辑联动
	private ReceiveLinkageDelete receiveLinkageDelete;// 删除联动
	private ReceiveLinkageDeviceAdd receiveLinkageDeviceAdd;// 添加设备到联动
	private ReceiveLinkageDeviceDelete receiveLinkageDeviceDelete;// 删除联动设备

	/**
	 * Created on the first failed connection check and kept, so each later failure posts this same
	 * object again rather than a new event.
	 */
	private ResultEvent resultEvent;

	public static PublicCmd getInstance()
	{
		// The instance is built on the first call; every later call returns that same object, so
		// handler fields and the failure event persist across callers.
		if (instance == null)
		{
			instance = new PublicCmd();
		}

		return instance;
	}

	/**
	 * 检查是否已连接服务器，未连接时发送结果事件并返回false
	 */
	public boolean receiveInit()
	{
		// This check gates every request method in the class; no handler is created and nothing is
		// sent unless it passes.
		if (!PublicConnectServer.getInstance().isConnected())
		{
			if (resultEvent == null)
			{
				// Lazily built so a session that never loses its connection never allocates the
				// event.
				resultEvent = new ResultEvent();
			}
			// The type is set on every failure, before posting, so subscribers always read 258 on
			// this object.
			resultEvent.setType(258);
			// Posted to the process-wide default EventBus, so any registered subscriber for
			// ResultEvent is told that the request was dropped.
			EventBus.getDefault().post(resultEvent);
			// Callers treat false as "return now", which also leaves their handler field null if
			// this was their first attempt.
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * 用户登录
	 * 
	 * @param username
	 *            帐号（手机国际区号或者邮箱等）
	 * @param password
	 *            密码
	 * @param suffix
	 *            平台后缀 (ConfigPlatfrom.suffix)
	 * @param versionCode
	 *            app版本号
	 */
	public void receiveLogin(String username, String password, String suffix, int versionCode)
	{
		// Returns before the handler is built, so a first login attempt made while disconnected
		// creates nothing.
		if (!receiveInit())
		{
			return;
		}
		if (receiveLogin == null)
		{
			receiveLogin = new ReceiveLogin();
		}
		// The final 0 marks an ordinary login; receiveLoginTenant sends 1 through this same
		// handler instance.
		receiveLogin.send(username, password, suffix, versionCode, 0);
	}

	/**
	 * 用户登录
	 * 
	 * @param username
	 *            帐号（手机国际区号或者邮箱等）
	 * @param password
	 *            密码
	 * @param suffix
	 *            平台后缀 (ConfigPlatfrom.suffix)
	 * @param versionCode
	 *            app版本号
	 */
	public void receiveLoginTenant(String username, String password, String suffix, int versionCode)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLogin == null)
		{
			receiveLogin = new ReceiveLogin();
		}
		// Same handler object and arguments as receiveLogin, differing only in the trailing 1
		// instead of 0.
		receiveLogin.send(username, password, suffix, versionCode, 1);
	}

	/**
	 * 短信注册
	 * 
	 * @param mobile
	 *            手机号码
	 * @param password
	 *            加密后的密码(根据上层)
	 * @param auth_code
	 *            6位验证码
	 * @param mobile_area_code
	 *            手机国家区号,如中国(+86)
	 * @param nick_name
	 *            昵称
	 */
	public void receiveSMSRegister(String mobile, String password, String auth_code, String mobile_area_code, String nick_name)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSMSRegister == null)
		{
			receiveSMSRegister = new ReceiveSMSRegister();
		}
		// Arguments are passed in the declared order: mobile, password, code, area code, nickname.
		receiveSMSRegister.send(mobile, password, auth_code, mobile_area_code, nick_name);
	}

	/**
	 * 邮箱注册
	 * 
	 * @param login_name
	 *            登录账号
	 * @param password
	 *            加密后的密码(根据上层)
	 * @param auth_code
	 *            6位验证码
	 * @param nick_name
	 *            昵称
	 * @param login_type
	 *            手机或者邮箱（1：手机，2：邮箱）
	 * 
	 */
	public void receiveEMAILRegister(String login_name, String password, String auth_code, String nick_name, int login_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveEMAILRegister == null)
		{
			receiveEMAILRegister = new ReceiveEMAILRegister();
		}
		// This overload and the one below share the receiveEMAILRegister field, so whichever runs
		// first creates the handler for both.
		receiveEMAILRegister.send(login_name, password, auth_code, nick_name, login_type);
	}

	/**
	 * 邮箱注册
	 * 
	 * @param login_name
	 *            登录账号
	 * @param password
	 *            加密后的密码(根据上层)
	 * @param auth_code
	 *            邮箱6位验证码
	 * @param nick_name
	 *            昵称
	 * @param mobile_area_code
	 *            手机区号
	 * @param login_type
	 *            手机或者邮箱（1：手机，2：邮箱）
	 * 
	 */
	public void receiveEMAILRegister(String login_name, String password, String auth_code, String nick_name, String mobile_area_code, int login_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveEMAILRegister == null)
		{
			receiveEMAILRegister = new ReceiveEMAILRegister();
		}
		// Differs from the five-argument overload only by adding mobile_area_code before
		// login_type.
		receiveEMAILRegister.send(login_name, password, auth_code, nick_name, mobile_area_code, login_type);
	}

	/**
	 * 短信忘记密码
	 * 
	 * @param mobile
	 *            手机账号
	 * @param password
	 *            加密后的密码(根据上层)
	 * @param auth_code
	 *            短信6位验证码
	 * 
	 */
	public void receiveSMSForgetPassword(String mobile, String password, String auth_code, String mobile_area_code, String nick_name)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSMSForgetPassword == null)
		{
			receiveSMSForgetPassword = new ReceiveSMSForgetPassword();
		}
		// Passes mobile_area_code and nick_name along with the three documented arguments.
		receiveSMSForgetPassword.send(mobile, password, auth_code, mobile_area_code, nick_name);
	}

	/**
	 * 邮箱忘记密码
	 * 
	 * @param login_name
	 *            登录账号
	 * @param password
	 *            加密后的密码(根据上层)
	 * @param auth_code
	 *            6位验证码
	 * @param login_type
	 *            手机或者邮箱（1：手机，2：邮箱）
	 * 
	 */
	public void receiveEMAILForgetPassword(String login_name, String password, String auth_code, int login_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveEMAILForgetPassword == null)
		{
			receiveEMAILForgetPassword = new ReceiveEMAILForgetPassword();
		}
		// login_type is forwarded unchanged; the Javadoc lists 1 for phone and 2 for email.
		receiveEMAILForgetPassword.send(login_name, password, auth_code, login_type);
	}

	/**
	 * 短信验证码
	 * 
	 * @param account
	 *            帐号（手机国际区号或者邮箱等）
	 * @param auth_type
	 *            验证码类型：1：注册，2：修改密码
	 * @param mobile_area_code
	 *            手机国家区号,如中国(+86)
	 * @param login_type
	 *            登录命令类型(用于分辨用户登录与用户登录后组合命令,默认为用户登录)
	 */
	public void receiveCodeGet(String account, int auth_type, String mobile_area_code, int login_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveCodeGet == null)
		{
			receiveCodeGet = new ReceiveCodeGet();
		}
		// auth_type and login_type are separate values: the first picks the code's purpose (1
		// register, 2 change password per the Javadoc), the second the command type.
		receiveCodeGet.send(account, auth_type, mobile_area_code, login_type);
	}

	/**
	 * 验证短信或邮箱验证码
	 * 
	 * @param account
	 *            绑定类型为1为注册账号。为2为邮箱注册账号。
	 * @param code
	 *            验证码
	 */
	public void receiveCodeVerification(String account, String code)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveCodeVerification == null)
		{
			receiveCodeVerification = new ReceiveCodeVerification();
		}
		// Only the account and code are sent; no type value is passed here.
		receiveCodeVerification.send(account, code);
	}

	/**
	 * 用户修改信息(用户修改资料，密码、手机、邮箱前需要验证)
	 * 
	 * @param name
	 *            昵称
	 * @param bind_type
	 *            0不修改,1为绑定手机号,2为绑定邮箱
	 * @param image
	 *            头像
	 * @param userBean
	 *            用户类
	 */
	public void receiveUserInfoModify(String name, int bind_type, String image, UserBean userBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveUserInfoModify == null)
		{
			receiveUserInfoModify = new ReceiveUserInfoModify();
		}
		// Calls the five-argument send with a trailing 0; the tenant variant below uses a
		// three-argument send on the same handler.
		receiveUserInfoModify.send(name, bind_type, image, userBean, 0);
	}

	/**
	 * 用户修改信息
	 * 
	 * @param bind_type
	 *            1绑定 2邮箱
	 * @param grnad_pass
	 *            旧密码或验证码
	 * @param userBean
	 *            用户类
	 */
	public void receiveUserInfoModifyTenant(int bind_type, String grnad_pass, UserBean userBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveUserInfoModify == null)
		{
			receiveUserInfoModify = new ReceiveUserInfoModify();
		}
		// Shares the receiveUserInfoModify handler with the method above but calls a different
		// send overload without name or image.
		receiveUserInfoModify.send(bind_type, grnad_pass, userBean);
	}

	/**
	 * 获取房间
	 */
	public void receiveRoomGet()
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveRoomGet == null)
		{
			receiveRoomGet = new ReceiveRoomGet();
		}
		// Takes no arguments; whatever identifies the user is not supplied here.
		receiveRoomGet.send();
	}

	/**
	 * 添加分组
	 * 
	 * @param groupInfo
	 */
	public void receiveRoomAdd(GroupInfo groupInfo)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveRoomAdd == null)
		{
			receiveRoomAdd = new ReceiveRoomAdd();
		}
		// The same GroupInfo reference is handed on; add, delete and modify each have their own
		// handler but take the same argument type.
		receiveRoomAdd.send(groupInfo);
	}

	/**
	 * 删除房间
	 * 
	 * @param groupInfo
	 */
	public void receiveRoomDelete(GroupInfo groupInfo)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveRoomDelete == null)
		{
			receiveRoomDelete = new ReceiveRoomDelete();
		}
		// Uses a separate handler from receiveRoomAdd, so creating one does not create the other.
		receiveRoomDelete.send(groupInfo);
	}

	/**
	 * 更新房间名称及图标
	 * 
	 * @param groupInfo
	 */
	public void receiveRoomModify(GroupInfo groupInfo)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveRoomModify == null)
		{
			receiveRoomModify = new ReceiveRoomModify();
		}
		// Per the Javadoc, the room's name and icon are the fields being updated.
		receiveRoomModify.send(groupInfo);
	}

	/**
	 * 某个用户名下所有设备信息及最新状态(获取所有设备时使用)
	 */
	public void receiveDeviceList()
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceList == null)
		{
			receiveDeviceList = new ReceiveDeviceList();
		}
		// Fetches the full device list with no filter, unlike receiveDeviceStatus, which names the
		// devices.
		receiveDeviceList.send();
	}

	/**
	 * 获取指定设备列表的更新设备的最新状态(本地做同步使用)
	 * 
	 * @param deviceStrs
	 *            设备ID列表字符串，以 ","隔开
	 */
	public void receiveDeviceStatus(String deviceStrs)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceStatus == null)
		{
			receiveDeviceStatus = new ReceiveDeviceStatus();
		}
		// The ID list travels as one string and is not split here; for three devices a caller
		// passes something like "id1,id2,id3".
		receiveDeviceStatus.send(deviceStrs);
	}

	/**
	 * 添加或修改24G设备
	 * 
	 * @param name
	 *            别名
	 * @param device_id
	 *            外部传过来的设备id
	 * @param password
	 *            转化为MD5的密码
	 * @param type
	 *            设备类型
	 * 
	 */
	public void receiveDeviceAdd24G(String name, String ssid, String password, String type, String device_id, String group_id, String sub_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceAdd24G == null)
		{
			receiveDeviceAdd24G = new ReceiveDeviceAdd24G();
		}
		// The argument order here (name, ssid, password, type, device_id, group_id, sub_type)
		// differs from the Javadoc order, so callers should follow the signature.
		receiveDeviceAdd24G.send(name, ssid, password, type, device_id, group_id, sub_type);
	}

	/**
	 * 添加或修改24G设备
	 * 
	 * @param name
	 *            别名
	 * @param device_id
	 *            外部传过来的设备id
	 * @param password
	 *            转化为MD5的密码
	 * @param type
	 *            设备类型
	 * 
	 */
	public void receiveDeviceAdd24G(String name, String ssid, String password, String type, String device_id, String group_id)
	{
		// Supplies an empty sub_type and defers to the seven-argument overload, which does the
		// connection check and handler creation, so those steps run once per call.
		receiveDeviceAdd24G(name, ssid, password, type, device_id, group_id, "");
	}

	/**
	 * 添加或修改其他设备
	 * 
	 * @param name
	 *            别名
	 * @param product_id
	 *            母目录
	 * @param uuid
	 *            设备id
	 * @param group_id
	 *            分组ID
	 * @param sub_type
	 *            子目录
	 * 
	 */
	public void receiveDeviceAddOther(String name, String product_id, String uuid, String group_id, String sub_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceAddOther == null)
		{
			receiveDeviceAddOther = new ReceiveDeviceAddOther();
		}
		// product_id and sub_type are passed as separate strings; nothing here checks that they
		// belong together.
		receiveDeviceAddOther.send(name, product_id, uuid, group_id, sub_type);
	}

	/**
	 * 添加或修改中转设备
	 * 
	 * @param name
	 *            别名
	 * @param product_id
	 *            母目录
	 * @param uuid
	 *            设备id
	 * @param group_id
	 *            分組ID
	 */
	public void receiveDeviceAddCenter(String name, String product_id, String uuid, String group_id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceAddCenter == null)
		{
			receiveDeviceAddCenter = new ReceiveDeviceAddCenter();
		}
		// Like receiveDeviceAddOther but without sub_type and with its own handler.
		receiveDeviceAddCenter.send(name, product_id, uuid, group_id);
	}

	/**
	 * 删除设备
	 * 
	 * @param device_id
	 */
	public void receiveDeviceDelete(String device_id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceDelete == null)
		{
			receiveDeviceDelete = new ReceiveDeviceDelete();
		}
		// A null or empty device_id is forwarded as is; this method does no validation.
		receiveDeviceDelete.send(device_id);
	}

	/**
	 * 修改设备
	 * 
	 * @param baseBean
	 */
	public void receiveDeviceModify(BaseBean baseBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceModify == null)
		{
			receiveDeviceModify = new ReceiveDeviceModify();
		}
		// The whole BaseBean is passed, so whichever of its fields the handler reads become the
		// change.
		receiveDeviceModify.send(baseBean);
	}

	/**
	 * 设备配对
	 * 
	 * @param baseBean
	 * @param interval
	 *            间隔
	 */
	public void receiveDeviceMatch(BaseBean baseBean, int interval)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceMatch == null)
		{
			receiveDeviceMatch = new ReceiveDeviceMatch();
		}
		// interval is passed through unchanged; no range is enforced here.
		receiveDeviceMatch.send(baseBean, interval);
	}

	/**
	 * 查询指定设备数据
	 * 
	 * @param device_id
	 *            设备id
	 */
	public void receiveDeviceAdditionalInfoLoad(String device_id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceAdditionalInfoLoad == null)
		{
			receiveDeviceAdditionalInfoLoad = new ReceiveDeviceAdditionalInfoLoad();
		}
		// Load, save and delete of additional device data each use a separate handler field.
		receiveDeviceAdditionalInfoLoad.send(device_id);
	}

	/**
	 * 保存或更新指定设备数据
	 * 
	 * @param device_id
	 *            设备id
	 * 
	 */
	public void receiveDeviceAdditionalInfoSave(String device_id, Map<String, String> map)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceAdditionalInfoSave == null)
		{
			receiveDeviceAdditionalInfoSave = new ReceiveDeviceAdditionalInfoSave();
		}
		// The same Map reference the caller holds is passed on, so changing it after this call
		// could affect what the handler later reads.
		receiveDeviceAdditionalInfoSave.send(device_id, map);
	}

	/**
	 * 删除设备数据
	 * 
	 * @param device_id
	 *            设备id
	 */
	public void receiveDeviceAdditionalInfoDelete(String device_id, Map<String, String> map)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceAdditionalInfoDelete == null)
		{
			receiveDeviceAdditionalInfoDelete = new ReceiveDeviceAdditionalInfoDelete();
		}
		// Takes a Map like the save method, presumably naming the entries to remove, and passes it
		// through unchanged.
		receiveDeviceAdditionalInfoDelete.send(device_id, map);
	}

	/**
	 * 查询指定设备的历史记录时间
	 * 
	 * @param device_id
	 * @param time_from
	 * @param time_to
	 */
	public void receiveDeviceHisrotyList(String device_id, String time_from, String time_to)
	{
		// Fills the optional arguments with "none" for access and linkage and "" for time_zone,
		// then delegates; for example ("d1", "t1", "t2") becomes ("d1", "t1", "t2", "none",
		// "none", "").
		receiveDeviceHisrotyList(device_id, time_from, time_to, "none", "none", "");
	}

	/**
	 * 查询指定设备的历史记录时间
	 * 
	 * @param device_id
	 * @param time_from
	 * @param time_to
	 * @param access
	 * @param linkage
	 * @param time_zone
	 */
	public void receiveDeviceHisrotyList(String device_id, String time_from, String time_to, String access, String linkage, String time_zone)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceHisrotyList == null)
		{
			receiveDeviceHisrotyList = new ReceiveDeviceHisrotyList();
		}
		// All six strings are sent unchanged, including the "none" defaults from the short
		// overload.
		receiveDeviceHisrotyList.send(device_id, time_from, time_to, access, linkage, time_zone);
	}

	/**
	 * 删除指定设备的历史记录时间
	 * 
	 * @param historyLowBean
	 */
	public void receiveDeviceHisrotyDelete(HistoryLowBean historyLowBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceHisrotyDelete == null)
		{
			receiveDeviceHisrotyDelete = new ReceiveDeviceHisrotyDelete();
		}
		// The whole HistoryLowBean is passed, so the handler decides which record fields identify
		// the entry.
		receiveDeviceHisrotyDelete.send(historyLowBean);
	}

	/**
	 * 查询指定设备类型接口
	 * 
	 * @param device_id
	 * @param device_type
	 */
	public void receiveDeviceQueryType(String device_id, String device_type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveDeviceQueryType == null)
		{
			receiveDeviceQueryType = new ReceiveDeviceQueryType();
		}
		// Both values are strings; device_type is not parsed here.
		receiveDeviceQueryType.send(device_id, device_type);
	}

	/**
	 * 获取常用
	 */
	public void receiveNormalGet()
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveNormalGet == null)
		{
			receiveNormalGet = new ReceiveNormalGet();
		}
		// Takes no arguments, like receiveRoomGet and receiveSceneGet.
		receiveNormalGet.send();
	}

	/**
	 * 添加常用
	 */
	public void receiveNormalAdd(String order)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveNormalAdd == null)
		{
			receiveNormalAdd = new ReceiveNormalAdd();
		}
		// The order argument is one opaque string handed to the handler.
		receiveNormalAdd.send(order);
	}

	/**
	 * 删除常用
	 * 
	 * @param id
	 */
	public void receiveNormalDelete(String id, int position)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveNormalDelete == null)
		{
			receiveNormalDelete = new ReceiveNormalDelete();
		}
		// position is passed together with id, so the handler receives both the server ID and the
		// caller's list index.
		receiveNormalDelete.send(id, position);
	}

	/**
	 * 常用排序
	 * 
	 * @param list
	 */
	public void receiveNormalSort(ArrayList<NormalBean> list)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveNormalSort == null)
		{
			receiveNormalSort = new ReceiveNormalSort();
		}
		// Takes an ArrayList of NormalBean, so the list's order is the order sent.
		receiveNormalSort.send(list);
	}

	/**
	 * 获取所有场景
	 */
	public void receiveSceneGet()
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneGet == null)
		{
			receiveSceneGet = new ReceiveSceneGet();
		}
		// Fetches all scenes; the devices of one scene come from receiveSceneDeviceGet.
		receiveSceneGet.send();
	}

	/**
	 * 获取指定场景下的所有设备
	 * 
	 * @param id
	 */
	public void receiveSceneDeviceGet(String id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneDeviceGet == null)
		{
			receiveSceneDeviceGet = new ReceiveSceneDeviceGet();
		}
		// id is the scene ID whose devices are requested.
		receiveSceneDeviceGet.send(id);
	}

	/**
	 * 添加场景
	 * 
	 * @param name
	 *            名称
	 * @param pic_id
	 *            图片ID
	 */
	public void receiveSceneAdd(String name, int pic_id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneAdd == null)
		{
			receiveSceneAdd = new ReceiveSceneAdd();
		}
		// pic_id is an int here, unlike the string IDs used elsewhere.
		receiveSceneAdd.send(name, pic_id);
	}

	/**
	 * 添加一键控制的场景
	 * 
	 * @param bean
	 */
	public void receiveSceneControl(List<SceneBaseBean> bean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneControl == null)
		{
			receiveSceneControl = new ReceiveSceneControl();
		}
		// The full list of SceneBaseBean objects is handed over in one call.
		receiveSceneControl.send(bean);
	}

	/**
	 * 删除场景
	 * 
	 * @param id
	 */
	public void receiveSceneDelete(String id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneDelete == null)
		{
			receiveSceneDelete = new ReceiveSceneDelete();
		}
		// Only the scene ID is sent; the scene's devices are not removed one by one here.
		receiveSceneDelete.send(id);
	}

	/**
	 * 删除场景下的某个设备
	 * 
	 * @param scene_id
	 * @param device_id
	 */
	public void receiveSceneDeviceDelete(String scene_id, String device_id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneDeviceDelete == null)
		{
			receiveSceneDeviceDelete = new ReceiveSceneDeviceDelete();
		}
		// Both the scene ID and the device ID are needed to pick the single entry to remove.
		receiveSceneDeviceDelete.send(scene_id, device_id);
	}

	/**
	 * 修改场景信息
	 * 
	 * @param sceneBean
	 */
	public void receiveSceneModify(SceneBean sceneBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneModify == null)
		{
			receiveSceneModify = new ReceiveSceneModify();
		}
		// The SceneBean carries the new scene values in one object.
		receiveSceneModify.send(sceneBean);
	}

	/**
	 * 场景排序
	 * 
	 * @param sceneBeans
	 */
	public void receiveSceneSort(List<SceneBean> sceneBeans)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneSort == null)
		{
			receiveSceneSort = new ReceiveSceneSort();
		}
		// The list's iteration order is the order handed to the handler.
		receiveSceneSort.send(sceneBeans);
	}

	/**
	 * 添加/修改设备到场景
	 * 
	 * @param scene_id
	 * 
	 */
	public void receiveSceneDeviceAdd(String scene_id, BaseBean baseBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneDeviceAdd == null)
		{
			receiveSceneDeviceAdd = new ReceiveSceneDeviceAdd();
		}
		// Calls add rather than send, unlike the other handlers in this class.
		receiveSceneDeviceAdd.add(scene_id, baseBean);
	}

	/**
	 * 修改设备
	 * 
	 * @param scene_id
	 * 
	 */
	public void receiveSceneDeviceModify(String scene_id, BaseBean baseBean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveSceneDeviceModify == null)
		{
			receiveSceneDeviceModify = new ReceiveSceneDeviceModify();
		}
		// Calls modify rather than send, mirroring receiveSceneDeviceAdd's use of add.
		receiveSceneDeviceModify.modify(scene_id, baseBean);
	}

	/**
	 * 定时列表
	 * 
	 * @param device_id
	 */
	public void receiveTimerListGet(String device_id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveTimerListGet == null)
		{
			receiveTimerListGet = new ReceiveTimerListGet();
		}
		// Lists the timers of the one device named by device_id.
		receiveTimerListGet.send(device_id);
	}

	/**
	 * 保存定时数据
	 * 
	 * @param id
	 *            定时ID
	 * @param is_first_add
	 *            是否是第一次添加，第一次添加，不填id
	 * @param is_sunday
	 *            是否周日
	 * @param is_monday
	 *            是否周一
	 * @param is_tuesday
	 *            是否周二
	 * @param is_wednesday
	 *            是否周三
	 * @param is_thursday
	 *            是否周四
	 * @param is_friday
	 *            是否周五
	 * @param is_saturday
	 *            是否周六
	 * @param is_week
	 *            是否周
	 * @param is_year
	 *            是否一次
	 * @param bean
	 *            设备Bean
	 */
	public void receiveTimerSave(int id, int is_first_add, boolean is_sunday, boolean is_monday, boolean is_tuesday, boolean is_wednesday, boolean is_thursday, boolean is_friday,
			boolean is_saturday, boolean is_week, boolean is_year, BaseBean bean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveTimerSave == null)
		{
			receiveTimerSave = new ReceiveTimerSave();
		}
		// All twelve values go through in declared order; for a Monday and Friday repeat, a caller
		// sets is_monday and is_friday true and the other day flags false.
		receiveTimerSave.send(id, is_first_add, is_sunday, is_monday, is_tuesday, is_wednesday, is_thursday, is_friday, is_saturday, is_week, is_year, bean);
	}

	/**
	 * 修改定时
	 * 
	 * @param device_id
	 *            设备ID
	 * @param timer_id
	 *            定时ID
	 * @param bean
	 *            设备Bean
	 */
	public void receiveTimeModify(String device_id, int timer_id, int edit, boolean is_sunday, boolean is_monday, boolean is_tuesday, boolean is_wednesday, boolean is_thursday, boolean is_friday,
			boolean is_saturday, boolean is_week, boolean is_year, BaseBean bean)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveTimeModify == null)
		{
			receiveTimeModify = new ReceiveTimeModify();
		}
		// Takes device_id as a string and timer_id as an int, plus an edit value that
		// receiveTimerSave lacks; all are passed through in order.
		receiveTimeModify.send(device_id, timer_id, edit, is_sunday, is_monday, is_tuesday, is_wednesday, is_thursday, is_friday, is_saturday, is_week, is_year, bean);
	}

	/**
	 * 删除定时
	 * 
	 * @param id
	 */
	public void receiveTimerDelete(String id)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveTimerDelete == null)
		{
			receiveTimerDelete = new ReceiveTimerDelete();
		}
		// The timer ID is a string here, though receiveTimerSave and receiveTimeModify take an int
		// ID.
		receiveTimerDelete.send(id);
	}

	/**
	 * 联动列表
	 * 
	 * @param gatewaySn
	 *            安防主机sn
	 */
	public void receiveLinkageList(String gatewaySn)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLinkageList == null)
		{
			receiveLinkageList = new ReceiveLinkageList();
		}
		// gatewaySn selects which host's linkages are listed.
		receiveLinkageList.send(gatewaySn);
	}

	/**
	 * 添加联动
	 * 
	 * @param keyCode
	 *            联动编号 (trigger key code, not 0)
	 * @param gatewaySn
	 *            安防主机sn
	 * @param linkageName
	 *            联动名称
	 * @param safeID
	 *            触发设备sn (14位)
	 * @param type
	 *            触发类型
	 */
	public void receiveLinkageAdd(int keyCode, String gatewaySn, String linkageName, String safeID, int type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLinkageAdd == null)
		{
			receiveLinkageAdd = new ReceiveLinkageAdd();
		}
		// Per the Javadoc, keyCode must not be 0 and safeID is a 14-character serial; neither is
		// checked in this method.
		receiveLinkageAdd.send(keyCode, gatewaySn, linkageName, safeID, type);
	}

	/**
	 * 编辑联动
	 * 
	 * @param keyCode
	 *            联动编号 (trigger key code, not 0)
	 * @param gatewaySn
	 *            安防主机sn
	 * @param linkageName
	 *            联动名称
	 * @param safeID
	 *            触发设备sn (14位)
	 * @param type
	 *            触发类型
	 */
	public void receiveLinkageEdit(int keyCode, String gatewaySn, String linkageName, String safeID, int type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLinkageEdit == null)
		{
			receiveLinkageEdit = new ReceiveLinkageEdit();
		}
		// Same argument shape as receiveLinkageAdd but a separate handler, so an edit does not
		// reuse the add handler.
		receiveLinkageEdit.send(keyCode, gatewaySn, linkageName, safeID, type);
	}

	/**
	 * 删除联动
	 */
	public void receiveLinkageDelete(int keyCode, String gatewaySn, String linkageName, String safeID)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLinkageDelete == null)
		{
			receiveLinkageDelete = new ReceiveLinkageDelete();
		}
		// Passes the same identifying values as add and edit, minus the trigger type.
		receiveLinkageDelete.send(keyCode, gatewaySn, linkageName, safeID);
	}

	/**
	 * 添加设备到联动
	 * 
	 * @param keyCode
	 *            联动编号
	 * @param deviceId
	 *            要加入联动的设备ID
	 * @param gatewaySn
	 *            安防主机sn
	 */
	public void receiveLinkageDeviceAdd(int keyCode, String deviceId, String gatewaySn, int type)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLinkageDeviceAdd == null)
		{
			receiveLinkageDeviceAdd = new ReceiveLinkageDeviceAdd();
		}
		// type is forwarded along with the linkage number, device ID and gateway serial.
		receiveLinkageDeviceAdd.send(keyCode, deviceId, gatewaySn, type);
	}

	/**
	 * 删除联动设备
	 * 
	 * @param keyCode
	 *            联动编号
	 * @param deviceId
	 *            要移出联动的设备ID
	 * @param gatewaySn
	 *            安防主机sn
	 */
	public void receiveLinkageDeviceDelete(int keyCode, String deviceId, String gatewaySn)
	{
		if (!receiveInit())
		{
			return;
		}
		if (receiveLinkageDeviceDelete == null)
		{
			receiveLinkageDeviceDelete = new ReceiveLinkageDeviceDelete();
		}
		// Mirrors receiveLinkageDeviceAdd but sends no type value.
		receiveLinkageDeviceDelete.send(keyCode, deviceId, gatewaySn);
	}
}
