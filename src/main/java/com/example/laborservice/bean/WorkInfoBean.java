/*
 * Models a single work-record reply under data: ids, trade text, area, content, name, number,
 * images, creation time, an int status and a reason string. Every field except status is a
 * reference and starts null. Getters return stored values unchanged, so formatting and null
 * handling fall to callers.
 */
package com.example.laborservice.bean;

import java.util.List;

public class WorkInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String workId;
        private String area;
        private String work;
        private String content;
        private String name;
        /**
         * number is kept as a String, so leading zeros or letters survive, and no arithmetic or
         * range check is applied.
         */
        private String number;
        /**
         * Stored by reference: the setter keeps the caller's list, and the getter returns that
         * same list.
         */
        private List<String> imgList;
        private String gmtCreate;
        /**
         * Primitive int that reads 0 when unset; this class gives no meaning to its values.
         */
        private int status;
        /**
         * Free text held as given; nothing here ties it to a particular status.
         */
        private String reason;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
