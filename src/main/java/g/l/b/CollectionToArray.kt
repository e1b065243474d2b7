/*
 * Copies a collection into an array like Java's toArray, treating size only as a hint. The
 * iterator sets the real count: the array grows by about half when more elements arrive and is
 * trimmed when fewer do.
 */
package g.l.b

private val EMPTY: Array<Any?> = emptyArray()

// Largest array size used when growing the result would overflow
private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

public fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    
    val iterator: Iterator<Any?> = iterator()
    if (!iterator.hasNext()) return EMPTY
    
    var result: Array<Any?> = arrayOfNulls(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by about half: index 10 gives (30 + 1) ushr 1 = 15; if that is not above
            // index, it jumps to MAX_ARRAY_SIZE unless already there.
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else {
            // Fewer elements than size reported, so the array is trimmed to the count actually
            // read.
            if (!iterator.hasNext()) return result.copyOf(index)
        }
    }
}

/**
 * Implementing toArray(T[]).
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty()) {
            (array as Array<T?>)[0] = null // null-terminate
        }
        return array
    }

    val iterator: Iterator<Any?> = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            (array as Array<T?>)[0] = null // null-terminate
        }
        return array
    }

    // Reuses the caller's array if it is large enough; otherwise allocates one with the same
    // component type by reflection.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
    var resultIndex = 0
    while (true) {
        result[resultIndex++] = iterator.next() as T
        if (resultIndex >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (resultIndex * 3 + 1).ushr(1)
            if (newSize <= resultIndex) {
                if (resultIndex >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize) as Array<T>
        } else {
            if (!iterator.hasNext()) {
                // When the caller's array was filled, the slot after the last element is set to
                // null instead of trimming.
                if (result !== array) return result.copyOf(resultIndex) as Array<T>
                (result as Array<T?>)[resultIndex] = null // null-terminated
                return result
            }
        }
    }
}
