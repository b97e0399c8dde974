/*
 * Drives a bath heater timer screen built from five pairs of open/close text views (warm one, warm
 * two, blow, ventilation, light), where each view's selected flag is the action chosen for the
 * timer. The model pushes the stored state in through onState, which copies each flag straight
 * onto its view. A tap flips the tapped view through its setter, which also clears the opposite
 * view of the same pair when the tapped one becomes selected. The click handler then hands that
 * pair's new flags to the model. Saving is refused until at least one of the ten views is
 * selected.
 */
package com.prirolia.ui.activity.timer

import com.prirolia.other.R
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_timer_set_bathheater.*

class TimerSetBathHeaterActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetBathHeaterListener {

    // Registers this activity as the model's bath heater listener before wiring the save button;
    // if the model is null, no listener is set and only the button gets wired.
    override fun onCreate() {
        timerSetModel?.setTimerListener(this@TimerSetBathHeaterActivity)
        initListener()
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_bathheater
    }

    // Each flag goes to the view of the same name, so the signature's order, with ventilation
    // before blow, has no effect on which view is set.
    override fun onState(
        isWarmOneON: Boolean,
        isWarmOneOFF: Boolean,
        isWarmTwoON: Boolean,
        iswarmTwoOFF: Boolean,
        isVentilationON: Boolean,
        isVentilationOFF: Boolean,
        isBlowON: Boolean,
        isBlowOFF: Boolean,
        isLightON: Boolean,
        isLightOFF: Boolean
    ) {
        txt_warmone_open.isSelected = isWarmOneON
        txt_warmone_close.isSelected = isWarmOneOFF
        txt_warmtwo_open.isSelected = isWarmTwoON
        txt_warmtwo_close.isSelected = iswarmTwoOFF
        txt_blow_open.isSelected = isBlowON
        txt_blow_close.isSelected = isBlowOFF
        txt_ventilation_open.isSelected = isVentilationON
        txt_ventilation_close.isSelected = isVentilationOFF
        txt_light_open.isSelected = isLightON
        txt_light_close.isSelected = isLightOFF
    }

