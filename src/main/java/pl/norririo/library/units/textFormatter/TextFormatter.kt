package pl.norririo.library.units.textFormatter

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * At most maxPrecision decimals, rounded half up, with trailing zeros dropped: 1.50 gives "1.5".
 */
fun Double.withPrecision(maxPrecision: Int): String =
    BigDecimal.valueOf(this).setScale(maxPrecision, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
