/*
 * Holds one book's id, name and the numbered entries that belong to it, as filled by whoever
 * builds the index or reads favourites.
 */
package com.velvarex.sahihbukharien.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A book of a volume and its numbered entries.
 */
public class BookModel {
    private String id;
    private String name;
    /**
     * Created with the object and never replaced, so it is never null. The getter returns this
     * live list, which callers add to.
     */
    private List<NumberModel> listNumbers = new ArrayList<>();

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

    public List<NumberModel> getListNumbers() {
        return listNumbers;
    }
}
