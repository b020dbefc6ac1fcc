package util

/** List helpers of the key tables. */
object AppUtils {
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = kotlin.collections.arrayListOf(*items)

    fun <T> toArrayList(items: Array<T>): ArrayList<T> = items.toCollection(ArrayList())
}
