/*
 * Keeps per-key search keyword histories as comma-joined strings in appCache and publishes them
 * through one shared LiveData. Public add, remove and load calls run on AppComponent's executor,
 * and each write reloads the list. On reload the string is split, stripped of empty entries,
 * reversed so the newest comes first, and posted. Because every key shares the same LiveData,
 * observers see whichever key loaded last.
 */
package com.quamedex.libcommon.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.AppComponent

object SearchHistory {

    private val mutableHistory = MutableLiveData<List<String>>()
    private val history: LiveData<List<String>> = mutableHistory

    private fun deleteKeyword(key: String, keyword: String) {
        val localCacheHistory = appCache.string(key)
        if (localCacheHistory.isNotEmpty()) {
            val newHistory = localCacheHistory.split(",").toMutableList()
            if (newHistory.contains(keyword)) {
                // Only the first matching entry is removed.
                newHistory.remove(keyword)
            }
            appCache.put(key, newHistory.joinToString(","))
        }
        println("TAG   --->>>    delete   localCache -->> " + appCache.string(key))
        loadHistory(key)
    }

    private fun queryHistory(key: String) {
        val localCacheHistory = appCache.string(key)
        if (localCacheHistory.isNotEmpty()) {
            // Stored "a,b,c" posts ["c","b","a"]; postValue is used because this runs off the main
            // thread.
            val newHistory = localCacheHistory.split(",").filter { it.isNotEmpty() }.reversed().toList()
            println("TAG   --->>>    query    localCache -->> " + appCache.string(key))
            mutableHistory.postValue(newHistory)
        } else {
            mutableHistory.postValue(emptyList())
        }
    }

    private fun saveKeyword(key: String, keyword: String) {
        val newHistory = mutableListOf<String>()
        var localCacheHistory = appCache.string(key)
        if (localCacheHistory.isNotEmpty()) {
            // Moves an existing keyword to the end, so searching "a" again in "a,b" stores "b,a"
            // and shows "a" first.
            newHistory.addAll(localCacheHistory.split(","))
            if (newHistory.contains(keyword)) {
                newHistory.remove(keyword)
            }
            newHistory.add(keyword)
            appCache.put(key, newHistory.joinToString(","))
        } else {
            appCache.put(key, arrayListOf(keyword).joinToString(","))
        }
        loadHistory(key)
    }

    fun clearHistory(key: String) {
        println("TAG   --->>>   clear   localCache -->> " + appCache.string(key))
        // The LiveData is not reloaded here, so observers keep the old list until loadHistory is
        // called.
        appCache.delete(key)
    }

    fun removeKeyword(key: String, keyword: String) {
        // Empty keywords are ignored before any background work is queued.
        if (keyword.isEmpty()) {
            return
        }
        AppComponent.executorService.execute {
            deleteKeyword(key, keyword)
        }
    }

    fun getHistory(): LiveData<List<String>> {
        return history
    }

    fun loadHistory(key: String) {
        AppComponent.executorService.execute {
            queryHistory(key)
        }
    }

    fun setDoSearch(it: Int) {
        appCache.put("do_search", it)
    }

    fun addKeyword(key: String, keyword: String) {
        if (keyword.isEmpty()) {
            return
        }
        AppComponent.executorService.execute {
            saveKeyword(key, keyword)
        }
    }
}
