/*
 * Shows a bottom sheet that collects a phone number and a service ID for a booking time, then
 * hands both to a callback. initData stores any start_time argument under the cache key time.
 * loadCache then fills the fields and views from the cache before the text watchers are added, so
 * restoring text writes nothing back. After that, each edit is trimmed and cached, which keeps the
 * values across dialog instances. OK checks the phone, then the ID, and calls the callback only if
 * both pass; the time row posts false on popBindTimeDialog and dismisses.
 */
package com.quamedex.moduleorder.ui.dialog.sale

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogBookBindBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class BookBindDialog : QuameDexAppDialogFragment<DialogBookBindBinding>() {
    /**
     * Read from the start_time argument that newInstance writes; when it is empty, the time
     * already in the cache stays on screen.
     */
    private val startTime by argString("start_time")

    /**
     * Must be set through setCallback before OK is tapped, or reading this lateinit property
     * throws.
     */
    private lateinit var callback: DetachCallback

    private var phone = ""
    private var zalo = ""

    companion object {
        fun newInstance(time: String): BookBindDialog {
            val args = Bundle()
            args.putString("start_time", time)
            val fragment = BookBindDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
    加载缓存
     */
    private fun loadCache() {
        phone = appCache.string("phone", "") //手机号
        zalo = appCache.string("zalo", "") //zalo号

        // Read after initData may have stored start_time, so it is the new time or else the last
        // cached one.
        val bindTime = appCache.string("time", "") //预约时间
        binding.etContactNumber.setText(phone)
        binding.etZaloId.setText(zalo)
        binding.tvBindTime.text = bindTime
    }


    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)

    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): DialogBookBindBinding = DialogBookBindBinding.inflate(inflater, null, false)

    fun setCallback(myCallback: DetachCallback) {
        callback = myCallback
    }


    override fun onStart() {
        super.onStart()
        // Taps outside the dialog no longer cancel it; this is set here because the dialog exists
        // by onStart.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        val idType = resources.getString(R.string.official_service_name) + " ID"
        if (startTime.isNotEmpty()) {
            binding.tvBindTime.text = startTime
            appCache.put("time", startTime)
        }

        binding.tvOfficialService.text = idType
        loadCache()
        //确定按钮
        binding.btnOk.clickWithTrigger {
            println("TAG     TIME  ->> bindPhone ->$phone    bindZalo -->> $zalo ")
            if (RegionInputValidator.validatePhone(requireContext(), phone)) {
                if (RegionInputValidator.validateCode(requireContext(), zalo)) {
                    // The dialog stays open after the callback; closing it is left to the caller.
                    callback.invoke(phone, zalo)
                }
            }
        }
        //关闭按钮
        binding.ivCommentClose.clickWithTrigger {
            this.dismiss()
        }
        //跳转时间选择页面
        binding.llBindTime.clickWithTrigger {
            LiveEventBus
                .get<Boolean>("popBindTimeDialog")
                .post(false)
            this.dismiss()
        }
        //绑定手机号
        binding.etContactNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                phone = s.toString().trim()
                appCache.put("phone", phone)
            }
        })

        binding.etZaloId.hint = resources.getString(R.string.str_input) + idType

        binding.etZaloId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                zalo = s.toString().trim()
                appCache.put("zalo", zalo)
            }
        })

    }
}


typealias DetachCallback = (phone: String, zalo: String) -> Unit
