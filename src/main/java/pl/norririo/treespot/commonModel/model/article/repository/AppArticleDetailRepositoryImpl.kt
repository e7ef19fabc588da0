/*
 * Turns article details from the shared guide repository into the app's AppArticleDetail. It wraps
 * the nested article in AppArticle and copies every other field unchanged.
 */
package pl.norririo.treespot.commonModel.model.article.repository

import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.commonModel.model.article.AppArticleDetail
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class AppArticleDetailRepositoryImpl(
    private val articleDetailRepository: ArticleDetailRepository,
) : AppArticleDetailRepository {
    override suspend fun getArticleDetail(itemId: ItemId): AppArticleDetail {
        // run makes the fetched detail the receiver, so the return inside the lambda leaves
        // getArticleDetail itself. Exceptions from the underlying call are not caught here.
        articleDetailRepository.getArticleDetail(itemId).run {
            return AppArticleDetail(
                article = AppArticle(this.article),
                description = this.description,
                parentId = this.parentId,
                inCategories = this.inCategories,
                multimedia = this.multimedia,
                dateAdd = this.dateAdd,
                dateModify = this.dateModify,
                params = this.params,
            )
        }
    }
}
