/*
 * Holds a reply whose payload sits under one data object carrying an id, a name and a photo
 * string. DataBean is a static nested class, so it can be created without an outer instance; any
 * field absent from the source stays null.
 */
package com.example.laborservice.bean;

public class ResgResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String photo;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
