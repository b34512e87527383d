package com.lanvalin.aliensinglepdf.model;

/**
 * One chapter of a book: its title and its 1-based page, kept as text.
 */
public class Chapter {

    private final String title;
    private final String content;

    /**
     * Both come from the JSON as strings; nothing here checks that content is a number.
     */
    public Chapter(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
