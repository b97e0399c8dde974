/*
 * Keeps an Air2ABean settings screen in sync. setCurrentStateListener stores the bean and
 * listener, then pushes price, electricity, pilot lamp and protection temperature to the listener.
 * Events of type 9 or 252 whose bean has the same sn replace the stored bean and push again. temp
 * and indicator each write one setting plus a fixed roomTemp value and send it through
 * publicControl.
 */
package com.prirolia.ui.activity.device.air.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.event.ResultEvent

class AirSetModel : BaseDeviceModel() {

	private var listener: OnCurrentStateListener? = null

	fun setCurrentStateListener(base: BaseBean, li: OnCurrentStateListener) {
		baseBean = base
		this.listener = li
		resolutionBeanState()
	}

	/**
	 * super runs first so the base model still handles every event.
	 */
	override fun initListener(event: ResultEvent) {
		super.initListener(event)
		val obj = event.obj
		// Both event types are handled alike.
		when (event.type) {
			9 -> {
				result(obj as BaseBean)
			}
			252 -> {
				result(obj as BaseBean)
			}
		}
	}

	private fun result(obj: Any?) {
		if (obj is BaseBean) {
			// The sn match keeps updates for other devices from replacing this one.
			if (obj.sn == baseBean?.sn) {
				baseBean = obj
				resolutionBeanState()
			}
		}
	}

	private fun resolutionBeanState() {
		if (baseBean is Air2ABean) {
			baseBean as Air2ABean
			// With no listener the state is read but nothing is pushed.
			if (null != listener) {
				listener!!.onState(
						(baseBean as Air2ABean).price,
						(baseBean as Air2ABean).electricity,
						(baseBean as Air2ABean).pilotLamp,
						(baseBean as Air2ABean).protectionTemp
				)
			}
		}
	}

	/**
	 * 保护温度设置
	 */
	fun temp(temp: Int) {
		if (baseBean is Air2ABean) {
			baseBean as Air2ABean
			(baseBean as Air2ABean).roomTemp = 102
			(baseBean as Air2ABean).protectionTemp = temp
			publicControl?.control((baseBean as Air2ABean))
		}
	}

	/**
	 * 指示灯设置
	 */
	fun indicator(isOn: Boolean) {
		if (baseBean is Air2ABean) {
			baseBean as Air2ABean
			(baseBean as Air2ABean).roomTemp = 103
			(baseBean as Air2ABean).pilotLamp = isOn
			publicControl?.control((baseBean as Air2ABean))
		}
	}

	interface OnCurrentStateListener {

		/**
		 * The arguments come in bean field order: price, electricity, pilotLamp, protectionTemp.
		 */
		fun onState(price: Double, electricity: Double, isOn: Boolean, temp: Int)
	}
}
