/*
 * Wraps an Article and forwards every BaseItem member to it.
 */
package pl.norririo.treespot.commonModel.model.article

import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.item.BaseItem

data class AppArticle(val article: Article): BaseItem by article
