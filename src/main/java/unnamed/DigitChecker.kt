package unnamed

open class DigitChecker: DownloadBase() {
    companion object {
        /**
         * Parses the string [text] as a signed `Int` number and returns the result
         * or `null` if the string is not a valid representation of an `Int` number.
         *
         * @param radix the radix to be used to interpret the string value as `Int` number.
         */
        fun parseInt(text: String, radix: Int): Int? {
            checkRadix(radix)

            val length = text.length
            if (length == 0) return null

            var index = 0
            var result = 0
            var isNegative = false
            // The value is built as a negative number. A positive result may reach -Int.MAX_VALUE
            // and a negative one Int.MIN_VALUE.
            var limit = -Int.MAX_VALUE

            val firstChar = text[0]
            // Any leading char below '0' is taken as a sign. A lone sign, or anything other than
            // '-' or '+', gives null.
            if (firstChar < '0') {
                if (length == 1) return null
                index++

                if (firstChar == '-') {
                    isNegative = true
                    limit = Int.MIN_VALUE
                }
                else if (firstChar != '+') return null
            }

            // The value is accumulated negatively; this first bound holds for any radix up to 36
            // and is narrowed to the actual radix once it is reached.
            val limitForMaxRadix = (-Int.MAX_VALUE) / 36

            var limitBeforeMul = limitForMaxRadix

            while (index < length) {
                val digit = text[index++].digitOf(radix)

                if (digit < 0) return null
                if (result < limitBeforeMul) {
                    // The first time the coarse bound is passed it is narrowed to limit / radix.
                    // Passing the narrowed bound means the next multiply would overflow.
                    if (limitBeforeMul == limitForMaxRadix) limitBeforeMul = limit / radix else return null
                    if (result < limitBeforeMul) return null
                }
                result *= radix
                // Rejects a digit that would pass the limit. For "2147483648", result -2147483640
                // is below -2147483647 + 8, so null. For "-2147483648" the limit is -2147483648 +
                // 8, so it passes.
                if (result < limit + digit) return null

                result -= digit
            }

            // Negating a positive input cannot overflow, because its result never goes below
            // -Int.MAX_VALUE.
            return if (isNegative) result else -result
        }

        /**
         * Parses the string [text] as a signed `Long` number and returns the result
         * or `null` if the string is not a valid representation of a `Long` number.
         *
         * @param radix the radix to be used to interpret the string value as `Long` number.
         */
        fun parseLong(text: String, radix: Int): Long? {
            // Same steps as parseInt, using Long bounds.
            checkRadix(radix)

            val length = text.length
            if (length == 0) return null

            var index = 0
            var result = 0L
            var isNegative = false
            var limit = -Long.MAX_VALUE

            val firstChar = text[0]
            if (firstChar < '0') {
                if (length == 1) return null
                index++

                if (firstChar == '-') {
                    isNegative = true
                    limit = Long.MIN_VALUE
                }
                else if (firstChar != '+') return null
            }

            // The value is accumulated negatively; this first bound holds for any radix up to 36
            // and is narrowed to the actual radix once it is reached.
            val limitForMaxRadix = (-Long.MAX_VALUE) / 36

            var limitBeforeMul = limitForMaxRadix

            while (index < length) {
                val digit = text[index++].digitOf(radix)

                if (digit < 0) return null
                if (result < limitBeforeMul) {
                    if (limitBeforeMul == limitForMaxRadix) limitBeforeMul = limit / radix else return null
                    if (result < limitBeforeMul) return null
                }
                result *= radix
                // With limit Long.MIN_VALUE, "-9223372036854775808" is accepted and the same
                // digits without '-' are rejected.
                if (result < limit + digit) return null

                result -= digit
            }

            return if (isNegative) result else -result
        }

        /**
         * Parses the string [this] as a signed [Int] number and returns the result
         * or `null` if the string is not a valid representation of a number.
         */
        fun String.toIntOrNull(): Int? = parseInt(this, 10)

        /**
         * Parses the string [this] as a signed [Long] number and returns the result
         * or `null` if the string is not a valid representation of a number.
         */
        fun String.toLongOrNull(): Long? = parseLong(this, 10)
    }
}
