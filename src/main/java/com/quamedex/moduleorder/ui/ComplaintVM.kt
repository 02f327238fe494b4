/*
 * Plain view model whose inherited defUI drives the loading UI of the launch blocks; its two
 * LiveData fields are private and never written here.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel

class ComplaintVM : QuameDexBaseViewModel() {

    private val orderStatusLiveData = MutableLiveData<Any>()
    private val errorMessageLiveData = MutableLiveData<String>()

}