    // Every branch follows one pattern: toggle the tapped view, then send only that device's pair
    // to the model, passing the tapped view's new flag and false for the other. For example, with
    // warm one close selected, tapping warm one open selects open, clears close and sends ON true,
    // OFF false; tapping open again clears it and sends both false.
    override fun onClick(id: Int) {
        when (id) {
            R.id.txt_warmone_open -> {
                setWarmOneON(!txt_warmone_open.isSelected)
                // apply runs only when the model is non-null; the view has already been toggled
                // either way.
                timerSetModel?.apply {
                    setBathHeaterParam(
                        iswarmOneON = txt_warmone_open.isSelected,
                        iswarmOneOFF = false
                    )
                }
            }
            R.id.txt_warmone_close -> {
                setWarmOneOFF(!txt_warmone_close.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        iswarmOneON = false,
                        iswarmOneOFF = txt_warmone_close.isSelected
                    )
                }
            }
            R.id.txt_warmtwo_open -> {
                setWarmTwoON(!txt_warmtwo_open.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        iswarmTwoON = txt_warmtwo_open.isSelected,
                        iswarmTwoOFF = false
                    )
                }
            }
            R.id.txt_warmtwo_close -> {
                setWarmTwoOFF(!txt_warmtwo_close.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        iswarmTwoON = false,
                        iswarmTwoOFF = txt_warmtwo_close.isSelected
                    )
                }
            }
            R.id.txt_blow_open -> {
                setBlowON(!txt_blow_open.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        isblowON = txt_blow_open.isSelected,
                        isblowOFF = false
                    )
                }
            }
            R.id.txt_blow_close -> {
                setBlowOFF(!txt_blow_close.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        isblowON = false,
                        isblowOFF = txt_blow_close.isSelected
                    )
                }
            }
            R.id.txt_ventilation_open -> {
                setVentilationON(!txt_ventilation_open.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        isventilationON = txt_ventilation_open.isSelected,
                        isventilationOFF = false
                    )
                }
            }
            R.id.txt_ventilation_close -> {
                setVentilationOFF(!txt_ventilation_close.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        isventilationON = false,
                        isventilationOFF = txt_ventilation_close.isSelected
                    )
                }
            }
            R.id.txt_light_open -> {
                setLightON(!txt_light_open.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        islightON = txt_light_open.isSelected,
                        islightOFF = false
                    )
                }
            }
            R.id.txt_light_close -> {
                setLightOFF(!txt_light_close.isSelected)
                timerSetModel?.apply {
                    setBathHeaterParam(
                        islightON = false,
                        islightOFF = txt_light_close.isSelected
                    )
                }
            }
        }
    }

    // Left empty, so switch changes alter no view on this screen.
    override fun onSwitch(isOn: Boolean) {
    }

    // The save handler reads the views' selected flags at tap time rather than any stored copy, so
    // it sees the latest toggles.
    private fun initListener() {

        // Saving requires at least one action to be selected
        txt_save.setOnClickListener {
            if (!txt_warmone_open.isSelected && !txt_warmone_close.isSelected
                && !txt_warmtwo_open.isSelected && !txt_warmtwo_close.isSelected
                && !txt_blow_open.isSelected && !txt_blow_close.isSelected
                && !txt_ventilation_open.isSelected && !txt_ventilation_close.isSelected
                && !txt_light_open.isSelected && !txt_light_close.isSelected
            ) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_selector_operate))
                // Returns from the click lambda only, leaving save() uncalled.
                return@setOnClickListener
            }
            save()
        }
    }

    // Selecting open also clears close, so a pair never ends with both selected; clearing open
    // leaves close as it was, so both may end up clear.
    private fun setWarmOneON(isOn: Boolean) {
        txt_warmone_open.isSelected = isOn
        if (isOn && txt_warmone_close.isSelected) {
            txt_warmone_close.isSelected = false
        }
    }

    // Mirror of setWarmOneON: selecting close clears open of the same pair.
    private fun setWarmOneOFF(isOn: Boolean) {
        txt_warmone_close.isSelected = isOn
        if (isOn && txt_warmone_open.isSelected) {
            txt_warmone_open.isSelected = false
        }
    }

    // The remaining setters repeat this rule for warm two, ventilation, blow and light, each
    // touching only its own pair.
    private fun setWarmTwoON(isOn: Boolean) {
        txt_warmtwo_open.isSelected = isOn
        if (isOn && txt_warmtwo_close.isSelected) {
            txt_warmtwo_close.isSelected = false
        }
    }

    private fun setWarmTwoOFF(isOn: Boolean) {
        txt_warmtwo_close.isSelected = isOn
        if (isOn && txt_warmtwo_open.isSelected) {
            txt_warmtwo_open.isSelected = false
        }
    }

    private fun setVentilationON(isOn: Boolean) {
        txt_ventilation_open.isSelected = isOn
        if (isOn && txt_ventilation_close.isSelected) {
            txt_ventilation_close.isSelected = false
        }
    }

    private fun setVentilationOFF(isOn: Boolean) {
        txt_ventilation_close.isSelected = isOn
        if (isOn && txt_ventilation_open.isSelected) {
            txt_ventilation_open.isSelected = false
        }
    }

    private fun setBlowON(isOn: Boolean) {
        txt_blow_open.isSelected = isOn
        if (isOn && txt_blow_close.isSelected) {
            txt_blow_close.isSelected = false
        }
    }

    private fun setBlowOFF(isOn: Boolean) {
        txt_blow_close.isSelected = isOn
        if (isOn && txt_blow_open.isSelected) {
            txt_blow_open.isSelected = false
        }
    }

    private fun setLightON(isOn: Boolean) {
        txt_light_open.isSelected = isOn
        if (isOn && txt_light_close.isSelected) {
            txt_light_close.isSelected = false
        }
    }

    private fun setLightOFF(isOn: Boolean) {
        txt_light_close.isSelected = isOn
        if (isOn && txt_light_open.isSelected) {
            txt_light_open.isSelected = false
        }
    }

}
