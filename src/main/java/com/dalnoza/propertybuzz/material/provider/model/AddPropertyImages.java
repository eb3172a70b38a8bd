/*
 * Serializable holder for the image files of a property listing: one main file, ten numbered files
 * and seven 360 files. Every File field starts null.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class AddPropertyImages implements Serializable {
    public File uploadFileMain;
    public File uploadFile1;
    public File uploadFile2;
    public File uploadFile3;
    public File uploadFile4;
    public File uploadFile5;
    public File uploadFile6;
    public File uploadFile7;
    public File uploadFile8;
    public File uploadFile9;
    public File uploadFile10;

    public File upload360File1;
    public File upload360File2;
    public File upload360File3;
    public File upload360File4;
    public File upload360File5;
    public File upload360File6;
    public File upload360File7;

    /**
     * Starts empty rather than null, so callers can add to it straight away. It holds strings, not
     * files.
     */
    public ArrayList<String> prevImages = new ArrayList<>();


}
