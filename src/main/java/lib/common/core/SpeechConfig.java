package lib.common.core;

/**
 * Shared settings: the word-lookup service key, whether the start-up update check is skipped, and
 * whether an update is in progress.
 */
public class SpeechConfig {
    /**
     * Key sent with every word lookup. The service's key is not part of this source; set it
     * before looking words up.
     */
    public static String WORD_LOOKUP_KEY = "";

    public static boolean skipUpdateCheck;

    public static boolean updating;
}
