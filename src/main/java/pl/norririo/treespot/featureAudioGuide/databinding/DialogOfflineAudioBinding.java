/*
 * Gives typed access to the views of the dialog_offline_audio layout: a close image, a settings
 * button and a title text under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves each child by id in a fixed order and either returns the binding or throws, naming the
 * first id it could not find. The root is held twice, privately for getRoot and as the public
 * rootView field, both as one object.
 */
package pl.norririo.treespot.featureAudioGuide.databinding;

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

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.featureAudioGuide.R;

public final class DialogOfflineAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final TextView titleText;

  /**
   * rootView and rootView2 are the same layout object as passed by bind; the first backs getRoot,
   * the second the public rootView field.
   */
  private DialogOfflineAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout rootView2,
      @NonNull MaterialButton settingsButton, @NonNull TextView titleText) {
    this.rootView_ = rootView;
    this.closeButton = closeButton;
    this.rootView = rootView2;
    this.settingsButton = settingsButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogOfflineAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params, then attaches by
    // hand; with attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_offline_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException, after close_button was found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogOfflineAudioBinding((ConstraintLayout) rootView, closeButton, rootView2,
          settingsButton, titleText);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
