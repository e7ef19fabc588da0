/*
 * Wraps the activity_splash layout, whose only exposed view is its ConstraintLayout root. bind
 * needs no child lookups and just casts the root. The inflate overloads create the tree and pass
 * it to bind.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.norririo.treespot.baseTreespot.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashRoot;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashRoot) {
    this.rootView = rootView;
    this.splashRoot = splashRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null never fails,
    // and a binding holding null views would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout splashRoot = (ConstraintLayout) rootView;

    return new ActivitySplashBinding((ConstraintLayout) rootView, splashRoot);
  }
}
