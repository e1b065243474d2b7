package app.labels

class KeyedValues {

    var code = 0
    var headline = ""
    var valueA = ""
    var valueB = ""

    var valueC = ""
    var valueD = ""




    var key = ""
    var fallback = "none"

    fun getValueForKey(): String {
        // Match ignores case; any other key, including empty, yields an empty string.
        return when ((key.lowercase())) {
            "a" -> (valueA)
            "b" -> (valueB)
            "c" -> (valueC)
            "d" -> (valueD)
            else -> ("")
        }
    }
}
