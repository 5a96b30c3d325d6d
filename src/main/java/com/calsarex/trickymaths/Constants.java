/*
 * Holds fixed values shared across the app: two-letter language codes, the display name shown for
 * each language, an ad count ceiling, short app name keys and the store page address of this app.
 * Every field is public, static and final, so callers read them directly without an instance.
 */
package com.calsarex.trickymaths;

public class Constants {

    /**
     * Two-letter ISO 639-1 codes, listed in the same order as the display names below, so each
     * code pairs with the name at the same place in its group.
     */
    final public static String lang_english_code = "en";
    final public static String lang_french_code = "fr";
    final public static String lang_viat_code = "vi";
    final public static String lang_hindi_code = "hi";
    final public static String lang_german_code = "de";
    final public static String lang_polish_code = "pl";
    final public static String lang_spanish_code = "es";
    final public static String lang_irish_code = "ga";
    final public static String lang_indonesian_code = "id";
    final public static String lang_dutch_code = "nl";
    final public static String lang_italian_code = "it";
    final public static String lang_malay_code = "ms";
    final public static String lang_turk_code = "tr";
    final public static String lang_swedish_code = "sv";
    final public static String lang_portuguese_code = "pt";
    final public static String getLang_russian_code = "ru";
    final public static String lang_japanese_code = "ja";
    final public static String lang_korean_code = "ko";
    final public static String lang_danish_code = "da";
    final public static String lang_finnish_code = "fi";

    /**
     * Each display name gives the English name, followed by the native name in brackets where
     * there is one; the non-ASCII text needs the source file to be read as UTF-8.
     */
    final public static String lang_english = "English";
    final public static String lang_french = "French (français)";
    final public static String lang_viat = "Vietnamese (Tiếng Việt)";
    final public static String lang_hindi = "Hindi (हिंदी)";
    final public static String lang_german = "German (Deutsche)";
    final public static String lang_polish = "Polish (Polskie)";
    final public static String lang_spanish = "Spanish (Español)";
    final public static String lang_irish = "Irish (Gaeilge)";
    final public static String lang_indonesian = "Indonesian (bahasa Indonesia)";
    final public static String lang_dutch = "Dutch (Nederlands)";
    final public static String lang_italian = "Italian (italiano)";
    final public static String lang_malay = "Malay";
    final public static String lang_turk = "Turkish (Türk)";
    final public static String lang_swedish = "Swedish (svenska)";
    final public static String lang_portuguese = "Portuguese (Português)";
    final public static String lang_russian = "Russian (русский)";
    final public static String lang_japanese = "Japanese (日本語)";
    final public static String lang_korean = "Korean (한국어)";
    final public static String lang_danish = "Danish (dansk)";
    final public static String lang_finnish = "Finnish (Suomalainen)";
    final public static int Ad_count_cieling = 3;
    /**
     * Two app name keys declared on one line; tm_app_name matches the last segment of this package
     * name.
     */
    final public static String calc_app_name = "calqwikfreecalculator", tm_app_name = "trickymaths";
    final public static String tm_play_store_link = "https://play.google.com/store/apps/details?id=com.calsarex.trickymaths";
}
