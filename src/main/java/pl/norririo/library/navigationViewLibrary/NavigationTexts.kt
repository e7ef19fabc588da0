package pl.norririo.library.navigationViewLibrary

import android.content.Context
import androidx.annotation.DrawableRes
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.model.NavigationInstruction

/**
 * The spoken prompt for a command, e.g. "In 120 m, turn left".
 */
fun NavigationInstruction.generateTextToSpeech(context: Context): String =
    context.getString(R.string.navigation_command_in_distance, distance.toStringKmMetres(), poi.commandText(context))

/** What to do at the landmark, e.g. "turn left". */
internal fun Landmark.commandText(context: Context): String = context.getString(
    when (this) {
        is Landmark.Turn -> when (turnType) {
            Landmark.TurnType.SLIGHT_LEFT -> R.string.navigation_turn_slight_left
            Landmark.TurnType.LEFT -> R.string.navigation_turn_left
            Landmark.TurnType.SHARP_LEFT -> R.string.navigation_turn_sharp_left
            Landmark.TurnType.SLIGHT_RIGHT -> R.string.navigation_turn_slight_right
            Landmark.TurnType.RIGHT -> R.string.navigation_turn_right
            Landmark.TurnType.SHARP_RIGHT -> R.string.navigation_turn_sharp_right
        }
        is Landmark.Cross -> R.string.navigation_go_across
    }
)

/** The marker that shows a turn of this kind on the map and in the commands. */
@DrawableRes
fun Landmark.TurnType.getMarkerResource(): Int = when (this) {
    Landmark.TurnType.SLIGHT_LEFT, Landmark.TurnType.LEFT, Landmark.TurnType.SHARP_LEFT -> R.drawable.navigation_turn_left
    Landmark.TurnType.SLIGHT_RIGHT, Landmark.TurnType.RIGHT, Landmark.TurnType.SHARP_RIGHT -> R.drawable.navigation_turn_right
}
