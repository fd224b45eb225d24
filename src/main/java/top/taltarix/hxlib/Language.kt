package top.taltarix.hxlib

/**
 * App language setting. Stored in the default preferences under "language" by its name (toString).
 */
enum class Language {
    AUTO, EN, CN
}
