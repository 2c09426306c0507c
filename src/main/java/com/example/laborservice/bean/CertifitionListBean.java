/*
 * Nests the user's certification records as data.records. Each RecordsBean is one row of
 * CertificationRecyclerAdapter, which reads its work, area, name, status and id. Every field is a
 * plain value with a getter and a setter. Nothing here validates or fills them, so a missing data
 * or records level stays null.
 */
package com.example.laborservice.bean;

import java.util.List;

public class CertifitionListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            /**
             * setList2's picked ids are compared with this id by String equality.
             */
            private String id;
            private String workId;
            private String work;
            private String name;
            private String area;
            private String content;
            /**
             * gmtCreate is kept as text and not parsed.
             */
            private String gmtCreate;
            /**
             * 0, 1 and 2 select the adapter's three status texts and colors, and any other value
             * shows no text. Being an int, a status that is never set reads 0, the first of them.
             */
            private int status;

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

            public String getWork() {
                return work;
            }

            public void setWork(String work) {
                this.work = work;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
        }
    }
}
