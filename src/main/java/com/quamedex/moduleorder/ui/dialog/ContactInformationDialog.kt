/*
 * Collects a phone number, a social app account and an email address in a centered dialog. It
 * checks each field with RegionInputValidator and, if all pass, asks UserContactVM to save them.
 * The view model's saveResult drives closing: a true value invokes the callback given through
 * setCallback, then dismisses. The soft keyboard is hidden whenever the dialog closes, and outside
 * touches do not close it.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogContactInformationBinding
import com.quamedex.moduleorder.ui.UserContactVM

class ContactInformationDialog :
    QuameDexAppDialogFragment<DialogContactInformationBinding>() {
    companion object Factory {
        fun newInstance(): ContactInformationDialog {
            return ContactInformationDialog()
        }
    }
    override fun initDialogStyle() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    /**
     * Lateinit, so setCallback must be called before saveResult emits true. Otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callback:()->Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogContactInformationBinding {
        return DialogContactInformationBinding.inflate(inflater, container, false)
    }

    fun setCallback(myCallback:()->Unit){
        this.callback = myCallback
    }
    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard before super.onDismiss so it does not stay open over the screen
        // behind once the input fields are gone.
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        // Observed with the dialog as lifecycle owner. A false result leaves the dialog open so
        // the user can retry.
        viewModel.saveResult.observe(this@ContactInformationDialog) {
            if (it){
                callback.invoke()
                dismiss()
            }
        }
        binding.btnDialogOk.clickWithTrigger {
            val number = binding.etContactNumber.text.toString()
            // Taken from resources rather than user input and sent with the three entered fields.
            val officialSaUserName = getString(R.string.official_service_name)
            val wx = binding.etSocialApp.text.toString()
            val email = binding.etMailAddress.text.toString()
            if (validateFields(number, wx, email)) {
                viewModel.saveContact(email, number, officialSaUserName, wx)
            }
        }
        binding.btnDialogClose.clickWithTrigger {
            dismiss()
        }
    }

    /**
     * Checks the phone, then wx through validateCode, then the email, and returns false at the
     * first failure, so later checks do not run.
     */
    private fun validateFields(number: String, wx: String, email: String): Boolean {
        if (!RegionInputValidator.validatePhone(requireContext(), number)) {
            return false
        }
        if (!RegionInputValidator.validateCode(requireContext(), wx)) {
            return false
        }
        if (!RegionInputValidator.validateEmail(requireContext(), email)) {
            return false
        }
        return true
    }

    /**
     * Created lazily on first use in initView. It comes from this fragment's own viewModelStore
     * through NewInstanceFactory, which needs a no-argument constructor, so it lives only as long
     * as this dialog.
     */
    private val viewModel: UserContactVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
            UserContactVM::class.java
        ).also { it.bindOwner(this) }
    }
}
