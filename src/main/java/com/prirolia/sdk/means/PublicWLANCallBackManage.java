/*
 * Turns each decoded server reply into an application-wide EventBus event. manage switches on the
 * reply's command value. It creates one parser per command kind on first use and caches it in the
 * fields below, then passes it the reply together with an anonymous listener. That listener posts
 * a ResultEvent whose flag is usually the command value itself and whose payload is the parsed
 * bean, list, Boolean or null. Some replies are posted under other flags: room actions, linkage
 * actions, device types and negative command values. A closed socket is reported as flag 256
 * unless PublicConnectServer reports an exit, so subscribers must switch on the flag rather than
 * on which helper posted it.
 */
package com.prirolia.sdk.means;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD69_ServerEditGroup;
import com.prirolia.sdk.bean.AdditionalInfoBean;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.DeviceTypeBean;
import com.prirolia.sdk.bean.HistoryBean;
import com.prirolia.sdk.bean.HistoryLowBean;
import com.prirolia.sdk.bean.LinkageBean;
import com.prirolia.sdk.bean.MatchBean;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.bean.TimerBean;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.dispose.CMD01ServerLoginResult;
import com.prirolia.sdk.dispose.CMD03LoginResults;
import com.prirolia.sdk.dispose.CMD05AllDeviceListResult;
import com.prirolia.sdk.dispose.CMD07DeviceStatus;
import com.prirolia.sdk.dispose.CMD09ControlResult;
import com.prirolia.sdk.dispose.CMD0BEmailRegisterResult;
import com.prirolia.sdk.dispose.CMD0DAddMasterDeviceResult;
import com.prirolia.sdk.dispose.CMD0FAdd24GDeviceResult;
import com.prirolia.sdk.dispose.CMD11DeleteDeviceResult;
import com.prirolia.sdk.dispose.CMD13ModifyDeviceResult;
import com.prirolia.sdk.dispose.CMD15ModifyUserResult;
import com.prirolia.sdk.dispose.CMD17QueryUserResult;
import com.prirolia.sdk.dispose.CMD19AddTimerResult;
import com.prirolia.sdk.dispose.CMD21ModifyTimerResult;
import com.prirolia.sdk.dispose.CMD23DelTimerResult;
import com.prirolia.sdk.dispose.CMD25QueryTimerResult;
import com.prirolia.sdk.dispose.CMD27AddNormalDeviceResult;
import com.prirolia.sdk.dispose.CMD29DelNormalDeviceResult;
import com.prirolia.sdk.dispose.CMD2BSortNormalDeviceResult;
import com.prirolia.sdk.dispose.CMD2DQueryNormalDevicesResult;
import com.prirolia.sdk.dispose.CMD2FAddSceneResult;
import com.prirolia.sdk.dispose.CMD31DelSceneResult;
import com.prirolia.sdk.dispose.CMD33ModifySceneResult;
import com.prirolia.sdk.dispose.CMD35QuerySceneListResult;
import com.prirolia.sdk.dispose.CMD37AddSceneDeviceResult;
import com.prirolia.sdk.dispose.CMD39DelSceneDeviceResult;
import com.prirolia.sdk.dispose.CMD3BModifySceneDeviceResult;
import com.prirolia.sdk.dispose.CMD3DQuerySceneModeDevicesResult;
import com.prirolia.sdk.dispose.CMD45SortModeResult;
import com.prirolia.sdk.dispose.CMD47ForgetPassResult;
import com.prirolia.sdk.dispose.CMD49RegisterWithMethodResult;
import com.prirolia.sdk.dispose.CMD4BRegisterWithCodeResult;
import com.prirolia.sdk.dispose.CMD4DCheckEmaiOrPhoneResult;
import com.prirolia.sdk.dispose.CMD4FSubmitCodeResult;
import com.prirolia.sdk.dispose.CMD51ModifyPassWithCodeResult;
import com.prirolia.sdk.dispose.CMD5FQueryHisrotyResult;
import com.prirolia.sdk.dispose.CMD61BeginMatchStatus;
import com.prirolia.sdk.dispose.CMD65AddHistroyResult;
import com.prirolia.sdk.dispose.CMD67EditAdditionalInfoResult;
import com.prirolia.sdk.dispose.CMD69RoomAddResult;
import com.prirolia.sdk.dispose.CMD69RoomDeleteResult;
import com.prirolia.sdk.dispose.CMD69RoomModifyResult;
import com.prirolia.sdk.dispose.CMD69RoomSaveAllResult;
import com.prirolia.sdk.dispose.CMD7BLinkageListResult;
import com.prirolia.sdk.dispose.CMD7FQueryDeviceTypeResult;
import com.prirolia.sdk.dispose.CMDFCNotifiOnlineResult;
import com.prirolia.sdk.dispose.CMDFFServerExceptionResult;
import com.prirolia.sdk.event.ResultEvent;
import com.prirolia.sdk.listener.AdditionalInfoListener;
import com.prirolia.sdk.listener.ErrorListener;
import com.prirolia.sdk.listener.LinkageListener;
import com.prirolia.sdk.listener.MatchListener;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.listener.OnCallBackListener;
import com.prirolia.sdk.listener.OnHisrotyListener;
import com.prirolia.sdk.listener.OnNormaListener;
import com.prirolia.sdk.listener.OnRoomListener;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.listener.OnTimerListener;
import com.prirolia.sdk.listener.TypeListener;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析命令集合单例对象
 * 
 */
