/*
 * Holds a list of banner entries under data, each with an id and an img string. All fields start
 * null until set.
 */
package com.example.laborservice.bean;

import java.util.List;

public class BannerListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * img is stored as given, and nothing here checks or loads it.
         */
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
