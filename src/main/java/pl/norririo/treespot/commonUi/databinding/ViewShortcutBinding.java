/*
 * Binds a shortcut view made of an arrow image, a TintedIcon and a name label, whose children are
 * placed directly inside a caller-supplied parent. inflate adds the layout's content to that
 * parent and then binds the parent itself, so the binding's root is the caller's own view rather
 * than a newly inflated one.
 */
package pl.norririo.treespot.commonUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.norririo.treespot.commonUi.R;
import pl.norririo.treespot.commonUi.icon.TintedIcon;

public final class ViewShortcutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shortcutArrow;

  @NonNull
  public final TintedIcon shortcutIcon;

  @NonNull
  public final TextView shortcutName;

  private ViewShortcutBinding(@NonNull View rootView, @NonNull ImageView shortcutArrow,
      @NonNull TintedIcon shortcutIcon, @NonNull TextView shortcutName) {
    this.rootView = rootView;
    this.shortcutArrow = shortcutArrow;
    this.shortcutIcon = shortcutIcon;
    this.shortcutName = shortcutName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form: parent is mandatory, and a null one fails here with a
    // NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent.
    inflater.inflate(R.layout.view_shortcut, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShortcutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup that failed, so the message names it; the root is kept as a
    // plain View with no cast.
    missingId: {
      id = R.id.shortcut_arrow;
      ImageView shortcutArrow = ViewBindings.findChildViewById(rootView, id);
      if (shortcutArrow == null) {
        break missingId;
      }

      id = R.id.shortcut_icon;
      TintedIcon shortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortcutIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_name;
      TextView shortcutName = ViewBindings.findChildViewById(rootView, id);
      if (shortcutName == null) {
        break missingId;
      }

      return new ViewShortcutBinding(rootView, shortcutArrow, shortcutIcon, shortcutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
