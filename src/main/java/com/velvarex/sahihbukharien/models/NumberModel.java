/*
 * Holds one numbered entry of a book: its id, title, narrator and text. Adapters display these
 * fields, SearchActivity matches against the content, and every field stays null until its setter
 * is called.
 */
package com.velvarex.sahihbukharien.models;

/**
 * One numbered entry of a book: its title, narrator and content.
 */
public class NumberModel {
    private String id;
    private String title;
    private String author;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
