package com.renvidex.model;

/**
 * A custom tab of an organiser profile: its name and HTML content.
 */
public class CustomTab {

    String name;
    String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
