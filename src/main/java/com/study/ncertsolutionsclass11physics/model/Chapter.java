/*
 * Holds one list entry: the relative PDF path handed to the viewer and the label shown for it,
 * both package-visible and changeable through setters.
 */
package com.study.ncertsolutionsclass11physics.model;

public class Chapter {

    String filePath;
    String fileDisplayName; // displayed on expandablelistview

    public Chapter(String filePath, String displayName) {
        this.filePath = filePath;
        fileDisplayName = displayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileDisplayName() {
        return fileDisplayName;
    }

    public void setFileDisplayName(String fileDisplayName) {
        this.fileDisplayName = fileDisplayName;
    }
}
