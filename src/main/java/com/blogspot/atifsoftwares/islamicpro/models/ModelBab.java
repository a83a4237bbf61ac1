package com.blogspot.atifsoftwares.islamicpro.models;

/**
 * One baby name row: the name, its Arabic spelling and its meaning.
 */
public class ModelBab {

    String name, arabic, meaning;

    /**
     * The fields are filled in the column order of the names query: name, arabic, meaning.
     */
    public ModelBab(String name, String arabic, String meaning) {
        this.name = name;
        this.arabic = arabic;
        this.meaning = meaning;
    }

    public String getName() {
        return name;
    }

    public String getArabic() {
        return arabic;
    }

    public String getMeaning() {
        return meaning;
    }
}
