/*
 * A bottom-sheet dialog fragment lets the user pick a date, an hour and a minute on three linked
 * wheels. It then hands the caller the raw picks plus an assembled timestamp string. newInstance
 * stores an interval and a time in the arguments. The interval drives the list of dates, and the
 * time drives the hour and minute lists used on the last date. The first date uses lists derived
 * from the current clock. Selecting a date or an hour refills the later wheels, and dateIndex and
 * hourIndex carry the positions between listeners. Both callbacks must be set before the buttons
 * are tapped.
 */
package com.quamedex.moduleorder.ui.dialog.sale

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argLong
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.reverseDate
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogBindTimeBinding
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

class BindTimeDialog : QuameDexAppDialogFragment<DialogBindTimeBinding>() {

    /**
     * This is lazy because Fragment.resources throws before the fragment is attached. The first
     * read happens inside initData.
     */
    private val hours by lazy {
        resources.getStringArray(R.array.hours_array)
    }

    /**
     * This array feeds the third wheel. Its filtered variants below are computed from minute
     * strings.
     */
    private val seconds by lazy {
        resources.getStringArray(R.array.seconds_array)
    }

    /**
     * These keys must match those written in newInstance.
     */
    private val intervalArg by argInt("interval")
    private val timeArg by argLong("time")

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBindTimeBinding {
        return DialogBindTimeBinding.inflate(inflater, null, false)
    }

    /**
     * Both are lateinit, so tapping confirm before setConfirmCallback, or cancel before
     * setCloseCallback, throws UninitializedPropertyAccessException.
     */
    private lateinit var closeCallback: (Boolean) -> Unit
    private lateinit var callback: (Triple<String, String, String>, String) -> Unit

    fun setCloseCallback(call: (Boolean) -> Unit) {
        closeCallback = call
    }

