/*
 * Lets callers ask whether a given language is enabled.
 */
package pl.norririo.treespot.commonModel.languageConfiguration

import pl.norririo.library.kotlinUtils.languages.Language

interface LanguageConfiguration {
    fun isEnabled(language: Language): Boolean
}
