/*
 * Gson builds this answer from JSON by the @SerializedName keys; APICallClass.getVideoList treats
 * any non-null body as success, so no status field exists or is read here. Each Video carries the
 * preview, thumbnail and asset zip URLs plus the sizes a screen needs to lay out its slots and
 * crop images.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/videos: one page of templates plus the server's total for the query.
 */
public class TrendingVideoListResponse {
    @SerializedName("message")
    public String message;
    /**
     * Total for the whole query rather than this page's length; a missing key reads as 0.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("data")
    public List<Video> videos = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * One template: preview, thumbnail and asset zip URLs, its image slots and their crop size.
     */
    public static class Video {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        // A width of 540 marks a portrait template.
        @SerializedName("width")
        public Integer width;
        @SerializedName("height")
        public Integer height;
        /**
         * Number of image slots; boxed like width, so it may be null.
         */
        @SerializedName("no_of_image")
        public Integer noOfImage;
        /**
         * Crop size of the slots; a missing key reads as 0.
         */
        @SerializedName("crop_width")
        public int cropWidth;
        @SerializedName("crop_height")
        public int cropHeight;
        // Seconds.
        @SerializedName("duration")
        public int duration;
        @SerializedName("newthumbnail")
        public String newthumbnail;
        @SerializedName("new_video")
        public String newVideo;
        @SerializedName("new_assets")
        public String newAssets;
        // Byte size of the asset zip, checked after download.
        @SerializedName("assets_size")
        public int assetsSize;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }

        public Integer getNoOfImage() {
            return noOfImage;
        }

        public int getCropWidth() {
            return cropWidth;
        }

        public int getCropHeight() {
            return cropHeight;
        }

        public int getDuration() {
            return duration;
        }

        public String getNewthumbnail() {
            return newthumbnail;
        }

        public String getNewVideo() {
            return newVideo;
        }

        public String getNewAssets() {
            return newAssets;
        }

        public int getAssetsSize() {
            return assetsSize;
        }
    }
}
