/*
 * Models a single task reply whose payload sits under data, where DataBean holds the task's text
 * fields, an image list, two int values and an amount. The getters return stored values as they
 * are, so callers see null for anything the reply lacked. status and buy are primitives and read 0
 * when unset, while amount is boxed and can be null.
 */
package com.example.laborservice.bean;

import java.util.List;

public class TaskInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String content;
        private String phone;
        private String area;
        /**
         * The setter keeps the caller's list object and the getter hands back that same reference,
         * so a change made through either side shows up in the other.
         */
        private List<String> imgList;
        private String work;
        private int status;
        /**
         * Creation time kept as text; no parsing or format check happens here.
         */
        private String gmtCreate;
        private int buy;
        /**
         * Boxed so a missing amount stays null rather than 0.0; unboxing it into a double without
         * a null check throws NullPointerException.
         */
        private Double amount;
        private String photo;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getBuy() {
            return buy;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