public class PublicWLANCallBackManage {
	/**
	 * Shared instance handed out by getInstance; it stays null until the first call.
	 */
	static PublicWLANCallBackManage instance;
	/**
	 * Each parser field below starts null and is filled on the first reply of its command kind in
	 * manage. It is then reused for every later reply of that kind, so any state a parser keeps
	 * carries over between replies.
	 */
	private CMDFFServerExceptionResult cmdffServerExceptionResult;
	private CMD01ServerLoginResult cmd01ServerLoginResult;
	private CMD03LoginResults cmd03LoginResults;
	private CMD05AllDeviceListResult cmd05AllDeviceList;
	private CMD07DeviceStatus cmd07DeviceStatus;
	private CMD09ControlResult cmd09ControlResult;
	private CMD0BEmailRegisterResult cmd0BEmailRegisterResult;
	private CMD0DAddMasterDeviceResult cmd0DAddMasterDeviceResult;
	private CMD0FAdd24GDeviceResult cmd0FAdd24GDeviceResult;
	private CMD11DeleteDeviceResult cmd11DeleteDeviceResult;
	private CMD13ModifyDeviceResult cmd13ModifyDeviceResult;
	private CMD15ModifyUserResult cmd15ModifyUserResult;
	private CMD17QueryUserResult cmd17QueryUserResult;
	private CMD19AddTimerResult cmd19AddTimerResult;
	private CMD21ModifyTimerResult cmd21ModifyTimerResult;
	private CMD23DelTimerResult cmd23DelTimerResult;
	private CMD25QueryTimerResult cmd25QueryTimerResult;
	private CMD27AddNormalDeviceResult cmd27AddNormalDeviceResult;
	private CMD29DelNormalDeviceResult cmd29DelNormalDeviceResult;
	private CMD2BSortNormalDeviceResult cmd2BSortNormalDeviceResult;
	private CMD2DQueryNormalDevicesResult cmd2DQueryNormalDevices;
	private CMD2FAddSceneResult cmd2FAddSceneResult;
	private CMD31DelSceneResult cmd31DelSceneResult;
	private CMD33ModifySceneResult cmd33ModifySceneResult;
	private CMD35QuerySceneListResult cmd35QuerySceneListResult;
	private CMD37AddSceneDeviceResult cmd37AddSceneDeviceResult;
	private CMD39DelSceneDeviceResult cmd39DelSceneDeviceResult;
	private CMD3BModifySceneDeviceResult cmd3BModifySceneDeviceResult;
	private CMD3DQuerySceneModeDevicesResult cmd3DQuerySceneModeDevicesResult;
	private CMD45SortModeResult cmd45SortModeResult;
	private CMD47ForgetPassResult cmd47ForgetPassResult;
	private CMD49RegisterWithMethodResult cmd49RegisterWithMethodResult;
	private CMD4BRegisterWithCodeResult cmd4BRegisterWithCodeResult;
	private CMD4DCheckEmaiOrPhoneResult cmd4DCheckEmaiOrPhone;
	private CMD4FSubmitCodeResult cmd4FSubmitCodeResult;
	private CMD51ModifyPassWithCodeResult cmd51ModifyPassWithCodeResult;
	private CMD5FQueryHisrotyResult cmd5FQueryHisrotyResult;
	private CMD61BeginMatchStatus cmd61BeginMatchStatus;
	private CMD65AddHistroyResult cmd65AddHistroy;
	private CMD67EditAdditionalInfoResult cmd67EditAdditionalInfo;
	private CMD69RoomSaveAllResult cmd69RoomSaveAll;
	private CMD69RoomAddResult cmd69RoomAdd;
	private CMD69RoomModifyResult cmd69RoomModify;
	private CMD69RoomDeleteResult cmd69RoomDelete;
	private CMD7BLinkageListResult cmd7BLinkageListResult;
	private CMDFCNotifiOnlineResult cmdfcNotifiOnline;
	private CMD7FQueryDeviceTypeResult cmd7FQueryDeviceTypeResult;;

