package com.blogspot.atifsoftwares.islamicpro.models;

/**
 * One launcher grid entry: its name and its icon's drawable id.
 */
public class ModelCategory {

    String name;
    int img;

    /**
     * img is a drawable resource id, such as R.drawable.ic_qibla.
     */
    public ModelCategory(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
