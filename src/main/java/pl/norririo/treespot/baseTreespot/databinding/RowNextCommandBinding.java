/*
 * Gives typed access to the row_next_command layout: two image views and two text views under a
 * ConstraintLayout root. Both inflate overloads build the root and hand it to bind, which looks up
 * the four children by id and passes them to the private constructor. Unlike the recommended-list
 * bindings, no field aliases the root.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;

public final class RowNextCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commandCategoryIcon;

  @NonNull
  public final TextView commandCategoryText;

  @NonNull
  public final ImageView commandIcon;

  @NonNull
  public final TextView nextCommand;

  private RowNextCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commandCategoryIcon, @NonNull TextView commandCategoryText,
      @NonNull ImageView commandIcon, @NonNull TextView nextCommand) {
    this.rootView = rootView;
    this.commandCategoryIcon = commandCategoryIcon;
    this.commandCategoryText = commandCategoryText;
    this.commandIcon = commandIcon;
    this.nextCommand = nextCommand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNextCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNextCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row's root. parent only lends layout
    // parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.row_next_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNextCommandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is category icon, category text, command icon, next command. A row missing only the
    // command icon passes two checks and then reports the command icon's id.
    missingId: {
      id = R.id.command_category_icon;
      ImageView commandCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (commandCategoryIcon == null) {
        break missingId;
      }

      id = R.id.command_category_text;
      TextView commandCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (commandCategoryText == null) {
        break missingId;
      }

      id = R.id.command_icon;
      ImageView commandIcon = ViewBindings.findChildViewById(rootView, id);
      if (commandIcon == null) {
        break missingId;
      }

      id = R.id.next_command;
      TextView nextCommand = ViewBindings.findChildViewById(rootView, id);
      if (nextCommand == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RowNextCommandBinding((ConstraintLayout) rootView, commandCategoryIcon,
          commandCategoryText, commandIcon, nextCommand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
