/*
 * Sets Glide's caches when its app module is built: memory cache and bitmap pool get 1.2 times
 * Glide's computed defaults, and the disk cache gets a fixed 2 GiB limit in a "glide" folder,
 * preferring external storage. Manifest-declared modules are skipped.
 */
package com.quamedex.libcommon.utils.glide

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class DFAppGlideModule : AppGlideModule() {
    /**
     * 2*1024*1024 = 2,097,152 still fits an Int, and only the final 1024L makes the product
     * 2,147,483,648 (2 GiB) a Long, so it never overflows.
     */
    private val diskCacheSize = 2 * 1024 * 1024 * 1024L

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context).build()

        val memoryCacheSize = calculator.memoryCacheSize
        val bitmapPoolSize = calculator.bitmapPoolSize
        // 缓存使用量*1.2
        val customMemoryCacheSize = (memoryCacheSize * 1.2).toLong()
        val customBitmapPoolSize = (bitmapPoolSize * 1.2).toLong()

        builder.setMemoryCache(LruResourceCache(customMemoryCacheSize)) // 内存缓存大小
        builder.setBitmapPool(LruBitmapPool(customBitmapPoolSize)) // Bitmap缓存池大小
        builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, "glide", diskCacheSize)) // 磁盘缓存大小和目录名称
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

}