    fun setConfirmCallback(call: (Triple<String, String, String>, String) -> Unit) {
        callback = call
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        binding.tvSure.clickWithTrigger {
            // The casts hold because every list given to the wheels is a List<String>. Anything
            // else would throw ClassCastException.
            val date: String = binding.wheelDate.currentItem as String
            val hour: String = binding.wheelHour.currentItem as String
            val second: String = binding.wheelSecond.currentItem as String
            println("TAG     date -> " + date + "  hour -> " + hour + " second -> " + second)

            // Date, "T", hour:second:00 and the time zone suffix
            val dateContent = date.reverseDate()
                .append("T")
                .append(hour).append(":")
                .append(second).append(":")
                .append("00")
                .append(resources.getString(R.string.time_zone))
                .toString()
            println("TAG     date -> " + date + "  hour -> " + hour + " second -> " + second + "    dateContent -> $dateContent")
            // The callback runs before dismiss. It receives the wheel strings in date, hour,
            // minute order, with the assembled timestamp as the second argument.
            callback.invoke(Triple(date, hour, second), dateContent)
            dismiss()
        }
        binding.tvCancel.clickWithTrigger {
            // Cancel always reports true.
            closeCallback.invoke(true)
            dismiss()
        }
        // Only index 0 and index dates.size - 1 of this list get restricted hour and minute lists
        // below.
        val dates = DateTimeUtils.formatDaysRange(intervalArg, "dd/MM/yyyy")

        val timeHour = DateTimeUtils.formatMillis(timeArg, DateTimeUtils.createHourFormat())
        val timeMinute = DateTimeUtils.formatMillis(timeArg, DateTimeUtils.createMinuteFormat())
        //现在时间
        val nowMillis = System.currentTimeMillis()
        val nowHour = DateTimeUtils.formatMillis(nowMillis, DateTimeUtils.createHourFormat())
        val nowMinute = DateTimeUtils.formatMillis(nowMillis, DateTimeUtils.createMinuteFormat())

        // The first pair is cut from timeArg and serves the last date. The second pair is cut from
        // the current clock and serves the first date. Only the clock lists pass true, and its
        // effect lives in filterFrom.
        val hourList: List<String> = DateTimeUtils.filterFrom(timeHour, hours)
        val secondList: List<String> = DateTimeUtils.filterFrom(timeMinute, seconds)
        val nowHourList: List<String> = DateTimeUtils.filterFrom(nowHour, hours,true)
        val nowSecondList: List<String> = DateTimeUtils.filterFrom(nowMinute, seconds,true)

        binding.wheelDate.setData(dates)
        binding.wheelDate.onWheelChangedListener = object : OnWheelChangedListener {
            override fun onWheelLoopFinished(view: WheelView) {
                Log.i("Orin", "Listener ->>>  onWheelLoopFinished ->")
            }

            override fun onWheelScrollStateChanged(view: WheelView, i: Int) {
                Log.i("Orin", "Listener ->>>  onWheelScrollStateChanged -> state  $i")
            }

            override fun onWheelScrolled(view: WheelView, i: Int) {
                Log.i("Orin", "Listener ->>>  onWheelScrolled ->")
            }

            // Position 0 takes the clock lists, and the last position takes the timeArg lists. If
            // dates has a single entry, the position 0 branch wins. hasBinding guards against a
            // callback arriving after the view is gone.
            override fun onWheelSelected(view: WheelView, position: Int) {
                Log.i("Orin", "Listener ->>>  onWheelSelected -> position  $position")
                dateIndex = position
                if (hasBinding()) {
                    binding.apply {
                        if(position == 0) {
                            wheelHour.setData(nowHourList)
                            wheelSecond.setData(nowSecondList)
                        }else if(position == dates.size - 1){
                            wheelHour.setData(hourList)
                            // Minutes are cut to secondList only when the hour wheel's current
                            // item equals the last entry of hourList. Otherwise the full minute
                            // list is used.
                            if (wheelHour.currentItem == hourList.lastOrNull()) {
                                wheelSecond.setData(secondList)
                            } else {
                                wheelSecond.setData(seconds.toList())
                            }
                        }else{
                            wheelHour.setData(hours.toList())
                            wheelSecond.setData(seconds.toList())
                        }
                    }
                }
            }
        }
        // The initial data matches date position 0, so the hour and minute wheels start with the
        // clock lists.
        binding.wheelHour.setData(nowHourList)
        binding.wheelHour.onWheelChangedListener = object : OnWheelChangedListener {
            override fun onWheelLoopFinished(view: WheelView) {
            }

            override fun onWheelScrollStateChanged(view: WheelView, i: Int) {
            }

            override fun onWheelScrolled(view: WheelView, i: Int) {
            }

            // This re-checks minutes against the stored dateIndex. For example, with 3 dates,
            // dateIndex 2 and a 5-entry hour wheel, hourIndex 4 selects secondList. The last-hour
            // test uses wheelHour.data.size rather than hourList.size.
            override fun onWheelSelected(view: WheelView, position: Int) {
                hourIndex = position
                if (hasBinding()) {
                    binding.apply {
                        if(dateIndex == 0 && hourIndex == 0) {
                            wheelSecond.setData(nowSecondList)
                        }else if(dateIndex == dates.size - 1 && hourIndex == wheelHour.data.size - 1){
                            wheelSecond.setData(secondList)
                        }else{
                            wheelSecond.setData(seconds.toList())
                        }
                    }
                }
            }
        }
        binding.wheelSecond.setData(nowSecondList)
        binding.wheelSecond.onWheelChangedListener = object : OnWheelChangedListener {
            override fun onWheelLoopFinished(view: WheelView) {
            }

            override fun onWheelScrollStateChanged(view: WheelView, i: Int) {
            }

            override fun onWheelScrolled(view: WheelView, i: Int) {
            }

            override fun onWheelSelected(view: WheelView, i: Int) {
            }
        }
    }

    /**
     * These positions are written by the wheel listeners. They start at 0 to match the initial
     * wheel contents, and dateIndex is read inside the hour listener.
     */
    private var dateIndex =0
    private var hourIndex =0

    companion object Factory {
        /**
         * It stores time and interval under the keys read by the argLong and argInt delegates.
         */
        fun newInstance(interval: Int, time: Long): BindTimeDialog {
            val fragment = BindTimeDialog()
            val bundle = Bundle()
            bundle.putLong("time", time)
            bundle.putInt("interval", interval)
            fragment.arguments = bundle
            return fragment
        }
    }

}
