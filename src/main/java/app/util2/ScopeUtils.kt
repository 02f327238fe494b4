package app.util2

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * 合并两个集合。
 * @param collection1 目标集合，可为空；若为LinkedHashSet则直接向其追加。
 * @param collection 待合并的集合。
 * @return 合并后的集合。
 *
 */
fun mergeCollections(collection1: Collection<*>?, collection: Collection<*>): Collection<*>? {
    // An empty addition returns collection1 unchanged, even when it is null.
    return if (collection.isEmpty()) {
        collection1
    } else if (collection1 == null) {
        collection
    } else {
        // A LinkedHashSet argument is changed in place and returned. Any other collection is
        // copied first, which keeps first-seen order and drops duplicates.
        if(collection1 is LinkedHashSet<*>) {
            (collection1 as LinkedHashSet<Any?>).addAll(collection)
            collection1
        } else {
            var result = LinkedHashSet<Any?>(collection1)
            result.addAll(collection)
            result
        }
    }
}

/**
 * 过滤非空Scope列表，同时排除空Scope单例。
 * @param scopes 待过滤的Scope列表。
 * @return 过滤后的非空Scope列表。
 *
 */
fun filterNonNullScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    scopes.filter {
        it != null && it !== MemberScope.Empty.INSTANCE
    }.map {
        result.add(it!!)
    }
    return result
}
