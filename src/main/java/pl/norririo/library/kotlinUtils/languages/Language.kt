package pl.norririo.library.kotlinUtils.languages

/**
 * The languages of this build (BuildConfig.EN and BuildConfig.PL).
 */
enum class Language {
    ENGLISH,
    POLISH,
}
