/*
 * Keeps its groups in a LinkedHashMap, so the key order is the order of first insertion, and
 * replacing or clearing a group never moves it.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

/**
 * Items grouped by a type key, read as one flat list: the groups follow each other in the order
 * their keys were first added, and a position gives both the item and the key of its group.
 */
class XList {

    private val groups = LinkedHashMap<Int, MutableList<Any?>>()

    /** Adds the items at the end of the group of this type (a new group goes last). */
    fun append(type: Int, items: List<*>) {
        groups.getOrPut(type) { ArrayList() }.addAll(items)
    }

    /** Puts the items in place of the group's items; the group keeps its place. */
    fun replace(type: Int, items: List<*>) {
        val group = groups.getOrPut(type) { ArrayList() }
        group.clear()
        group.addAll(items)
    }

    /** Empties the group of this type; it keeps its place for later items. */
    fun clear(type: Int) {
        groups[type]?.clear()
    }

    fun size(): Int = groups.values.sumBy { it.size }

    /**
     * Walks the groups, subtracting each size until the index falls inside one. After append(1,
     * [a, b]) and append(2, [c]), position 2 skips group 1 (2 - 2 = 0) and lands in group 2, so
     * getType gives 2 and get gives c. Empty groups are passed over, and a position at or past
     * size() throws.
     */
    fun getType(position: Int): Int {
        var index = position
        for ((type, group) in groups) {
            if (index < group.size) return type
            index -= group.size
        }
        throw IndexOutOfBoundsException("position $position, size ${size()}")
    }

    fun get(position: Int): Any? {
        var index = position
        for (group in groups.values) {
            if (index < group.size) return group[index]
            index -= group.size
        }
        throw IndexOutOfBoundsException("position $position, size ${size()}")
    }
}
