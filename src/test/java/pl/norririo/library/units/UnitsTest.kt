/*
 * Checks the unit types against each other. Distances combine with durations and speeds, convert
 * between units and print as text. Digital information picks a unit when it is formatted. Kotlin
 * durations serialize to JSON as plain numbers in minutes, seconds or milliseconds.
 */
package pl.norririo.library.units

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.digitalInformation.formatter.DigitalInformationFormatter
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.units.duration.serializer.kotlin.MillisKotlinDurationSerializer
import pl.norririo.library.units.duration.serializer.kotlin.MinuteKotlinDurationSerializer
import pl.norririo.library.units.duration.serializer.kotlin.SecondKotlinDurationSerializer
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.library.units.speed.SpeedUnit
import pl.norririo.library.units.speed.kilometersPerHour
import pl.norririo.library.units.speed.metersPerSecond

class UnitsTest {

    @Test
    fun distanceAndSpeedWorkTogether() {
        // 3 km plus 500 m is 3500 m. Covered in 30 minutes, that is 7 km/h, and at 7 km/h it takes
        // 30 minutes.
        val walk = Distance(3, DistanceUnit.KILOMETER) + 500.meters
        assertEquals(3500.0, walk.inMeters, 1e-9)
        assertEquals("3.5 km", walk.toString())
        assertEquals("3 km 500 m", walk.toStringKmMetres())
        assertEquals(7.0, walk.inTime(30.minutes.toMultiplatformDuration())!!.inKilometersPerHour, 1e-9)
        assertEquals(30.0, walk.withSpeed(7.kilometersPerHour)!!.inMinutes, 1e-9)
        assertEquals("30 min", walk.withSpeed(7.kilometersPerHour)!!.toStringMinute())
    }

    @Test
    fun zeroTimeAndZeroSpeedGiveNothing() {
        // Zero time or zero speed would mean dividing by zero, so both give null instead of a
        // value.
        assertNull(100.meters.inTime(0.seconds.toMultiplatformDuration()))
        assertNull(100.meters.withSpeed(0.metersPerSecond))
    }

    @Test
    fun conversionsAndTexts() {
        assertEquals(1.9, Distance(1900, DistanceUnit.METER).inKilometers, 1e-9)
        // 1900 m is 1.9 km, cut down to 1 whole kilometre; 3 km divided by 500 m is the plain
        // ratio 6.
        assertEquals(1L, Distance(1900, DistanceUnit.METER).inWholeKilometers())
        assertEquals(6.0, Distance(3, DistanceUnit.KILOMETER) / 500.meters, 1e-9)
        // Texts drop the fraction instead of rounding: 850.4 m prints as 850 m and 1234.9 m as
        // 1234, with the elevation suffix chosen by language.
        assertEquals("850 m", 850.4.meters.toString())
        assertEquals("1234 m n.p.m.", 1234.9.meters.toStringElevation(Language.POLISH))
        assertEquals("1234 m a.s.l", 1234.9.meters.toStringElevation(Language.ENGLISH))
        // 10 m/s is 36 km/h and about 22.37 mph. 9.9 km/h cuts down to 9 whole. 10 km/h is 2.78
        // m/s, printed with one decimal as 2.8.
        assertEquals(36.0, 10.metersPerSecond.inKilometersPerHour, 1e-9)
        assertEquals(9L, 9.9.kilometersPerHour.inWholeKilometersPerHour())
        assertEquals(22.37, 10.metersPerSecond.toDouble(SpeedUnit.MILE_PER_HOUR), 0.01)
        assertEquals("36 km/h", 10.metersPerSecond.toString())
        assertEquals("2.8 m/s", 10.kilometersPerHour.toStringMetersPerSecond())
    }

    @Test
    fun digitalInformationRangesShareTheirEndpointsWithTheLowerUnit() {
        val kilobyte = DigitalInformationUnit.KILOBYTE.scale
        assertEquals("1023B", DigitalInformationFormatter.format(DigitalInformation(1023.0)))
        // A value of exactly one kilobyte still prints in bytes as 1024B, and one megabyte prints
        // as 1024kB, so each unit's range includes the endpoint where the next unit begins.
        assertEquals("1024B", DigitalInformationFormatter.format(DigitalInformation(kilobyte)))
        assertEquals("1.5kB", DigitalInformationFormatter.format(DigitalInformation(1.5 * kilobyte)))
        assertEquals("1024kB", DigitalInformationFormatter.format(DigitalInformation(kilobyte * kilobyte)))
        // Fractions keep up to two decimals, so 2.333 MB prints as 2.33MB; a negative terabyte
        // keeps its sign and prints with one decimal.
        assertEquals("2.33MB", DigitalInformationFormatter.format(DigitalInformation(2.333 * kilobyte * kilobyte)))
        assertEquals("-1.0TB", DigitalInformationFormatter.format(DigitalInformation(-DigitalInformationUnit.TERABYTE.scale)))
    }

    @Test
    fun durationSerializersRoundTrip() {
        // 90 s is written as 1.5 minutes, and 1.5 s written in seconds is also 1.5.
        assertEquals("1.5", Json.encodeToString(MinuteKotlinDurationSerializer, 90.seconds))
        assertEquals(90.seconds, Json.decodeFromString(MinuteKotlinDurationSerializer, "1.5"))
        assertEquals("1.5", Json.encodeToString(SecondKotlinDurationSerializer, 1500.0.seconds / 1000))
        assertEquals(1500.0.seconds / 1000, Json.decodeFromString(SecondKotlinDurationSerializer, "1.5"))
        // 1.9 ms is written as 1, dropping the fraction, and 2000 ms reads back as 2 s.
        assertEquals("1", Json.encodeToString(MillisKotlinDurationSerializer, 1.9.seconds / 1000))
        assertEquals(2.seconds, Json.decodeFromString(MillisKotlinDurationSerializer, "2000"))
    }
}
