package app.labels

class TextSlots {
    var code = 0
    var headline = ""
    var valueA = ""
    var valueB = ""
    var valueC = ""
    var valueD = ""



    var key = ""

    fun getValueForKey(): String? {
        // Match ignores case; any other key, including empty, yields null.
        return when ((key.lowercase())) {
            "a" -> (valueA)
            "b" -> (valueB)
            "c" -> (valueC)
            "d" -> (valueD)

            else -> null
        }
    }
}