	/**
	 * Creates the instance on the first call and returns that same object on every later call; the
	 * cached parsers live as long as it does.
	 */
	public static PublicWLANCallBackManage getInstance() {
		if (instance == null) {
			instance = new PublicWLANCallBackManage();
		}
		return instance;
	}

	/**
	 * 按命令字节分发服务器返回的命令
	 * 
	 * @param serverCommand 服务器命令
	 */
	public void manage(final ServerCommand serverCommand) {
		// The command value is copied into a final local so the anonymous listeners below can
		// capture it and post it as the event flag. Case labels are decimal: a reply with value 37
		// (hex 25) lands in the timer query case and is posted with flag 37.
		final int cmd = serverCommand.CMDByte;
		// Values with no case, such as 27, 29 or 31, reach default and post nothing.
		switch (cmd) {
		// A heartbeat is only logged; no event is posted and no parser is created.
		case 0:
			Tool_Log4Trace.show("收到心跳");
			break;
		case 1:
			Tool_Log4Trace.show("结果 - 连接服务器成功");
			if (cmd01ServerLoginResult == null) {
				cmd01ServerLoginResult = new CMD01ServerLoginResult();
			}
			// The connect-success parser reports through a no-argument callback, so flag 1 is
			// posted with a null payload.
			cmd01ServerLoginResult.Result(new OnCallBackListener() {

				@Override
				public void CallBack() {
					callBackData(cmd);
				}
			});
			break;

		// Reached when the command value is negative one. The error event is posted under flag 255
		// (256 minus 1), not under the command value. Its payload is the customCMD integer from
		// the parser, and the message string is not passed on.
		case -1:
			Tool_Log4Trace.show("结果 - 错误状态");
			if (cmdffServerExceptionResult == null) {
				cmdffServerExceptionResult = new CMDFFServerExceptionResult();
			}
			cmdffServerExceptionResult.Result(serverCommand, new ErrorListener() {

				@Override
				public void CallBack(int customCMD, String msg) {
					callBackErrer(255, customCMD);
				}
			});
			break;
		// Login reply: the parser delivers a UserBean, which becomes the payload of flag 3.
		case 3:
			Tool_Log4Trace.show("结果 - 登陆成功返回用户信息");
			if (cmd03LoginResults == null) {
				cmd03LoginResults = new CMD03LoginResults();
			}
			cmd03LoginResults.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 5:
			Tool_Log4Trace.show("结果 - 所有设备");
			if (cmd05AllDeviceList == null) {
				cmd05AllDeviceList = new CMD05AllDeviceListResult();
			}
			// Only onBaseList is overridden here, so this case posts an ArrayList of BaseBean, and
			// posts only when the parser calls that method.
			cmd05AllDeviceList.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBaseList(ArrayList<BaseBean> list) {
					callBackData(cmd, list);
				}
			});
			break;
		case 7:
			Tool_Log4Trace.show("结果 - 设备状态");
			if (cmd07DeviceStatus == null) {
				cmd07DeviceStatus = new CMD07DeviceStatus();
			}
			// Unlike case 5, this listener overrides onBase, so the payload of flag 7 is a single
			// BaseBean.
			cmd07DeviceStatus.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 9:
			Tool_Log4Trace.show("结果 - 设备狀態");
			if (cmd09ControlResult == null) {
				cmd09ControlResult = new CMD09ControlResult();
			}
			// Control results go through callBackState rather than callBackData. Both post the
			// same ResultEvent shape, so subscribers see flag 9 either way.
			cmd09ControlResult.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					// bean.toString() is evaluated before posting, so the parser must deliver a
					// non-null bean on this path.
					Tool_Log4Trace.showDebug("广域网 - 09状态更新:" + bean.toString());
					callBackState(cmd, bean);
				}
			});
			break;
		case 11:
			Tool_Log4Trace.show("结果 - 用户邮箱注册请求");
			if (cmd0BEmailRegisterResult == null) {
				cmd0BEmailRegisterResult = new CMD0BEmailRegisterResult();
			}
			cmd0BEmailRegisterResult.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 13:
			Tool_Log4Trace.show("结果 - 添加WiFi设备");
			if (cmd0DAddMasterDeviceResult == null) {
				cmd0DAddMasterDeviceResult = new CMD0DAddMasterDeviceResult();
			}
			cmd0DAddMasterDeviceResult.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 15:
			Tool_Log4Trace.show("结果 - 添加2.4G设备");
			if (cmd0FAdd24GDeviceResult == null) {
				cmd0FAdd24GDeviceResult = new CMD0FAdd24GDeviceResult();
			}
			cmd0FAdd24GDeviceResult.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 17:
			Tool_Log4Trace.show("结果 - 删除设备");
			if (cmd11DeleteDeviceResult == null) {
				cmd11DeleteDeviceResult = new CMD11DeleteDeviceResult();
			}
			cmd11DeleteDeviceResult.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 19:
			Tool_Log4Trace.show("结果 - 修改设备");
			if (cmd13ModifyDeviceResult == null) {
				cmd13ModifyDeviceResult = new CMD13ModifyDeviceResult();
			}
			cmd13ModifyDeviceResult.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 21:
			Tool_Log4Trace.show("结果 - 修改用户信息");
			if (cmd15ModifyUserResult == null) {
				cmd15ModifyUserResult = new CMD15ModifyUserResult();
			}
			cmd15ModifyUserResult.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 23:
			Tool_Log4Trace.show("结果 - 查询用户信息");
			if (cmd17QueryUserResult == null) {
				cmd17QueryUserResult = new CMD17QueryUserResult();
			}
			// The query-user parser receives the whole reply, but its listener takes no argument,
			// so flag 23 is posted with a null payload.
			cmd17QueryUserResult.Result(serverCommand, new OnCallBackListener() {

				@Override
				public void CallBack() {
					callBackData(cmd);
				}
			});
			break;
		case 25:
			Tool_Log4Trace.show("结果 - 添加定时");
			if (cmd19AddTimerResult == null) {
				cmd19AddTimerResult = new CMD19AddTimerResult();
			}
			// Timer cases 25 and 33 post a single TimerBean, while case 37 below posts the whole
			// ArrayList of TimerBean through onTimerList.
			cmd19AddTimerResult.Result(serverCommand, new OnTimerListener() {

				@Override
				public void onTimer(TimerBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 33:
			Tool_Log4Trace.show("结果 - 修改定时");
			if (cmd21ModifyTimerResult == null) {
				cmd21ModifyTimerResult = new CMD21ModifyTimerResult();
			}
			cmd21ModifyTimerResult.Result(serverCommand, new OnTimerListener() {

				@Override
				public void onTimer(TimerBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 35:
			Tool_Log4Trace.show("结果 - 删除定时");
			if (cmd23DelTimerResult == null) {
				cmd23DelTimerResult = new CMD23DelTimerResult();
			}
			cmd23DelTimerResult.Result(serverCommand, new OnCallBackListener() {

				@Override
				public void CallBack() {
					callBackData(cmd);
				}
			});
			break;
		case 37:
			Tool_Log4Trace.show("结果 - 指定设备所有定时");
			if (cmd25QueryTimerResult == null) {
				cmd25QueryTimerResult = new CMD25QueryTimerResult();
			}
			// Only onTimerList is overridden, so the payload of flag 37 is always a list, never a
			// single timer.
			cmd25QueryTimerResult.Result(serverCommand, new OnTimerListener() {
				@Override
				public void onTimerList(ArrayList<TimerBean> list) {
					callBackData(cmd, list);
				}
			});
			break;
		case 39:
			Tool_Log4Trace.show("结果 - 添加常用");
			if (cmd27AddNormalDeviceResult == null) {
				cmd27AddNormalDeviceResult = new CMD27AddNormalDeviceResult();
			}
			cmd27AddNormalDeviceResult.Result(serverCommand, new OnNormaListener() {

				@Override
				public void onNormal(NormalBean bean) {
					callBackData(cmd, bean);
				}

			});
			break;
		case 41:
			Tool_Log4Trace.show("结果 - 删除常用");
			if (cmd29DelNormalDeviceResult == null) {
				cmd29DelNormalDeviceResult = new CMD29DelNormalDeviceResult();
			}
			cmd29DelNormalDeviceResult.Result(serverCommand, new OnNormaListener() {

				@Override
				public void onNormal(NormalBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 43:
			Tool_Log4Trace.show("结果 - 修改常用排序");
			if (cmd2BSortNormalDeviceResult == null) {
				cmd2BSortNormalDeviceResult = new CMD2BSortNormalDeviceResult();
			}
			// Sorting reports the resulting ArrayList of NormalBean, not the single NormalBean
			// that cases 39 and 41 post.
			cmd2BSortNormalDeviceResult.Result(serverCommand, new OnNormaListener() {

				@Override
				public void onNormalList(ArrayList<NormalBean> list) {
					callBackData(cmd, list);
				}
			});
			break;
		case 45:
			Tool_Log4Trace.show("结果 - 查询常用设备");
			if (cmd2DQueryNormalDevices == null) {
				cmd2DQueryNormalDevices = new CMD2DQueryNormalDevicesResult();
			}
			cmd2DQueryNormalDevices.Result(serverCommand, new OnNormaListener() {
				@Override
				public void onNormalList(ArrayList<NormalBean> list) {
					callBackData(cmd, list);
				}
			});
			break;
		case 47:
			Tool_Log4Trace.show("结果 - 添加情景");
			if (cmd2FAddSceneResult == null) {
				cmd2FAddSceneResult = new CMD2FAddSceneResult();
			}
			cmd2FAddSceneResult.Result(serverCommand, new OnSceneListener() {
				@Override
				public void onScene(SceneBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 49:
			Tool_Log4Trace.show("结果 - 删除情景");
			if (cmd31DelSceneResult == null) {
				cmd31DelSceneResult = new CMD31DelSceneResult();
			}
			// This is the only case that uses the boolean form of CallBack, so the payload of flag
			// 49 is a boxed Boolean rather than null.
			cmd31DelSceneResult.Result(serverCommand, new OnCallBackListener() {
				@Override
				public void CallBack(boolean result) {
					callBackData(cmd, result);
				}
			});
			break;
		case 51:
			Tool_Log4Trace.show("结果 - 修改情景");
			if (cmd33ModifySceneResult == null) {
				cmd33ModifySceneResult = new CMD33ModifySceneResult();
			}
			cmd33ModifySceneResult.Result(serverCommand, new OnSceneListener() {
				@Override
				public void onScene(SceneBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 53:
			Tool_Log4Trace.show("结果 - 情景列表");
			if (cmd35QuerySceneListResult == null) {
				cmd35QuerySceneListResult = new CMD35QuerySceneListResult();
			}
			cmd35QuerySceneListResult.Result(serverCommand, new OnSceneListener() {
				// The scene list posts an ArrayList of SceneBean, while cases 47 and 51 post a
				// single SceneBean.
				@Override
				public void onSceneList(ArrayList<SceneBean> list) {
					callBackData(cmd, list);
				}
			});
			break;
		case 55:
			Tool_Log4Trace.show("结果 - 添加情景设备结果");
			if (cmd37AddSceneDeviceResult == null) {
				cmd37AddSceneDeviceResult = new CMD37AddSceneDeviceResult();
			}
			cmd37AddSceneDeviceResult.Result(serverCommand, new OnSceneListener() {
				@Override
				public void onSceneBase(SceneBaseBean sceneDeviceBean) {
					callBackData(cmd, sceneDeviceBean);
				}
			});
			break;

		case 57:
			Tool_Log4Trace.show("结果 - 删除情景设备结果");
			if (cmd39DelSceneDeviceResult == null) {
				cmd39DelSceneDeviceResult = new CMD39DelSceneDeviceResult();
			}
			cmd39DelSceneDeviceResult.Result(serverCommand, new OnSceneListener() {
				@Override
				public void onSceneBase(SceneBaseBean sceneDeviceBean) {
					callBackData(cmd, sceneDeviceBean);
				}
			});
			break;
		case 59:
			Tool_Log4Trace.show("结果 - 修改情景设备结果");
			if (cmd3BModifySceneDeviceResult == null) {
				cmd3BModifySceneDeviceResult = new CMD3BModifySceneDeviceResult();
			}
			cmd3BModifySceneDeviceResult.Result(serverCommand, new OnSceneListener() {
				@Override
				public void onSceneBase(SceneBaseBean sceneDeviceBean) {
					callBackData(cmd, sceneDeviceBean);
				}
			});
			break;
		case 61:
			Tool_Log4Trace.show("结果 - 查询情景设备结果");
			if (cmd3DQuerySceneModeDevicesResult == null) {
				cmd3DQuerySceneModeDevicesResult = new CMD3DQuerySceneModeDevicesResult();
			}
			// The scene-device query posts the full ArrayList of SceneBaseBean; cases 55, 57 and
			// 59 each post a single SceneBaseBean.
			cmd3DQuerySceneModeDevicesResult.Result(serverCommand, new OnSceneListener() {
				@Override
				public void onSceneBaseList(ArrayList<SceneBaseBean> list) {
					callBackData(cmd, list);
				}
			});
			break;
		// Cases 69, 71 and 75 post a null payload, so only the flag tells a subscriber which
		// request finished.
		case 69:
			Tool_Log4Trace.show("结果 - 修改情景模式排序结果");
			if (cmd45SortModeResult == null) {
				cmd45SortModeResult = new CMD45SortModeResult();
			}
			cmd45SortModeResult.Result(serverCommand, new OnCallBackListener() {

				@Override
				public void CallBack() {
					callBackData(cmd);
				}
			});
			break;
		case 71:
			Tool_Log4Trace.show("结果 - 发送找回密码邮件结果");
			if (cmd47ForgetPassResult == null) {
				cmd47ForgetPassResult = new CMD47ForgetPassResult();
			}
			cmd47ForgetPassResult.Result(serverCommand, new OnCallBackListener() {

				@Override
				public void CallBack() {
					callBackData(cmd);
				}
			});
			break;
		case 73:
			Tool_Log4Trace.show("结果 - 检查用户名是否注册过并获取注册码结果");
			if (cmd49RegisterWithMethodResult == null) {
				cmd49RegisterWithMethodResult = new CMD49RegisterWithMethodResult();
			}
			cmd49RegisterWithMethodResult.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 75:
			Tool_Log4Trace.show("结果 - 用户注册结果");
			if (cmd4BRegisterWithCodeResult == null) {
				cmd4BRegisterWithCodeResult = new CMD4BRegisterWithCodeResult();
			}
			cmd4BRegisterWithCodeResult.Result(serverCommand, new OnCallBackListener() {

				@Override
				public void CallBack() {
					callBackData(cmd);
				}
			});
			break;
		case 77:
			Tool_Log4Trace.show("结果 - 忘记密码获取验证码结果");
			if (cmd4DCheckEmaiOrPhone == null) {
				cmd4DCheckEmaiOrPhone = new CMD4DCheckEmaiOrPhoneResult();
			}
			cmd4DCheckEmaiOrPhone.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 79:
			Tool_Log4Trace.show("结果 - 已注册用户验证邮箱或手机");
			if (cmd4FSubmitCodeResult == null) {
				cmd4FSubmitCodeResult = new CMD4FSubmitCodeResult();
			}
			cmd4FSubmitCodeResult.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 81:
			Tool_Log4Trace.show("结果 - 验证码修改密码成功");
			if (cmd51ModifyPassWithCodeResult == null) {
				cmd51ModifyPassWithCodeResult = new CMD51ModifyPassWithCodeResult();
			}
			cmd51ModifyPassWithCodeResult.Result(serverCommand, new UserListener() {

				@Override
				public void CallBack(UserBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 95:
			Tool_Log4Trace.show("结果 - 设备时间段历史记录");
			if (cmd5FQueryHisrotyResult == null) {
				cmd5FQueryHisrotyResult = new CMD5FQueryHisrotyResult();
			}
			// The history query posts one HistoryBean via onHistory, whereas case 101 posts a
			// HistoryLowBean via onHistoryLow.
			cmd5FQueryHisrotyResult.Result(serverCommand, new OnHisrotyListener() {

				@Override
				public void onHistory(HistoryBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 97:
			Tool_Log4Trace.show("结果 - 遥控器匹配結果");
			if (cmd61BeginMatchStatus == null) {
				cmd61BeginMatchStatus = new CMD61BeginMatchStatus();
			}
			cmd61BeginMatchStatus.Result(serverCommand, new MatchListener() {

				@Override
				public void CallBack(MatchBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;

		case 101:
			Tool_Log4Trace.show("结果 - 设备历史记录信息操作結果");
			if (cmd65AddHistroy == null) {
				cmd65AddHistroy = new CMD65AddHistroyResult();
			}
			cmd65AddHistroy.Result(serverCommand, new OnHisrotyListener() {

				@Override
				public void onHistoryLow(HistoryLowBean historyLow) {
					callBackData(cmd, historyLow);
				}
			});
			break;

		case 103:
			Tool_Log4Trace.show("结果 - 指定设备附加信息");
			if (cmd67EditAdditionalInfo == null) {
				cmd67EditAdditionalInfo = new CMD67EditAdditionalInfoResult();
			}
			cmd67EditAdditionalInfo.Result(serverCommand, new AdditionalInfoListener() {

				@Override
				public void CallBack(AdditionalInfoBean bean) {
					callBackData(cmd, bean);
				}
			});
			break;
		case 105:
			Tool_Log4Trace.show("结果 - 房间信息");
			// The cast assumes every reply with value 105 is a CMD69_ServerEditGroup; any other
			// ServerCommand subtype throws ClassCastException here.
			CMD69_ServerEditGroup serverEditGroup = (CMD69_ServerEditGroup) serverCommand;
			// getAct() is dereferenced for each comparison, so it must be non-null. Its value
			// picks one of four parsers and the posted flag. list posts 105 with an ArrayList of
			// RoomBean. add posts 106, modify 107 and delete 108, each with one RoomBean. Any
			// other act string posts nothing.
			if (serverEditGroup.getAct().equals("list")) {
				if (cmd69RoomSaveAll == null) {
					cmd69RoomSaveAll = new CMD69RoomSaveAllResult();
				}
				cmd69RoomSaveAll.Result(serverEditGroup, new OnRoomListener() {

					@Override
					public void onRoomList(ArrayList<RoomBean> list) {
						callBackData(cmd, list);
					}
				});
			} else if (serverEditGroup.getAct().equals("add")) {
				if (cmd69RoomAdd == null) {
					cmd69RoomAdd = new CMD69RoomAddResult();
				}
				cmd69RoomAdd.Result(serverEditGroup, new OnRoomListener() {

					@Override
					public void onRoom(RoomBean bean) {
						// add is reported as 106, one above the command value, so room-list and
						// room-add events carry different flags.
						callBackData(106, bean);
					}
				});
			} else if (serverEditGroup.getAct().equals("delete")) {
				if (cmd69RoomDelete == null) {
					cmd69RoomDelete = new CMD69RoomDeleteResult();
				}
				cmd69RoomDelete.Result(serverEditGroup, new OnRoomListener() {
					@Override
					public void onRoom(RoomBean bean) {
						// delete is reported as 108 even though it is tested before modify, which
						// posts 107.
						callBackData(108, bean);
					}
				});
			} else if (serverEditGroup.getAct().equals("modify")) {
				if (cmd69RoomModify == null) {
					cmd69RoomModify = new CMD69RoomModifyResult();
				}
				cmd69RoomModify.Result(serverEditGroup, new OnRoomListener() {

					@Override
					public void onRoom(RoomBean bean) {
						callBackData(107, bean);
					}
				});
			}
			break;
		case 123:
			if (cmd7BLinkageListResult == null) {
				cmd7BLinkageListResult = new CMD7BLinkageListResult();
			}
			// The linkage parser passes an action string along with the bean. The action, not the
			// command value, chooses a flag from 123 to 127, so one reply kind fans out into five
			// event kinds.
			cmd7BLinkageListResult.Result(serverCommand, new LinkageListener() {
				@Override
				public void CallBack(String action, LinkageBean bean) {
					// action.equals is called on the parser's string, so the action must be
					// non-null; an action matching none of the five strings posts nothing.
					if (action.equals("list")) {
						callBackData(123, bean);
					} else if (action.equals("add_trigger")) {
						callBackData(124, bean);
					} else if (action.equals("edit_trigger")) {
						callBackData(125, bean);
					} else if (action.equals("del_trigger")) {
						callBackData(126, bean);
					} else if (action.equals("pair_dev")) {
						// pair_dev uses flag 127, which is also the command value of the
						// device-type query handled next. That query posts 128 instead, so within
						// this class flag 127 is posted only for linkage pairing.
						callBackData(127, bean);
					}
				}
			});
			break;
		case 127:
			if (cmd7FQueryDeviceTypeResult == null) {
				cmd7FQueryDeviceTypeResult = new CMD7FQueryDeviceTypeResult();
			}
			cmd7FQueryDeviceTypeResult.Result(serverCommand, new TypeListener() {

				@Override
				public void CallBack(DeviceTypeBean bean) {
					// Device-type results are posted as 128, not 127, so they do not share a flag
					// with the linkage pair_dev event above.
					callBackData(128, bean);
				}
			});
			break;

		// Reached for the value negative four. The state event is posted under flag 252 (256 minus
		// 4), and, as in case 9, bean.toString() requires a non-null bean.
		case -4:
			Tool_Log4Trace.show("结果 - 设备状态改变");
			if (cmdfcNotifiOnline == null) {
				cmdfcNotifiOnline = new CMDFCNotifiOnlineResult();
			}
			cmdfcNotifiOnline.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean bean) {
					Tool_Log4Trace.showDebug("广域网 - FC状态更新:" + bean.toString());
					callBackState(252, bean);
				}
			});
			break;
		// Unknown command values are ignored without logging.
		default:
			break;
		}
	}

	/**
	 * Only logs; a socket connection by itself posts no event.
	 */
	public void onSocketConnected() {
		Tool_Log4Trace.show("结果 - 连接成功");
	}

	/**
	 * Whether a closed socket counts as a drop depends on PublicConnectServer's exit flag. That
	 * flag must be set before the socket closes for an intended exit to post nothing.
	 */
	public void onSocketClosed() {
		Tool_Log4Trace.show("结果 - 掉线");
		// When the exit flag is set, only an empty task is submitted to the cached thread pool and
		// no event is posted.
		if (PublicConnectServer.getInstance().isExit()) {
			Executor executor = Tool_ThreadPool.getCachedThreadPool();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// 主动退出时不做任何处理
				}
			};
			executor.execute(runnable);
		} else {
			// Any other close reaches subscribers as flag 256, one above 255, the largest flag
			// that manage posts.
			callBackDropped();
		}
	}

	/** 回調統一處理 */
	private void callBackData(int flag) {
		// Payload-less results go through the two-argument form with null, so subscribers must
		// expect a null object for flags such as 1, 23, 35, 69, 71 and 75.
		callBackData(flag, null);
	}

	/**
	 * Every event in this class ends up as a ResultEvent posted on the default EventBus. This
	 * method, callBackState and callBackErrer differ only in their log text.
	 */
	private void callBackData(int flag, Object object) {
		Tool_Log4Trace.showError("數據回調");
		// post delivers to every subscriber method for ResultEvent registered on the default bus.
		// The thread each runs on follows its ThreadMode; with the default mode, it runs on the
		// thread that called manage.
		EventBus.getDefault().post(new ResultEvent(flag, object));
	}

	/** 狀態回調 */
	private void callBackState(int flag, Object object) {
		// Used for flag 9 and flag 252, the two device-state paths.
		Tool_Log4Trace.showError("全局發送設備狀態");
		EventBus.getDefault().post(new ResultEvent(flag, object));
	}

	/** 錯誤回調統一處理 */
	private void callBackErrer(int flag, Object object) {
		// Used only for the server error path, with flag 255 and the integer from the error parser
		// as payload.
		Tool_Log4Trace.showError("錯誤回調");
		EventBus.getDefault().post(new ResultEvent(flag, object));
	}

	/** 掉線回調統一處理 */
	private void callBackDropped() {
		Tool_Log4Trace.showError("掉线回調");
		// No other path in this class posts 256, so this flag alone identifies a dropped
		// connection; its payload is always null.
		EventBus.getDefault().post(new ResultEvent(256, null));
	}
}
