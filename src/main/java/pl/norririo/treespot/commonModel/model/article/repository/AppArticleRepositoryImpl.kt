/*
 * Adapts the shared article repository to the app layer by wrapping each returned Article in
 * AppArticle. The query and the request modifier are passed through untouched.
 */
package pl.norririo.treespot.commonModel.model.article.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

class AppArticleRepositoryImpl(private val articleRepository: ArticleRepository):
    AppArticleRepository {
    override suspend fun getArticle(
        id: ItemId,
        requestInterferer: (PrimitivesModifier) -> Unit
    ): AppArticle? {
        // A missing article stays null, because ?.run skips the wrapping.
        return articleRepository.getArticle(id, requestInterferer)?.run {
            AppArticle(this)
        }
    }

    override suspend fun getArticles(
        sql: RawSql,
        requestInterferer: (PrimitivesModifier) -> Unit
    ): List<AppArticle> {
        // The list keeps the order and size of the underlying result, and an empty result gives an
        // empty list.
        return articleRepository.getArticles(sql, requestInterferer).map{
            AppArticle(it)
        }
    }
}
