/*
 * Plain holder of display strings for a bookmarked project, with both projectId and longProjectId
 * as strings.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class BookmarkProject {
    public String projectId;
    public String projectImage;
    public String projectTitle;
    public String companyName;
    public String areaName;
    public String city;
    public String description;
    public String postedOn;
    public String longProjectId;

}
