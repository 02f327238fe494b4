/*
 * Shows two wheels in a bottom dialog, filled from resource string arrays of years and months.
 * Confirm passes the current year and month wheel texts to callback as a Triple with an empty
 * third element and an empty tip, then dismisses. Close reports true to closeCallback. Both
 * callbacks are lateinit, so they must be assigned before the matching button is pressed. The
 * wheel listeners record the selected positions in selectedYearIndex and selectedMonthIndex.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argLong
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.slashToDash
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogChooseMonthBinding
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView

class ChooseMonthDialog : QuameDexAppDialogFragment<UserDialogChooseMonthBinding>() {
    companion object {
    }

    private val interval: Int by argInt("interval")
    private val time: Long by argLong("time")
    /**
     * Lazy because resources can only be read once the fragment is attached. By then initData
     * runs.
     */
    private val years: Array<String> by lazy {
        resources.getStringArray(R.array.years_array)
    }
    private val months: Array<String> by lazy {
        resources.getStringArray(R.array.months_array)
    }
    /**
     * Invoked as callback(Triple(yearText, monthText, ""), "").
     */
    private lateinit var callback: (data: Triple<String, String, String>, tips: String) -> Unit
    private var selectedYearIndex = 0
    private var selectedMonthIndex = 0
    private lateinit var closeCallback: (refreshData: Boolean) -> Unit
    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserDialogChooseMonthBinding {
        return UserDialogChooseMonthBinding.inflate(inflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the dialog don't cancel it, so it is closed through the close or confirm
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        binding.confirmButton.clickWithTrigger {
            // Despite their names, these hold the year wheel and month wheel items. The cast
            // throws if a wheel item is not a String.
            val selectedMonthText = binding.yearWheel.currentItem as String
            val selectedDayText = binding.monthWheel.currentItem as String

            selectedMonthText.slashToDash().append("T").append(selectedDayText)
            // The third element and the tip are always empty strings here.
            callback(Triple(selectedMonthText, selectedDayText, ""), "")
            dismiss()
        }
        binding.closeButton.clickWithTrigger {
            closeCallback(true)
            dismiss()
        }
        val mTimeNow = System.currentTimeMillis()
        DateTimeUtils.formatMillis(mTimeNow, DateTimeUtils.createHourFormat())
        DateTimeUtils.formatMillis(mTimeNow, DateTimeUtils.createMinuteFormat())
        val yearList = DateTimeUtils.copyArrayToList(years, true)
        val monthList = DateTimeUtils.arrayToList(months, true)
        binding.yearWheel.setData(yearList)
        binding.monthWheel.setData(monthList)
        binding.yearWheel.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            // The month wheel is reloaded with the same full list in both branches, so the
            // available months don't depend on the chosen year.
            override fun onWheelSelected(view: WheelView, position: Int) {
                selectedYearIndex = position
                if (position == 0) {
                    binding.monthWheel.setData(monthList)
                } else {
                    binding.monthWheel.setData(monthList)
                }
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

        })
        binding.monthWheel.setData(monthList)

        // Positions are zero-based, so the initial selection is the third year entry and the
        // eighth month entry.
        binding.yearWheel.scrollTo(2)
        binding.monthWheel.scrollTo(7)
        binding.monthWheel.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView, position: Int) {
                selectedMonthIndex = position
                when (selectedMonthIndex) {
                    1 -> {
                    }
                    3, 5, 8, 10 -> {
                    }
                    else -> {
                    }
                }
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

        })
    }
}
