package pl.norririo.treespot.guideCommon.item

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.fragment.app.FragmentManager

/** An item's web page; empty when it has none. */
@JvmInline
value class Www(val url: String) {
    fun isValid() = Patterns.WEB_URL.matcher(url).matches()

    fun openInBrowser(context: Context) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** An item's e-mail address; empty when it has none. */
@JvmInline
value class Email(val address: String) {
    fun isValid() = Patterns.EMAIL_ADDRESS.matcher(address).matches()

    fun writeTo(context: Context) =
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** An item's phone numbers. */
@JvmInline
value class PhoneNumbers(val numbers: List<String>) {
    fun isNotEmpty() = numbers.isNotEmpty()

    /** Dials the only number, or lets the user pick one of several first. */
    fun openDialer(context: Context, fragmentManager: FragmentManager) {
        val dial = { number: String ->
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (numbers.size == 1) dial(numbers.first())
        else AlertDialog.Builder(context).setItems(numbers.toTypedArray()) { _, which -> dial(numbers[which]) }.show()
    }
}
