/*
 * Runs the code-group matching test for an air conditioner. setCurrentStateListener stores the
 * bean and listener, reads the starting temperature from the bean, and then loads the code-group
 * list on a pool thread between the two loading callbacks. The test methods cast the bean by its
 * type (5 Air5Bean, 10 AirABean, 42 Air2ABean), write power, temperature and code group into it,
 * and pass it to publicControl. isOn and temp persist across calls, so repeated presses step from
 * the last sent value. Any other type gets no code list and no command.
 */
package com.prirolia.ui.activity.device.air.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.CodeBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.param.key.AirCodeV1Utils
import com.prirolia.sdk.param.key.AirCodeV2Utils
import com.prirolia.sdk.tool.Tool_ThreadPool

class AirPairModel : BaseDeviceModel() {

	/**
	 * Null until setCurrentStateListener runs, so any loading callback made before then is
	 * skipped.
	 */
	private var listener: OnCurrentPairListener? = null

	/**
	 * 对码code列表
	 */
	var codeList = ArrayList<CodeBean>()
		/**
		 * Only this class replaces the list. initCodeArray swaps in a new list from a pool thread,
		 * so a reader may still see the initial empty list until loading finishes.
		 */
		private set

	/**
	 * This is the default for testMathSwitch's isPower argument. The temperature tests force it to
	 * true.
	 */
	private var isOn = true
	/**
	 * Starts at 26 and is overwritten by resolutionBeanState. For example, with a bean temp of 24,
	 * one plus call sends 25 and a second sends 26.
	 */
	private var temp = 26

	/**
	 * The bean must be set first, because resolutionBeanState and initCodeArray both branch on
	 * baseBean.type.
	 */
	fun setCurrentStateListener(base: BaseBean, ls: OnCurrentPairListener) {
		baseBean = base
		this.listener = ls
		resolutionBeanState()
		initCodeArray()
	}

	private fun initCodeArray() {
		listener?.onShowLoading()
		// Types 5 and 10 share the V1 code table, and type 42 uses the V2 table.
		when {
			baseBean?.type == 5 || baseBean?.type == 10 -> {
				Tool_ThreadPool.getCachedThreadPool().execute {
					codeList = AirCodeV1Utils().init()
					// The loading indicator stays up for 500 ms after the list is built.
					Thread.sleep(500)
					listener?.onHideLoading()
				}
			}
			baseBean?.type == 42 -> {
				Tool_ThreadPool.getCachedThreadPool().execute {
					codeList = AirCodeV2Utils().init()
					Thread.sleep(500)
					listener?.onHideLoading()
				}
			}
			else -> {
				// This path returns after onShowLoading without loading a list.
				return
			}
		}
	}

	/**
	 * For any other type temp is not touched and keeps its previous value.
	 */
	private fun resolutionBeanState() {
		if (baseBean?.type == 5) {
			baseBean as Air5Bean
			temp = (baseBean as Air5Bean).temp
		} else if (baseBean?.type == 10) {
			baseBean as AirABean
			temp = (baseBean as AirABean).temp
		} else if (baseBean?.type == 42) {
			baseBean as Air2ABean
			temp = (baseBean as Air2ABean).temp
		}
	}

