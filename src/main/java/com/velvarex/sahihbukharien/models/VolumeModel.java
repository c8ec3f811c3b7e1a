/*
 * Holds one volume's id, name and books. The index adapter shows the name as a group and the books
 * as its children.
 */
package com.velvarex.sahihbukharien.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A volume of the collection and its books.
 */
public class VolumeModel {
    private String id;
    private String name;
    /**
     * Created with the object and never null; callers fill it through the returned live list.
     */
    private List<BookModel> listBooks = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BookModel> getListBooks() {
        return listBooks;
    }
}
