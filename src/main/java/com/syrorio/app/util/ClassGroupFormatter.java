package com.syrorio.app.util;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;

/**
 * Text helpers: joined lists, group names and option letters.
 */
public class ClassGroupFormatter {

    public static String join(List<String> items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }

    /**
     * Comma-separated, as ListenLookPractiseActivity splits its creation paths.
     */
    public static String join(String[] items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * The names of the chosen groups, separated by "、".
     */
    public static String format(List<ClassGroupEntity> groups) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            if (i > 0) {
                builder.append('、');
            }
            builder.append(groups.get(i).group_name);
        }
        return builder.toString();
    }

    /**
     * The option letter for a zero-based position: 0 gives "A", 1 gives "B".
     */
    public static String format(int position) {
        return String.valueOf((char) ('A' + position));
    }
}
