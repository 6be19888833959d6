/*
 * Collection helpers: null lists become empty, and entities map by id in input order, later
 * duplicates winning.
 */
package unnamed

import com.ralvaren.android.models.AliceEntity

fun <T> List<T>?.orEmpty(): List<T> = this ?: emptyList()

fun <V : AliceEntity> Iterable<V>.associateById(): Map<Long, V> =
        associateByTo(LinkedHashMap(), AliceEntity::getId)

fun <T, R> map(list: List<T>, transform: (T) -> R): List<R> = list.map(transform)
