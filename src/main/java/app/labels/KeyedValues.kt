/*
 * Holds four values with a selector key; getValueForKey returns the value whose letter a–d matches
 * key, ignoring case, or an empty string otherwise.
 */
package app.labels

class KeyedValues {

    @JvmField var code = 0
    @JvmField var headline = ""
    @JvmField var valueA = ""
    @JvmField var valueB = ""

    @JvmField var valueC = ""
    @JvmField var valueD = ""




    @JvmField var key = ""
    @JvmField var image = "none"

    fun getValueForKey(): String {
        return when ((key.lowercase())) {
            "a" -> (valueA)
            "b" -> (valueB)
            "c" -> (valueC)
            "d" -> (valueD)
            else -> ("")
        }
    }
}
