package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.Property;

import java.util.List;

/**
 * One page of the properties and projects that match a requirement. totalSize counts all matches,
 * not only this page.
 */
public class MatchingProperties {

    private List<Property> properties;
    private List<ProjectBasicDetails> projects;
    private int totalSize;

    public List<Property> getProperties() {
        return properties;
    }

    public List<ProjectBasicDetails> getProjects() {
        return projects;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void addProperties(List<Property> properties) {
        this.properties.addAll(properties);
    }

    public void addProjects(List<ProjectBasicDetails> projects) {
        this.projects.addAll(projects);
    }
}
