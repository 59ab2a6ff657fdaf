/*
 * Gson fills the public fields from the JSON keys named in @SerializedName, and
 * CategoryResponseCallback treats status true as success and otherwise passes message on. Nested
 * Category entries come from the data array, and a missing data key leaves the empty list set at
 * construction.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/categories: status, message and the category list.
 */
public class CategoryList {
    /**
     * A missing key leaves false, which the callback reads as failure.
     */
    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Category> data = new ArrayList<>();

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;

        public Category() {
        }

        // Used to build the "All" entry that heads the list.
        public Category(int id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
