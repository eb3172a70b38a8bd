/*
 * Mutable bean pairing a numeric project type id with its name, plus an _id of type Id, each with
 * its own getter and setter.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class ProjectType {
    private Id _id;
    private int projectTypeId;
    private String projectType;

    public Id get_id() {
        return _id;
    }

    public void set_id(Id _id) {
        this._id = _id;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public int getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(int projectTypeId) {
        this.projectTypeId = projectTypeId;
    }
}