	/**
	 * 测试码组的开关机
	 */
	fun testMathSwitch(isPower: Boolean = isOn, code: Int) {
		// Storing the value makes a later call without isPower repeat this power state.
		isOn = isPower
		when {
			baseBean?.type == 5 -> {
				baseBean as Air5Bean
				(baseBean as Air5Bean).on = isOn
				(baseBean as Air5Bean).codeType = 0
				(baseBean as Air5Bean).group = code
				(baseBean as Air5Bean).mode = 1
				(baseBean as Air5Bean).speed = 2
				// Mode and speed are overwritten with fixed values, so after a test the bean no
				// longer holds the device's earlier mode and speed.
				publicControl?.control((baseBean as Air5Bean))
			}
			baseBean?.type == 10 -> {
				baseBean as AirABean
				(baseBean as AirABean).on = isOn
				(baseBean as AirABean).codeType = 0
				(baseBean as AirABean).group = code
				(baseBean as AirABean).mode = 1
				(baseBean as AirABean).speed = 2
				publicControl?.control((baseBean as AirABean))
			}
			baseBean?.type == 42 -> {
				// This type uses different field names (isOn, codeGroup) and also sets roomTemp to
				// 104 before sending.
				baseBean as Air2ABean
				(baseBean as Air2ABean).isOn = isOn
				(baseBean as Air2ABean).codeType = 0
				(baseBean as Air2ABean).roomTemp = 104
				(baseBean as Air2ABean).codeGroup = code
				(baseBean as Air2ABean).mode = 1
				(baseBean as Air2ABean).speed = 2
				publicControl?.control((baseBean as Air2ABean))
			}
		}
	}

	/**
	 * 测试码组的温度加
	 */
	fun testMathTempPlus(code: Int) {
		// Temperature commands are always sent with power on, so a following testMathSwitch
		// default also sends on.
		isOn = true
		when {
			baseBean?.type == 5 -> {
				baseBean as Air5Bean
				(baseBean as Air5Bean).on = true
				// Neither increment nor decrement is clamped here.
				temp ++
				(baseBean as Air5Bean).setTemp(temp)
				(baseBean as Air5Bean).codeType = 0
				(baseBean as Air5Bean).group = code
				publicControl?.control((baseBean as Air5Bean))
			}
			baseBean?.type == 10 -> {
				baseBean as AirABean
				(baseBean as AirABean).on = true
				temp ++
				(baseBean as AirABean).setTemp(temp)
				(baseBean as AirABean).codeType = 0
				(baseBean as AirABean).group = code
				publicControl?.control((baseBean as AirABean))
			}
			baseBean?.type == 42 -> {
				baseBean as Air2ABean
				(baseBean as Air2ABean).isOn = true
				(baseBean as Air2ABean).setRoomTemp(104)
				temp ++
				(baseBean as Air2ABean).temp = temp
				(baseBean as Air2ABean).codeType = 0
				(baseBean as Air2ABean).codeGroup = code
				publicControl?.control((baseBean as Air2ABean))
			}
		}
	}

	/**
	 * 测试码组的温度减
	 */
	fun testMathTempReduce(code: Int) {
		// Mirrors testMathTempPlus but steps temp down by one.
		isOn = true
		when {
			baseBean?.type == 5 -> {
				baseBean as Air5Bean
				(baseBean as Air5Bean).on = true
				temp --
				(baseBean as Air5Bean).setTemp(temp)
				(baseBean as Air5Bean).codeType = 0
				(baseBean as Air5Bean).group = code
				publicControl?.control((baseBean as Air5Bean))
			}
			baseBean?.type == 10 -> {
				baseBean as AirABean
				(baseBean as AirABean).on = true
				temp --
				(baseBean as AirABean).setTemp(temp)
				(baseBean as AirABean).codeType = 0
				(baseBean as AirABean).group = code
				publicControl?.control((baseBean as AirABean))
			}
			baseBean?.type == 42 -> {
				baseBean as Air2ABean
				(baseBean as Air2ABean).isOn = true
				(baseBean as Air2ABean).setRoomTemp(104)
				temp --
				(baseBean as Air2ABean).temp = temp
				(baseBean as Air2ABean).codeType = 0
				(baseBean as Air2ABean).codeGroup = code
				publicControl?.control((baseBean as Air2ABean))
			}
		}
	}

	interface OnCurrentPairListener {
		/**
		 * 显示加载动画
		 */
		fun onShowLoading()

		/**
		 * 隐藏加载动画
		 */
		fun onHideLoading()

		fun onCodeIsNull()
	}
}
