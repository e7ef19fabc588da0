/*
 * Gives typed access to the recommended_articles layout: a label, a see-more button and an article
 * list under a ConstraintLayout root. Both inflate overloads build the root and pass it to bind.
 * bind finds each child by id and hands all of them to the private constructor. bind can also be
 * used alone on a view inflated elsewhere.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.article.AppArticleList;

public final class RecommendedArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleThumbnailLabel;

  @NonNull
  public final MaterialButton recommendedArticleListSeeMoreButton;

  @NonNull
  public final AppArticleList recommendedArticlesList;

  private RecommendedArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleThumbnailLabel,
      @NonNull MaterialButton recommendedArticleListSeeMoreButton,
      @NonNull AppArticleList recommendedArticlesList) {
    this.rootView = rootView;
    this.articleThumbnailLabel = articleThumbnailLabel;
    this.recommendedArticleListSeeMoreButton = recommendedArticleListSeeMoreButton;
    this.recommendedArticlesList = recommendedArticlesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes the inflater return the new root rather than parent, which bind
    // needs, while parent still supplies layout parameters. When attachToParent is true, parent
    // must be non-null because it is dereferenced next.
    View root = inflater.inflate(R.layout.recommended_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run label, button, list, and stop at the first null. So a tree with the label but no
    // see-more button leaves id set to the button's id, and the list is never searched.
    missingId: {
      id = R.id.article_thumbnail_label;
      TextView articleThumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleThumbnailLabel == null) {
        break missingId;
      }

      id = R.id.recommended_article_list_see_more_button;
      MaterialButton recommendedArticleListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticleListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_articles_list;
      AppArticleList recommendedArticlesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticlesList == null) {
        break missingId;
      }

      return new RecommendedArticlesBinding((ConstraintLayout) rootView, articleThumbnailLabel,
          recommendedArticleListSeeMoreButton, recommendedArticlesList);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
