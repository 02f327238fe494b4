/*
 * Registers an ARouter path-replace service that returns every string path and Uri unchanged, so
 * routing uses the paths callers pass; init does nothing.
 */
package com.quamedex.modulecommonex.arouter

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

@Route(path = "/service/pathReplaceService")
class PathReplaceServiceImpl : PathReplaceService {

    override fun forString(path: String): String = path

    override fun forUri(uri: Uri): Uri = uri

    override fun init(context: Context?) {}
}
