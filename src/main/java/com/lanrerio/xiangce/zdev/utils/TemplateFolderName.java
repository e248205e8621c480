/*
 * Maps a full template name to a folder name by the first color word it contains, checked in the
 * order 白色, 粉色, 黑色; a name with none comes back unchanged.
 */
package com.lanrerio.xiangce.zdev.utils;

public class TemplateFolderName {
    public static String convert(String textFullName) {
        String templateFolderName = textFullName;
        if (textFullName.contains("白色")) {
            templateFolderName = "white";
        } else if (textFullName.contains("粉色")) {
            templateFolderName = "pink";
        } else if (textFullName.contains("黑色")) {
            templateFolderName = "black_white";
        }
        return templateFolderName;
    }
}
