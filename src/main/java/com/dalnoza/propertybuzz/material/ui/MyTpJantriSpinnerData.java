package com.dalnoza.propertybuzz.material.ui;

/**
 * One row of a TP or Jantri spinner: the text shown, and for rows that stand for a file, its name
 * on disk and the URL it downloads from. Placeholder rows leave the file fields null.
 */
public class MyTpJantriSpinnerData {
    private String itemText;
    private String fileName;
    private String fileUrl;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
