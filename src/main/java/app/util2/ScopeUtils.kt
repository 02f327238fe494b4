package app.util2

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * 合并两个集合。
 * @param target 目标集合，可为空；若为LinkedHashSet则直接向其追加。
 * @param collection 待合并的集合。
 * @return 合并后的集合。
 *
 */
fun mergeCollections(target: Collection<*>?, collection: Collection<*>): Collection<*>? {
    // An empty addition returns target unchanged, even when it is null.
    return if (collection.isEmpty()) {
        target
    } else if (target == null) {
        collection
    } else {
        // A LinkedHashSet argument is changed in place and returned. Any other collection is
        // copied first, which keeps first-seen order and drops duplicates.
        if(target is LinkedHashSet<*>) {
            (target as LinkedHashSet<Any?>).addAll(collection)
            target
        } else {
            var result = LinkedHashSet<Any?>(target)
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
