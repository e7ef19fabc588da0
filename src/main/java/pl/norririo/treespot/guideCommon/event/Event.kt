/*
 * Formats an event's start and end for display and hands them to the system calendar. The
 * formatters are shared and fixed to one pattern. Calendar times are taken from the device's zone
 * at the moment of the call.
 */
package pl.norririo.treespot.guideCommon.event

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * An event: it starts at [start] and ends at [end], or has no set end.
 */
data class Event(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val position: LatLngAlt,
    val address: String,
    val weight: Int,
    val isRecommended: Boolean,
    val start: LocalDateTime,
    val end: LocalDateTime?,
) : BaseItem {
    val isEventWithoutEnd get() = end == null
    /**
     * An event with no end counts as one-day, but createTimeString still adds no end hour because
     * end is null.
     */
    val isOneDayEvent get() = end == null || end.toLocalDate() == start.toLocalDate()

    /** The start, with the end's hour when the event ends the same day: "1.07.2026 10:00–18:00". */
    fun createTimeString(): String =
        DATE_TIME.format(start) + (end?.takeIf { isOneDayEvent }?.let { "–" + TIME.format(it) } ?: "")

    fun createStartTimeString(): String = DATE_TIME.format(start)
    /**
     * Empty when there is no end, so callers can test the text rather than the field.
     */
    fun createEndTimeString(): String = end?.let(DATE_TIME::format).orEmpty()

    fun putToCalendar(context: Context) {
        // The LocalDateTime values carry no zone, so the device's current default zone decides the
        // epoch millis the calendar receives.
        val millis = { time: LocalDateTime -> time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, name)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, address)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, millis(start))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without an end, no end extra is sent and the calendar app picks its own end.
        end?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, millis(it)) }
        context.startActivity(intent)
    }

    private companion object {
        /**
         * The day is unpadded and the month is padded, e.g. 5.03 and not 05.03.
         */
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("d.MM.yyyy HH:mm")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
